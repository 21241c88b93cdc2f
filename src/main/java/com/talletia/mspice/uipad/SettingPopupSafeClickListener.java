/*
 * Handler for the popup's safe-setting row. It clears contentFrame and adds the view from a new
 * createView call on contentPage. Each click therefore rebuilds that page, including the update
 * check its createView starts.
 */
package com.talletia.mspice.uipad;

import android.view.View;

class SettingPopupSafeClickListener implements View.OnClickListener {
    final SettingPopupWindow popup;

    SettingPopupSafeClickListener(SettingPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.contentFrame.removeAllViews();
        popup.contentFrame.addView(popup.contentPage.createView());
    }
}
