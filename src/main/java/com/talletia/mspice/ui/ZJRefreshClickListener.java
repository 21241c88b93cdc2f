package com.talletia.mspice.ui;

import android.view.View;

class ZJRefreshClickListener implements View.OnClickListener {
    final AddressIpZJActivity activity;

    ZJRefreshClickListener(AddressIpZJActivity addressipzjactivity) {
        activity = addressipzjactivity;
    }

    /**
     * Delegates straight to refresh() and ignores the view argument.
     */
    public void onClick(View view) {
        activity.refresh();
    }
}
