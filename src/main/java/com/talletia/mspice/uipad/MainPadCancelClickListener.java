/*
 * Dialog button handler for MainPadActivity that cancels the dialog and changes nothing on the
 * activity.
 */
package com.talletia.mspice.uipad;

import android.content.DialogInterface;

class MainPadCancelClickListener implements DialogInterface.OnClickListener {
    final MainPadActivity activity;

    MainPadCancelClickListener(MainPadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
    
}
