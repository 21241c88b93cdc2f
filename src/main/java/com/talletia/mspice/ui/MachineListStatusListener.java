/*
 * Receives the results of desktop operations for the machine list. Both callbacks log the response
 * and close the progress dialog if it is showing. Updates show a toast only on failure. Changes
 * always show a toast and then mark the desktop's entry in map as restarted.
 */
package com.talletia.mspice.ui;

import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.bean.DesktopItem;
import com.talletia.mspice.ui.callback.DeviceChangeListener;
import com.talletia.mspice.ui.callback.DeviceUpdateListener;
import com.talletia.mspice.util.Logger2;

class MachineListStatusListener implements DeviceChangeListener, DeviceUpdateListener {

  final MachineListActivity activity;

  MachineListStatusListener(MachineListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDeviceUpdated(final DesktopItem desktop, final BaseResponse response) {
    Logger2.debug(MachineListActivity.TAG, "onStart : " + response.toString());
    if (activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }
    if (!response.isSuccess()) {
      activity.toaster.showToast(response.getMessage());
    }
  }

  @Override
  public void onDeviceChanged(final DesktopItem desktop, final BaseResponse response) {
    Logger2.debug(MachineListActivity.TAG, "onRestart" + " , " + desktop.toString() + ":" + response.toString());
    if (activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }
    activity.toaster.showToast(response.getMessage());
    // The desktop must be a key in map; if it is missing, get returns null and this call throws.
    activity.map.get(desktop).showRestart();// UI刷新
  }
}
