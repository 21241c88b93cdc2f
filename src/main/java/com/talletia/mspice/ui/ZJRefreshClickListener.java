package com.talletia.mspice.ui;

import android.view.View;

class ZJRefreshClickListener implements View.OnClickListener {
    final AddressIpZJActivity activity;

    ZJRefreshClickListener(AddressIpZJActivity addressipzjactivity) {
        activity = addressipzjactivity;
    }

    /**
     * The title back arrow: closes the screen; the view argument is ignored.
     */
    public void onClick(View view) {
        activity.exitApp();
    }
}
