/*
 * Dialog button handler that leaves gesture verification for password login. It starts
 * LoginActivity, then calls exitApp on the gesture activity.
 */
package com.talletia.mspice.ui;

import android.content.DialogInterface;
import android.content.Intent;

class LoginRedirectListener implements DialogInterface.OnClickListener {

    final GestureVerifyActivity activity;

    LoginRedirectListener(GestureVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.exitApp();
    }
}
