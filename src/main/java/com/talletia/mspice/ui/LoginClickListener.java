/*
 * Login button handler that acts only after validateInput accepts the name and password. It then
 * locks the inputs, shows progress and starts the login.
 */
package com.talletia.mspice.ui;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput(activity.nameEdit.getText(), activity.passwordEdit.getText())) {
            // The fields and button stay locked until LoginHandler2 unlocks them on message 6 or
            // 7.
            activity.nameEdit.setEnabled(false);
            activity.passwordEdit.setEnabled(false);
            activity.loginButton.setClickable(false);
            activity.progressDialog.show();
            activity.startLogin(activity.nameEdit.getText(), activity.passwordEdit.getText());
        }
    }
}
