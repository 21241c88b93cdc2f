package com.talletia.mspice.ui;

import android.view.View;

class SpeedBackClickListener implements View.OnClickListener {

  final SpeedActivity activity;

  SpeedBackClickListener(SpeedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Back only closes the screen; the speed setting is left unchanged.
    activity.exitApp();
  }

}
