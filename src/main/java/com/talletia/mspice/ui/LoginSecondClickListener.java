/*
 * Hide callback like LoginFirstClickListener that calls registerConnectListener if the domain
 * popup is showing, but passes the event to the name field.
 */
package com.talletia.mspice.ui;

import android.view.View;

import com.talletia.mspice.ui.click.HideCallback;

class LoginSecondClickListener implements HideCallback {

  final LoginActivity activity;

  LoginSecondClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onHide(View layout) {

    if (activity.domainPopup.isShowing()) {
      activity.registerConnectListener();
    }
    activity.nameEdit.onHide(layout);

  }
}
