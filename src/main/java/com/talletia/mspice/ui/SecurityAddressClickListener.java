/*
 * Opens AddressIpZJActivity from the security screen with the extra "Activity" set to
 * "SecurityActivity". It then closes the security screen through exitApp.
 */
package com.talletia.mspice.ui;

import android.content.Intent;
import android.view.View;

class SecurityAddressClickListener implements View.OnClickListener {

  final SecurityActivity activity;

  SecurityAddressClickListener(SecurityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, AddressIpZJActivity.class);
    intent.putExtra("Activity", "SecurityActivity");
    activity.startActivity(intent);
    activity.exitApp();

  }
}
