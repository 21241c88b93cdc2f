/*
 * Shows the exit dialog given through setDialog, but only when one was set and the fragment is
 * still attached to an activity.
 */
package com.talletia.mspice.uipad.fragment;

import android.view.View;

class SettingExitListener implements android.view.View.OnClickListener {
    SettingExitListener(SettingFragment settingfragment) {
        fragment = settingfragment;
    }

    public void onClick(View view) {
        if (fragment.dialog != null)
            if (fragment.getActivity() != null)
                fragment.dialog.show();
    }

    final SettingFragment fragment;
}
