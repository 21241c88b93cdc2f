/*
 * Login screen click handler that starts the settings activity; the login activity is not
 * finished, so it stays underneath.
 */
package com.talletia.mspice.uipad;

import android.content.Intent;
import android.view.View;

class SettingClickListener
  implements View.OnClickListener
{
  final LoginPadActivity activity;

  SettingClickListener(LoginPadActivity paramLoginPadActivity)
  {
    this.activity = paramLoginPadActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, SettingPadActivity.class);
    this.activity.startActivity(localIntent);
  }
}
