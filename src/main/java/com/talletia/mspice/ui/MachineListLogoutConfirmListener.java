/*
 * Confirms logout from the machine list. It finishes all activities, logs out through the service
 * when one is connected, and then calls the activity's onFinish.
 */
package com.talletia.mspice.ui;

import android.content.DialogInterface;

import com.talletia.mspice.MyApplication;

class MachineListLogoutConfirmListener implements DialogInterface.OnClickListener {

  final MachineListActivity activity;

  MachineListLogoutConfirmListener(MachineListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    MyApplication.finishAllActivities();
    // iraiService may still be null when no service is connected; the logout call is then skipped
    // and only the activity cleanup runs.
    if (activity.iraiService != null) {
      activity.iraiService.logout();
    }
    activity.onFinish();
  }


}
