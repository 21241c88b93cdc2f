/*
 * Dialog button handler on the speed screen that dismisses the dialog; unlike cancel(), dismiss()
 * does not notify a cancel listener.
 */
package com.talletia.mspice.ui;

import android.content.DialogInterface;

class SpeedDialogDismissListener implements DialogInterface.OnClickListener {

  final SpeedActivity activity;

  SpeedDialogDismissListener(SpeedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();

  }

}
