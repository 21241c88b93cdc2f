/*
 * Dialog button handler that closes the dialog and then has the application info activity open the
 * APK for the ServerBean given at construction.
 */
package com.talletia.mspice.uipad;

import android.content.DialogInterface;

import com.talletia.mspice.bean.ServerBean;

class ConfirmDialogListener
  implements DialogInterface.OnClickListener
{
  final ApplicationInfoPadAcitivty activity;
  /**
   * Server entry handed to openApk, fixed at construction.
   */
  final ServerBean info;

  ConfirmDialogListener(ApplicationInfoPadAcitivty paramApplicationInfoPadAcitivty, ServerBean paramServerBean)
  {
    this.activity = paramApplicationInfoPadAcitivty;
    this.info = paramServerBean;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.cancel();
    this.activity.openApk(this.info);
  }
}
