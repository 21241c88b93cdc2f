/*
 * Shows feedbackFragment in SettingPadActivity and selects row 0 of settingAdapter, so the
 * highlighted entry matches the shown page.
 */
package com.talletia.mspice.uipad;

import android.view.View;

class SettingPadPageOneClickListener implements View.OnClickListener {
    final SettingPadActivity activity;

    SettingPadPageOneClickListener(SettingPadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showSettingItem(activity.feedbackFragment);
        activity.settingAdapter.setSelectedPosition(0);
    }
}
