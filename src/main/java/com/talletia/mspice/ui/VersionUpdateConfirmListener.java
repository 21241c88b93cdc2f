/*
 * Confirm button of the version update screen: it asks the UpdateManager singleton to open the
 * download URL, then finishes the update activity.
 */
package com.talletia.mspice.ui;

import android.view.View;

import com.talletia.mspice.UpdateManager;

class VersionUpdateConfirmListener implements View.OnClickListener {

  final VersionUpdataActivity activity;

  VersionUpdateConfirmListener(VersionUpdataActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    UpdateManager.getInstance().openDownloadUrl(activity);
    activity.finish();
  }
}
