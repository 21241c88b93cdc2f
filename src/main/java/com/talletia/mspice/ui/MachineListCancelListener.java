/*
 * Dialog button handler that cancels the dialog; cancel() also notifies any cancel listener set on
 * that dialog before dismissing it.
 */
package com.talletia.mspice.ui;

import android.content.DialogInterface;

class MachineListCancelListener implements DialogInterface.OnClickListener {

  final MachineListActivity activity;

  MachineListCancelListener(MachineListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();

  }

}
