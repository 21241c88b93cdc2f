/*
 * Shows safetyFragment in SettingPadActivity and selects row 2 of settingAdapter; the index is a
 * zero-based list position.
 */
package com.talletia.mspice.uipad;

import android.view.View;

class SettingPadPageThreeClickListener implements View.OnClickListener {
    final SettingPadActivity activity;

    SettingPadPageThreeClickListener(SettingPadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showSettingItem(activity.safetyFragment);
        activity.settingAdapter.setSelectedPosition(2);
    }
}
