/*
 * Click listener set on every menu child. It reports the clicked view's id to the menu listener if
 * one is set, then animates and toggles the menu.
 */
package com.talletia.mspice.view;

import android.view.View;

class ToolTipMenuClickListener implements View.OnClickListener{
    final ToolTipMenu menu;

    ToolTipMenuClickListener(ToolTipMenu menu) {
        this.menu = menu;
    }

	public void onClick(View v) {
        if(menu.menuListener != null){
            menu.menuListener.onItemClick(v, v.getId());
        }
        // Animates before toggling, so the direction comes from the pre-click state.
        menu.animateChildren();
        menu.toggleState();
	}
}
