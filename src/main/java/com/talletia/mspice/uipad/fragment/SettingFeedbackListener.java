/*
 * Shows the storage page in the settings content frame and highlights index 1, the second entry
 * added in SettingFragment.
 */
package com.talletia.mspice.uipad.fragment;

import android.view.View;

class SettingFeedbackListener implements android.view.View.OnClickListener {
    SettingFeedbackListener(SettingFragment settingfragment) {
        fragment = settingfragment;
    }

    public void onClick(View view) {
        fragment.showPage(fragment.storage);
        fragment.adapter.setSelectedPosition(1);
    }

    final SettingFragment fragment;
}
