/*
 * Login button handler. It calls onHide on both fields and hides an open name list, then, when
 * validateInput accepts the name and password, locks the button and fields and calls startLogin.
 */
package com.talletia.mspice.uipad;

import android.view.View;

class LoginClickListener
  implements View.OnClickListener
{
  final LoginPadActivity activity;

  LoginClickListener(LoginPadActivity paramLoginPadActivity)
  {
    this.activity = paramLoginPadActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.nameEdit.onHide(paramView);
    this.activity.passwordEdit.onHide(paramView);
    if (this.activity.nameListPopup.isShowing())
      this.activity.hideNameList();
    if (this.activity.validateInput(this.activity.nameEdit.getText(), this.activity.passwordEdit.getText()))
    {
      // LoginHandler messages 6 and 7 unlock these again.
      this.activity.loginGroup.setClickable(false);
      this.activity.nameEdit.setEnabled(false);
      this.activity.passwordEdit.setEnabled(false);
      this.activity.startLogin(this.activity.nameEdit.getText(), this.activity.passwordEdit.getText());
    }
  }
}
