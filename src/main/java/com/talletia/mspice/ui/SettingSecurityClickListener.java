/*
 * Starts SecurityActivity from the settings screen with an explicit intent without finishing the
 * settings screen, so back returns to settings.
 */
package com.talletia.mspice.ui;

import android.content.Intent;
import android.view.View;

class SettingSecurityClickListener implements View.OnClickListener {

  final SettingActivity activity;

  SettingSecurityClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    intent.setClass(activity, SecurityActivity.class);
    activity.startActivity(intent);
  }
}
