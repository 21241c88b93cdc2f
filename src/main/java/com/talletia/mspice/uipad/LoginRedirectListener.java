/*
 * Dialog button handler on the gesture verify screen that opens the password login screen, then
 * calls exitApp on the gesture activity.
 */
package com.talletia.mspice.uipad;

import android.content.DialogInterface;
import android.content.Intent;

class LoginRedirectListener
  implements DialogInterface.OnClickListener
{
  final GestureVerifyPadActivity activity;

  LoginRedirectListener(GestureVerifyPadActivity paramGestureVerifyPadActivity)
  {
    this.activity = paramGestureVerifyPadActivity;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Intent localIntent = new Intent(this.activity, LoginPadActivity.class);
    this.activity.startActivity(localIntent);
    this.activity.exitApp();
  }
}
