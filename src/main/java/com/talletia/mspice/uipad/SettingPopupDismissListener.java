/*
 * Dismiss listener that SettingPopupWindow attaches to each PopupWindow it creates; onDismiss
 * takes no action and changes no state.
 */
package com.talletia.mspice.uipad;

import android.widget.PopupWindow;

class SettingPopupDismissListener implements PopupWindow.OnDismissListener {
    final SettingPopupWindow popup;

    SettingPopupDismissListener(SettingPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {

    }
    
}
