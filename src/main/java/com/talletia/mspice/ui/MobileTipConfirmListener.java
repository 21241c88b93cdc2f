/*
 * Confirming the tip only dismisses the dialog and leaves the login screen open, unlike the cancel
 * listener.
 */
package com.talletia.mspice.ui;

import android.content.DialogInterface;

class MobileTipConfirmListener implements DialogInterface.OnClickListener {

    final SpiceLoginActivity activity;

    MobileTipConfirmListener(SpiceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
