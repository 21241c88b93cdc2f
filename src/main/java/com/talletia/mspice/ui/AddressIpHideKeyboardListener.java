package com.talletia.mspice.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AddressIpHideKeyboardListener implements View.OnClickListener {

  final AddressIpListActivity activity;

  AddressIpHideKeyboardListener(AddressIpListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    InputMethodManager imm =
        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Flag 0 hides the keyboard even if the user opened it, then the screen closes.
    imm.hideSoftInputFromWindow(activity.leftButton.getWindowToken(), 0);
    activity.exitApp();

  }
}
