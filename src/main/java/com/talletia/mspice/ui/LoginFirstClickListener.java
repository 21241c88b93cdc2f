/*
 * Hide callback that first calls registerConnectListener if the domain popup is showing, then
 * passes the hide event to the password field.
 */
package com.talletia.mspice.ui;

import android.view.View;

import com.talletia.mspice.ui.click.HideCallback;

class LoginFirstClickListener implements HideCallback {

  final LoginActivity activity;

  LoginFirstClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onHide(View layout) {

    if (activity.domainPopup.isShowing()) {
      activity.registerConnectListener();
    }
    activity.passwordEdit.onHide(layout);

  }
}
