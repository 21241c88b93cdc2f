/*
 * Shows loginPage, the help page also shown at start, and highlights index 0, the first entry
 * added in SettingFragment.
 */
package com.talletia.mspice.uipad.fragment;

import android.view.View;

class SettingHelpListener implements android.view.View.OnClickListener {
    SettingHelpListener(SettingFragment settingfragment) {
        fragment = settingfragment;
    }

    public void onClick(View view) {
        fragment.showPage(fragment.loginPage);
        fragment.adapter.setSelectedPosition(0);
    }

    final SettingFragment fragment;
}
