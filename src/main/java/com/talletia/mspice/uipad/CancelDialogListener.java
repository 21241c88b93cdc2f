/*
 * Dialog button handler that only cancels the dialog; the activity passed to the constructor is
 * not stored.
 */
package com.talletia.mspice.uipad;

import android.content.DialogInterface;

class CancelDialogListener
  implements DialogInterface.OnClickListener
{
  CancelDialogListener(ApplicationInfoPadAcitivty paramApplicationInfoPadAcitivty) {}
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.cancel();
  }
}
