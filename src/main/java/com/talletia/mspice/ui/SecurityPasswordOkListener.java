/*
 * OK button of the security password dialog. It compares the typed password with the activity's
 * sessionKey. On a match it opens GestureEditActivity in reset mode and closes the dialog.
 */
package com.talletia.mspice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class SecurityPasswordOkListener implements View.OnClickListener {

  final SecurityPasswordDialogListener parent;

  SecurityPasswordOkListener(SecurityPasswordDialogListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    String inputPassword = parent.activity.passwordDialog.getPassword();
    // equals is called on sessionKey, so sessionKey must be non-null. After a mismatch toast the
    // dialog stays open so the user can try again.
    if (!parent.activity.sessionKey.equals(inputPassword)) {
        parent.activity.connector.showToast("密码错误，请确认后重新输入。");
    } else {
        Intent intent =
            new Intent(
                parent.activity, GestureEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isResetGestureCode", true);
        intent.putExtras(bundle);
        parent.activity.startActivity(intent);
        if (parent.activity.passwordDialog.isShowing()) {
            parent.activity.passwordDialog.cancel();
        }
    }
  }
}
