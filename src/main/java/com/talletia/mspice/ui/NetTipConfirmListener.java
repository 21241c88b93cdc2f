/*
 * Confirming the network tip only dismisses the dialog; the login screen stays open, unlike the
 * cancel listener.
 */
package com.talletia.mspice.ui;

import android.content.DialogInterface;

class NetTipConfirmListener implements DialogInterface.OnClickListener {

    final SpiceLoginActivity activity;

    NetTipConfirmListener(SpiceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
