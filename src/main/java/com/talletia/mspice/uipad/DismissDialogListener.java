/*
 * Dialog button handler that only dismisses the dialog; the gesture verify activity passed in is
 * not stored.
 */
package com.talletia.mspice.uipad;

import android.content.DialogInterface;

class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  DismissDialogListener(GestureVerifyPadActivity paramGestureVerifyPadActivity) {}
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
