/*
 * Cancel handler of the password dialog that SecuritySettingFragment opens for changing the
 * gesture. It hides the soft keyboard using the password field's window token, then dismisses the
 * dialog.
 */
package com.talletia.mspice.uipad;

import android.view.View;

class GesturePasswordCancelClickListener implements View.OnClickListener {
    final GestureUpdateClickListener activity;

    GesturePasswordCancelClickListener(GestureUpdateClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before dismiss, while the edit field's window is still shown.
        activity.fragment.inputMethodManager.hideSoftInputFromWindow(activity.fragment.inputDialog.getPasswordEdit().getWindowToken(), 0);
        activity.fragment.inputDialog.dismiss();

    }
    
}
