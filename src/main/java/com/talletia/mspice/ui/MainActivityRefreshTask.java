package com.talletia.mspice.ui;

import java.util.List;

class MainActivityRefreshTask implements Runnable {

  final MainActivity activity;

  MainActivityRefreshTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }
    // Both fragments get the same desk list; the raw List cast lets spaceFileFragment accept it.
    activity.desktopFragment.setCards(activity.currentDesk.getDesktops());
    activity.spaceFileFragment.setFileList((List) activity.currentDesk.getDesktops());
  }
}
