/*
 * Confirm handler bound to one list position. It asks the service to restart that desktop's
 * session and marks the desktop's map entry as restarting.
 */
package com.talletia.mspice.ui;

import android.content.DialogInterface;

class MachineRemoveConfirmListener implements DialogInterface.OnClickListener {

  final MachineListActivity activity;
  final int                position;

  MachineRemoveConfirmListener(MachineListActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The position is fixed when the listener is built, so position 1 makes both lines read
    // getDesktop(1). The list must still hold that index when the button is tapped.
    activity.iraiService.restartSession(activity.deskListResponse.getDesktop(position));
    activity.map.get(activity.deskListResponse.getDesktop(position)).showRestarting();
  }

}
