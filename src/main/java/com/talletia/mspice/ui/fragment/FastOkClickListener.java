/*
 * Confirms acceleration for one desktop card. It toggles the card through the fragment's adapter,
 * closes the popup and undoes the dimming and shrink.
 */
package com.talletia.mspice.ui.fragment;

import android.view.View;
import android.widget.PopupWindow;

class FastOkClickListener implements View.OnClickListener {
    final DesktopFragment desktop;
    final int position;
    final PopupWindow popup;
    final View mainView;
    final View bgView;

    FastOkClickListener(DesktopFragment desktop, int position, PopupWindow popup1, View view1, View view2) {
        this.desktop = desktop;
        this.position = position;
        this.popup = popup1;
        this.mainView = view1;
        this.bgView = view2;
    }

    @Override
    public void onClick(View v) {
        desktop.adapter.toggleFast(position);
        popup.dismiss();
        mainView.setScaleX(1.0f);
        mainView.setScaleY(1.0f);
        bgView.setVisibility(View.GONE);

        // The remember flag is saved only when ticked. Once saved, later fast clicks on any card
        // toggle without asking.
        if (desktop.rememberChoice) {
            desktop.settings.getConfigStore().putBoolean("remember_" + desktop.iraiName, desktop.rememberChoice);
            desktop.settings.getConfigStore().commit();
        }
    }
}
