/*
 * Dialog button handler for the main screen that cancels the dialog and leaves the activity's
 * state unchanged.
 */
package com.talletia.mspice.ui;

import android.content.DialogInterface;

class MainDismissListener implements DialogInterface.OnClickListener {

  final MainActivity activity;

  MainDismissListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }

}
