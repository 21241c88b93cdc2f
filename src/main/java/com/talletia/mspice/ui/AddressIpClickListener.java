/*
 * Click handler on the address list screen that passes the clicked view and its activity to the
 * static help-popup helper.
 */
package com.talletia.mspice.ui;

import android.view.View;

class AddressIpClickListener implements View.OnClickListener {

  final AddressIpListActivity activity;

  AddressIpClickListener(AddressIpListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    AddressIpListActivity.showHelpPopupFor(activity, v);
  }
}
