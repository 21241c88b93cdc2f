/*
 * Click handler that opens SettingActivity, building the intent from the application context while
 * starting it from the login activity.
 */
package com.talletia.mspice.ui;

import android.content.Intent;
import android.view.View;

class SettingClickListener implements View.OnClickListener {

    final LoginActivity activity;

    SettingClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), SettingActivity.class);
        activity.startActivity(intent);

    }
}
