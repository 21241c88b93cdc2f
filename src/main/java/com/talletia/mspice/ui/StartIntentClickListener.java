/*
 * Starts the intent held in the selection screen's listIntent field, so that field must be
 * prepared before the click arrives.
 */
package com.talletia.mspice.ui;

import android.view.View;

class StartIntentClickListener implements View.OnClickListener {
    final AddressIpSelectActivity activity;
    
    StartIntentClickListener(AddressIpSelectActivity addressipselectactivity) {
        activity = addressipselectactivity;
    }

    public void onClick(View view) {
        activity.startActivity(activity.listIntent);
    }
}
