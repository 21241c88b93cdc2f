/*
 * Logout click on the settings screen: it calls the activity's getHandler, then finishes every
 * activity through MyApplication.finishAllActivities.
 */
package com.talletia.mspice.ui;

import android.view.View;

import com.talletia.mspice.MyApplication;

class SettingLogoutListener implements View.OnClickListener {

  final SettingActivity activity;

  SettingLogoutListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.getHandler();
    MyApplication.finishAllActivities();
  }

}
