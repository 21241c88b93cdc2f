/*
 * Dialog button handler with the same effect as MachineListCancelListener: it cancels the clicked
 * dialog and changes no activity state.
 */
package com.talletia.mspice.ui;

import android.content.DialogInterface;

class MachineListDismissListener implements DialogInterface.OnClickListener {

  final MachineListActivity activity;

  MachineListDismissListener(MachineListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }

}
