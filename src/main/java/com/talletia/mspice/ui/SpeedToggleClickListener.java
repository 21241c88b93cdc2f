/*
 * Flips the speed switch, and turning it on shows a prompt first. Either way it swaps the button
 * drawable, stores the new value under "appIsOpenSpeed" and updates speedOpen, so the field and
 * the stored value match.
 */
package com.talletia.mspice.ui;

import android.view.View;

import com.zhejiang.mobile.R;

class SpeedToggleClickListener implements View.OnClickListener {

  final SpeedActivity activity;

  SpeedToggleClickListener(SpeedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (!activity.speedOpen) {
      SpeedActivity.showMessage(activity, activity.getResources().getString(R.string.speed_prompt));
      activity.switchButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_open));
      activity.configStore.getConfigStore().putBoolean("appIsOpenSpeed", true);
      activity.speedOpen = true;
    } else {
      activity.switchButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_off));
      activity.configStore.getConfigStore().putBoolean("appIsOpenSpeed", false);
      activity.speedOpen = false;
    }
    // One commit after both branches saves the stored flag whichever way it was toggled.
    activity.configStore.getConfigStore().commit();
  }

}
