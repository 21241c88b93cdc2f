/*
 * Cancel button of the version update screen that finishes the activity without opening the
 * download.
 */
package com.talletia.mspice.ui;

import android.view.View;

class VersionUpdateCancelListener implements View.OnClickListener {

  final VersionUpdataActivity activity;

  VersionUpdateCancelListener(VersionUpdataActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
