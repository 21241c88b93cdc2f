/*
 * Confirms logout from the main screen. It finishes all activities, logs out through the service
 * if one is connected, refreshes the file fragment if it exists, and then calls getHandler.
 */
package com.talletia.mspice.ui;

import android.content.DialogInterface;

import com.talletia.mspice.MyApplication;

class MainLogoutConfirmListener implements DialogInterface.OnClickListener {

  final MainActivity activity;

  MainLogoutConfirmListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    MyApplication.finishAllActivities();
    // Both null checks let logout go ahead when no service is connected or the file fragment was
    // never created.
    if (activity.iraiService != null) {
      activity.iraiService.logout();
    }
    if (activity.spaceFileFragment != null) {
      activity.spaceFileFragment.refreshFiles();
    }

    activity.getHandler();

  }

}
