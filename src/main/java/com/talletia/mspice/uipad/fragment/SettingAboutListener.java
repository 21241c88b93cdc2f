/*
 * Shows the helper page in the settings content frame and highlights index 2, the third entry
 * added in SettingFragment.
 */
package com.talletia.mspice.uipad.fragment;

import android.view.View;

class SettingAboutListener implements android.view.View.OnClickListener {
    SettingAboutListener(SettingFragment settingfragment) {
        fragment = settingfragment;
    }

    public void onClick(View view) {
        fragment.showPage(fragment.helper);
        fragment.adapter.setSelectedPosition(2);
    }

    final SettingFragment fragment;
}
