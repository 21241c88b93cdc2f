package com.talletia.mspice.ui;

import android.view.View;

class SecurityClickListener implements View.OnClickListener {

  final SecurityActivity activity;

  SecurityClickListener(SecurityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Only closes the screen; no other state on the activity changes.
    activity.exitApp();
  }
}
