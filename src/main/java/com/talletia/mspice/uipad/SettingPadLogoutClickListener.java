/*
 * Logout button handler for SettingPadActivity. It calls startNextActivity first, then
 * MyApplication.finishAllActivities.
 */
package com.talletia.mspice.uipad;

import android.view.View;

import com.talletia.mspice.MyApplication;

class SettingPadLogoutClickListener implements View.OnClickListener {
    final SettingPadActivity activity;

    SettingPadLogoutClickListener(SettingPadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startNextActivity();

        MyApplication.finishAllActivities();
    }
}
