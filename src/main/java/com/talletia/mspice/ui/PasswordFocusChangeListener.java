package com.talletia.mspice.ui;

import android.view.View;

class PasswordFocusChangeListener implements View.OnFocusChangeListener {

    final SpiceLoginActivity activity;

    PasswordFocusChangeListener(SpiceLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Moving into or out of the box closes the address list.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.closePopupWindow();
    }
}
