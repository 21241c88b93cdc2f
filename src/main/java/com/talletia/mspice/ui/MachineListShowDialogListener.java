/*
 * Click handler that shows the machine list's exitDialog; that dialog must already be created
 * before the first click.
 */
package com.talletia.mspice.ui;

import android.view.View;

class MachineListShowDialogListener implements View.OnClickListener {

  final MachineListActivity activity;

  MachineListShowDialogListener(MachineListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.exitDialog.show();
  }

}
