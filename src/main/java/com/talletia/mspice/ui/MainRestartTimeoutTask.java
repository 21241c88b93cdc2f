/*
 * Handles a restart timeout: if isRestarting is still set, it clears the flag, closes the progress
 * dialog and shows the timeout message.
 */
package com.talletia.mspice.ui;

import com.zhejiang.mobile.R;
import com.talletia.mspice.util.ResourceUtil;

class MainRestartTimeoutTask implements Runnable {

  final MainActivity activity;

  MainRestartTimeoutTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // This task and MainStatusListener.onDeviceChanged both clear the flag, so whichever runs
    // first handles the restart and the other does nothing.
    if (activity.isRestarting) {
      activity.isRestarting = false;
      activity.progressDialog.dismiss();
      activity.toaster.showToast(ResourceUtil
          .getString(R.string.restart_time_out));
    }
  }
}
