/*
 * Starts HelpWebViewActivity from the settings screen with an explicit intent and leaves the
 * settings screen in place underneath it.
 */
package com.talletia.mspice.ui;

import android.content.Intent;
import android.view.View;

class SettingHelpClickListener implements View.OnClickListener {

  final SettingActivity activity;

  SettingHelpClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    intent.setClass(activity, HelpWebViewActivity.class);
    activity.startActivity(intent);
  }
}
