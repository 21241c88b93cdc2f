/*
 * Receives a loaded address list and hands it, together with this callback's activity and progress
 * bar, to a ZJListLoadRunnable posted through runOnUiThread. The grid update therefore runs on the
 * UI thread.
 */
package com.talletia.mspice.ui;

import android.widget.ProgressBar;

import com.talletia.mspice.bean.AddressIpsBean;
import com.talletia.mspice.util.ListCallback;

import java.util.List;

class ZJProgressCallback implements ListCallback {
    final AddressIpZJActivity activity;
    final ProgressBar progressBar;
    
    ZJProgressCallback(AddressIpZJActivity addressipzjactivity, ProgressBar progressbar) {
        activity = addressipzjactivity;
        progressBar = progressbar;
    }

    @Override
    public void onResult(List<AddressIpsBean> list) {
        activity.runOnUiThread(new ZJListLoadRunnable(this, list));
    }
}
