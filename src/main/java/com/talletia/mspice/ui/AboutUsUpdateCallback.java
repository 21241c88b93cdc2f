/*
 * Configures the about screen's update button from the result of an update check. When a newer
 * version exists the button is shown and clickable. Otherwise it gets the latest-version label and
 * background and is shown but not clickable.
 */
package com.talletia.mspice.ui;

import android.view.View;

import com.zhejiang.mobile.R;
import com.talletia.mspice.UpdateCallback;

class AboutUsUpdateCallback implements UpdateCallback {

  final AboutUsActivity activity;

  AboutUsUpdateCallback(AboutUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(boolean hasVersion) {
    if (hasVersion) {
      activity.updateButton.setVisibility(View.VISIBLE);
      activity.updateButton.setClickable(true);
    } else {
      activity.updateButton.setText(activity.getResources().getString(R.string.lastest_version));
      activity.updateButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_updata_lastest_bg));
      activity.dynamicAddSkinEnableView(activity.updateButton, "background", R.drawable.btn_updata_lastest_bg);

      activity.updateButton.setVisibility(View.VISIBLE);
      // The button stays visible so the latest-version label can be seen, while clickable false
      // makes taps do nothing.
      activity.updateButton.setClickable(false);
    }
  }
}
