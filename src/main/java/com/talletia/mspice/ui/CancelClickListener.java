/*
 * Dialog button listener that only dismisses its dialog by cancelling it; the stored activity
 * reference is not read here.
 */
package com.talletia.mspice.ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final ApplicationInfoAcitivty activity;

    CancelClickListener(ApplicationInfoAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
