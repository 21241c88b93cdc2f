/*
 * Calls the login activity's initHandler on every global layout event it receives while
 * registered.
 */
package com.talletia.mspice.uipad;

import android.view.ViewTreeObserver;

class LoginLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final LoginPadActivity activity;

  LoginLayoutListener(LoginPadActivity paramLoginPadActivity)
  {
    this.activity = paramLoginPadActivity;
  }
  
  @Override
  public void onGlobalLayout()
  {
    this.activity.initHandler();
  }
}
