/*
 * Opens the password prompt on the security screen. With a non-empty iraiName it builds a
 * PasswordDialog, sets its OK and quit listeners and shows a prompt that names the user. Otherwise
 * it only shows a toast.
 */
package com.talletia.mspice.ui;

import android.view.View;

import com.talletia.mspice.view.PasswordDialog;

class SecurityPasswordDialogListener implements View.OnClickListener {

  final SecurityActivity activity;

  SecurityPasswordDialogListener(SecurityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if ((activity.iraiName != null) && !activity.iraiName.equals("")) {
        // Every click builds a new dialog and replaces passwordDialog.
        activity.passwordDialog = new PasswordDialog(activity);
        // Passing this lets both child listeners reach the activity and its current passwordDialog
        // through parent.activity.
        activity.passwordDialog.setOkClickListener(new SecurityPasswordOkListener(this));
        activity.passwordDialog.setQuitClickListener(new SecurityPasswordCancelListener(this));
        activity.passwordDialog.setContentText("请输入" + activity.iraiName + "的密码");
        activity.passwordDialog.show();
    } else {
        activity.connector.showToast("未发现登录过的用户，请先登录");
    }
  }
}
