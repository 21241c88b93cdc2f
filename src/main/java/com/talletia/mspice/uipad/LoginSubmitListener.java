/*
 * Login screen click handler that hides the keyboard, then closes the name list if it is open.
 * Otherwise it resets the login state, after 200 ms through message 10 when keyboardVisible is
 * false, or at once when it is true.
 */
package com.talletia.mspice.uipad;

import android.view.View;

class LoginSubmitListener
  implements View.OnClickListener
{
  final LoginPadActivity activity;

  LoginSubmitListener(LoginPadActivity paramLoginPadActivity)
  {
    this.activity = paramLoginPadActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.hideKeyboard();
    if (this.activity.nameListPopup.isShowing())
      this.activity.hideNameList();
    else
      if (!this.activity.keyboardVisible)
      {
        this.activity.hideKeyboard();
        this.activity.loginHandler.sendEmptyMessageDelayed(10, 200L);
      }
      else
      {
        this.activity.resetLoginState();
      }
  }
}
