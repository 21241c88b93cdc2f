/*
 * Background countdown for the welcome screen. It steps countdown from 0 to 100, sleeping
 * delayCount ms at each step, then sends a message to the handler to move on.
 */
package com.talletia.mspice.ui;

import android.os.Message;

class WelcomeProgressTask implements Runnable {

  final WelcomeActivity activity;

  WelcomeProgressTask(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // The loop sleeps 101 times before the message is sent, so a delayCount of 30 takes about 3030
    // ms. An exception during the last sleep skips the message.
    for (int i = 0; i <= 100; i++) {
      try {
        activity.countdown = i;

        Thread.sleep(WelcomeActivity.delayCount);
        if (i == 100) {
          Message message = new Message();
          message.what = 0;
          activity.handler.sendMessage(message);
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
