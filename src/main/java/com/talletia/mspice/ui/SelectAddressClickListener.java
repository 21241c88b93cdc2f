/*
 * Shows the address selection screen's help popup for the clicked view by calling the activity's
 * static showHelpPopupFor.
 */
package com.talletia.mspice.ui;

import android.view.View;

class SelectAddressClickListener implements View.OnClickListener {
    final AddressIpSelectActivity activity;

    SelectAddressClickListener(AddressIpSelectActivity addressipselectactivity) {
        activity = addressipselectactivity;
    }

    public void onClick(View view) {
        AddressIpSelectActivity.showHelpPopupFor(activity, view);
    }
}
