/*
 * Empties the address list's search box when the attached view is clicked, and makes the box
 * focusable again so a new filter can be typed.
 */
package com.talletia.mspice.ui;

import android.view.View;

class ClearAddressInputListener implements View.OnClickListener {
    final AddressIpListActivity activity;

    ClearAddressInputListener(AddressIpListActivity addressiplistactivity) {
        activity = addressiplistactivity;
    }

    public void onClick(View view) {
        activity.searchEdit.setText("");
        activity.searchEdit.setFocusable(true);
    }
}
