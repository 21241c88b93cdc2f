/*
 * Receives desktop operation results for the main screen. An update schedules the progress dialog
 * to close 500 ms later and shows a toast only on failure. A change acts only while isRestarting
 * is set: it clears the flag, closes the dialog and shows the message.
 */
package com.talletia.mspice.ui;

import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.bean.DesktopItem;
import com.talletia.mspice.ui.callback.DeviceChangeListener;
import com.talletia.mspice.ui.callback.DeviceUpdateListener;
import com.talletia.mspice.util.Logger2;

class MainStatusListener implements DeviceChangeListener, DeviceUpdateListener {

  final MainActivity activity;

  MainStatusListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDeviceUpdated(final DesktopItem desktop, final BaseResponse response) {
    Logger2.debug(MainActivity.TAG, "onStart : " + response.toString());

    // The delayed task checks isShowing again, so a dialog that is already closed by then is left
    // alone.
    activity.handler.postDelayed(new MainDelayedDismissTask(this), 500);
    if (!response.isSuccess()) {
      activity.toaster.showToast(response.getMessage());
    }
  }

  @Override
  public void onDeviceChanged(final DesktopItem desktop, final BaseResponse response) {
    Logger2.debug(MainActivity.TAG, "onRestart" + " , " + desktop.toString() + ":" + response.toString());

    // Shares the isRestarting flag with MainRestartTimeoutTask, so a change that arrives after the
    // timeout has cleared the flag shows no toast.
    if (activity.isRestarting) {
      activity.isRestarting = false;
      activity.progressDialog.dismiss();
      activity.toaster.showToast(response.getMessage());
    }
  }
}
