/*
 * Shows helpFragment in SettingPadActivity and selects row 3 of settingAdapter; the sibling page
 * listeners do the same for rows 0 to 2.
 */
package com.talletia.mspice.uipad;

import android.view.View;

class SettingPadPageFourClickListener implements View.OnClickListener {
    final SettingPadActivity activity;

    SettingPadPageFourClickListener(SettingPadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showSettingItem(activity.helpFragment);
        activity.settingAdapter.setSelectedPosition(3);
    }
}
