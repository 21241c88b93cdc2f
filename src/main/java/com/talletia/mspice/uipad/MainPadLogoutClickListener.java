/*
 * Logout dialog handler. It calls MyApplication.finishAllActivities, then asks iraiService to log
 * out when the activity holds one.
 */
package com.talletia.mspice.uipad;

import android.content.DialogInterface;

import com.talletia.mspice.MyApplication;

class MainPadLogoutClickListener implements DialogInterface.OnClickListener {
    final MainPadActivity activity;

    MainPadLogoutClickListener(MainPadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyApplication.finishAllActivities();
        // A null iraiService skips logout; the finishing call has already run either way.
        if (activity.iraiService != null) {
            activity.iraiService.logout();
        }
        activity.getHandler();
    }

}
