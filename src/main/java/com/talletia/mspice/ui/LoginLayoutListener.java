/*
 * Global layout callback that calls initNetCallback on every layout pass while the name or
 * password field reports itself selected.
 */
package com.talletia.mspice.ui;

import android.view.ViewTreeObserver;

class LoginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LoginActivity activity;

    LoginLayoutListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.nameEdit.getSelected() || activity.passwordEdit.getSelected()) {
            activity.initNetCallback();
        }
    }
}
