/*
 * Task posted with a delay by MainStatusListener; it closes the main progress dialog only if the
 * dialog is still showing.
 */
package com.talletia.mspice.ui;

class MainDelayedDismissTask implements Runnable {

  final MainStatusListener parent;

  MainDelayedDismissTask(MainStatusListener parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    if (parent.activity.progressDialog.isShowing()) {
      parent.activity.progressDialog.dismiss();
    }
  }
}
