/*
 * Click handler that inflates the about layout with no parent and shows it in the login activity's
 * popup window.
 */
package com.talletia.mspice.ui;

import android.view.View;

import com.zhejiang.mobile.R;

class AboutClickListener implements View.OnClickListener {

    final SpiceLoginActivity activity;

    AboutClickListener(SpiceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopupwindow(activity.getLayoutInflater().inflate(R.layout.popupwindow_about, null));
    }
}
