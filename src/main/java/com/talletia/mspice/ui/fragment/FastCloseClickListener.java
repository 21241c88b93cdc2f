/*
 * Closes the acceleration popup without changing anything. It returns the main view to full scale
 * and hides the dimming background that showFastConfirm turned on.
 */
package com.talletia.mspice.ui.fragment;

import android.view.View;
import android.widget.PopupWindow;

class FastCloseClickListener implements View.OnClickListener {
    final DesktopFragment desktop;
    final PopupWindow popup;
    final View mainView;
    final View bgView;

    FastCloseClickListener(DesktopFragment desktop, PopupWindow popup1, View view1, View view2) {
        this.desktop = desktop;
        this.popup = popup1;
        this.mainView = view1;
        this.bgView = view2;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        mainView.setScaleX(1.0f);
        mainView.setScaleY(1.0f);
        bgView.setVisibility(View.GONE);
    }
}
