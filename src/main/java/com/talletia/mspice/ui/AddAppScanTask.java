/*
 * Background job, started by the scan button, that downloads the scanner APK and then installs it.
 */
package com.talletia.mspice.ui;

class AddAppScanTask implements Runnable {

  final AddAppScanClickListener parent;

  AddAppScanTask(AddAppScanClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    // Install must follow download, and both run in order on this worker thread.
    parent.activity.downloadApk();
    parent.activity.installApk();
  }
}
