/*
 * Toggle handler that reads the clicked view's tag as a Boolean. It adds gestureUpdateItem to the
 * settings list or removes it, then gives the list to the adapter.
 */
package com.talletia.mspice.ui;

import android.view.View;

class SecurityToggleListener implements View.OnClickListener {

  final SecurityActivity activity;

  SecurityToggleListener(SecurityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The tag must be a non-null Boolean; any other tag fails at the cast or the unboxing.
    if ((Boolean) v.getTag())
    {
        activity.list.add(activity.gestureUpdateItem);
    }
    else
    {
        activity.list.remove(activity.gestureUpdateItem);
    }
    activity.settingsAdapter.setItems(activity.list);
  }
}
