/*
 * Handles the login button. While the domain popup is open it only calls registerConnectListener.
 * Otherwise, if layoutAdjusted is false, it refreshes the user list and sends message 10 to
 * loginHandler after 200 ms; if it is true, it loads the config.
 */
package com.talletia.mspice.ui;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {

  final LoginActivity activity;

  LoginButtonClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (activity.domainPopup.isShowing()) {
      activity.registerConnectListener();
    } else {
      if (!activity.layoutAdjusted) {
        activity.refreshUserList();
        activity.loginHandler.sendEmptyMessageDelayed(10, 200l);
      } else {
        activity.loadConfig();
      }
    }
  }
}
