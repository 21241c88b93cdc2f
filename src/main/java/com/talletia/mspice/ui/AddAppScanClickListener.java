/*
 * Handles the scan button. If the scanner package is neither installed nor already downloaded, it
 * switches the progress button to a downloading look and starts a background download and install.
 * Otherwise it opens the scanner directly.
 */
package com.talletia.mspice.ui;

import android.view.View;

import com.zhejiang.mobile.R;

class AddAppScanClickListener implements View.OnClickListener {

  final AddAppActivity activity;

  AddAppScanClickListener(AddAppActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (!AddAppActivity.isPackageInstalled(activity, "com.talletia.barcodescanner") && !AddAppActivity.isApkDownloaded()) {
      activity.progressButton.setText(activity.getResources().getString(R.string.scan_downloading_button));
      activity.progressButton.setTextColor(activity.getResources().getColor(R.color.text_back));
      activity.progressButton.setProgressColor(activity.getResources().getColor(R.color.scan_downloading));
      activity.progressButton.setBackgroundColor(activity.getResources().getColor(R.color.scan_downloading_background));
      // Download and install run on a new thread, so the click returns at once without blocking
      // the UI thread.
      new Thread(new AddAppScanTask(this)).start();
    } else {
      activity.openScanner();
    }
  }
}
