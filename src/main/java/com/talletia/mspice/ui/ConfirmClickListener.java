/*
 * Dialog button listener for confirming an uninstall: it cancels the dialog first, then passes its
 * activity and chosen server entry to ApplicationInfoAcitivty.requestUninstall.
 */
package com.talletia.mspice.ui;

import android.content.DialogInterface;

import com.talletia.mspice.bean.ServerBean;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    
    final ApplicationInfoAcitivty activity;
    final ServerBean appEntry;

    ConfirmClickListener(ApplicationInfoAcitivty activity, ServerBean appEntry) {
        this.activity = activity;
        this.appEntry = appEntry;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ApplicationInfoAcitivty.requestUninstall(activity, appEntry);
    }
}
