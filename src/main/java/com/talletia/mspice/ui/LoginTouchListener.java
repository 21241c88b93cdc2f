/*
 * Touch handler for the login screen that sends a hide to both the name and password fields. It
 * also calls registerConnectListener when the domain popup is showing.
 */
package com.talletia.mspice.ui;

import android.view.MotionEvent;
import android.view.View;

class LoginTouchListener implements View.OnTouchListener {

  final LoginActivity activity;

  LoginTouchListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    activity.nameEdit.onHide(view);
    activity.passwordEdit.onHide(view);
    if (activity.domainPopup.isShowing())
      activity.registerConnectListener();

    // Returning false leaves the event unconsumed, so the touched view still gets its normal
    // handling.
    return false;
  }

}
