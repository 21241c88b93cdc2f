package com.talletia.mspice.ui;

import android.view.View;

class AddAppBackClickListener implements View.OnClickListener {

  final AddAppActivity activity;

  AddAppBackClickListener(AddAppActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Back only closes the screen; no download or scan starts.
    activity.exitApp();
  }

}
