/*
 * Welcome screen handler. A message with what 0, sent by WelcomeProgressTask, calls routeNext; any
 * other code only reaches the base handler.
 */
package com.talletia.mspice.ui;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {

  final WelcomeActivity activity;

  WelcomeHandler(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {

    switch (msg.what) {
    case 0:
      activity.routeNext();
    }

    super.handleMessage(msg);
  }
}
