/*
 * Watches the search box of the address list: after each edit it reloads addresses through
 * AppConstants and delivers them to the activity's loadCallback.
 */
package com.talletia.mspice.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.talletia.mspice.util.AppConstants;

class AddressTextWatcher implements TextWatcher {
    final AddressIpListActivity activity;

    AddressTextWatcher(AddressIpListActivity addressiplistactivity) {
        activity = addressiplistactivity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Reloads the list filtered by the search text.
     */
    public void afterTextChanged(Editable s) {
        // Runs once per edit, so typing three letters starts three loads, each filtered by the
        // whole current text.
        AppConstants.loadAddresses(activity.context, s.toString(), activity.loadCallback);
    }
}
