/*
 * Click listener for the negative button of the login screen's mobile-data tip dialog.
 */
package com.talletia.mspice.ui;

import android.content.DialogInterface;

class MobileTipCancelListener implements DialogInterface.OnClickListener {

    final SpiceLoginActivity activity;

    MobileTipCancelListener(SpiceLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Declining the network tip leaves the login screen.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before finish so it does not outlive the activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
