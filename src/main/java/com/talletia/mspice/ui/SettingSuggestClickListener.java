/*
 * Starts SuggestActivity from the settings screen with an explicit intent, keeping the settings
 * screen underneath so back returns to it.
 */
package com.talletia.mspice.ui;

import android.content.Intent;
import android.view.View;

class SettingSuggestClickListener implements View.OnClickListener {

  final SettingActivity activity;

  SettingSuggestClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    intent.setClass(activity, SuggestActivity.class);
    activity.startActivity(intent);
  }
}
