/*
 * Reacts to the gesture check on GestureVerifyActivity by writing into the activity's shared
 * fields. A successful check shows the progress dialog, sets loggingIn and picks the login path
 * from networkType. It uses VPN for INTERNET or TIMEOUT, normal login for LAN, and an error toast
 * otherwise. While networkType is still null it only sets ready, and
 * GestureVerifyIraiListener.onConnectionState starts the login later.
 */
package com.talletia.mspice.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler that dismisses its dialog on any button press, whatever value which
 * carries.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

    final GestureVerifyActivity activity;

    DismissDialogListener(GestureVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
