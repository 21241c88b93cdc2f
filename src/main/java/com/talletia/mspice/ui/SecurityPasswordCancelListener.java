/*
 * Quit button of the security password dialog. It reaches the activity through its parent
 * listener, hides the keyboard from the password field with flag 0, then dismisses the dialog.
 */
package com.talletia.mspice.ui;

import android.view.View;

class SecurityPasswordCancelListener implements View.OnClickListener {

  final SecurityPasswordDialogListener parent;

  SecurityPasswordCancelListener(SecurityPasswordDialogListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    parent.activity.inputMethodManager.hideSoftInputFromWindow(
        parent.activity.passwordDialog.getPasswordEdit().getWindowToken(), 0);
    parent.activity.passwordDialog.dismiss();
  }
}
