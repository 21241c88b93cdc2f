/*
 * Shows aboutFragment in SettingPadActivity and selects row 1 of settingAdapter, highlighting the
 * second entry.
 */
package com.talletia.mspice.uipad;

import android.view.View;

class SettingPadPageTwoClickListener implements View.OnClickListener {
    final SettingPadActivity activity;

    SettingPadPageTwoClickListener(SettingPadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showSettingItem(activity.aboutFragment);
        activity.settingAdapter.setSelectedPosition(1);
    }
}
