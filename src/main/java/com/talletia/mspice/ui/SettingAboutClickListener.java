/*
 * Starts AboutUsActivity from the settings screen with an explicit intent; the settings screen is
 * not finished, so back returns to it.
 */
package com.talletia.mspice.ui;

import android.content.Intent;
import android.view.View;

class SettingAboutClickListener implements View.OnClickListener {

  final SettingActivity activity;

  SettingAboutClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    intent.setClass(activity, AboutUsActivity.class);
    activity.startActivity(intent);
  }
}
