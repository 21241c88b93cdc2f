/*
 * Clears the activity's bPopupViewShown flag whenever the popup is dismissed, whatever closed it.
 */
package com.talletia.mspice.ui;

import android.widget.PopupWindow;

class PopWindowDismissListener implements PopupWindow.OnDismissListener {

    final SpiceLoginActivity activity;

    PopWindowDismissListener(SpiceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.bPopupViewShown = false;
    }
}
