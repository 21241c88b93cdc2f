/*
 * Receives a loaded address list and posts a ListUpdateTask onto the activity's UI thread, giving
 * it this callback and the beans. The task can reach the activity and the progress bar through
 * this callback.
 */
package com.talletia.mspice.ui;

import android.widget.ProgressBar;

import com.talletia.mspice.bean.AddressIpsBean;
import com.talletia.mspice.util.ListCallback;

import java.util.List;

class AddressIpListCallback implements ListCallback {

  final AddressIpListActivity activity;
  final ProgressBar progressBar;

  AddressIpListCallback(AddressIpListActivity activity, ProgressBar progressBar) {
    this.activity = activity;
    this.progressBar = progressBar;
  }

  @Override
  public void onResult(List<AddressIpsBean> beans) {
    // runOnUiThread may be called from any thread, and the view changes still happen on the main
    // thread.
    activity.runOnUiThread(new ListUpdateTask(this, beans));
  }
}
