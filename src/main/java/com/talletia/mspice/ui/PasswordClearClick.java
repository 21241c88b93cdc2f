/*
 * Clear button beside the password box: a click empties the field and leaves the user name as it
 * is.
 */
package com.talletia.mspice.ui;

import android.view.View;

class PasswordClearClick implements View.OnClickListener {

    final SpiceLoginActivity activity;

    PasswordClearClick(SpiceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.passwordEdit.setText("");
    }
}
