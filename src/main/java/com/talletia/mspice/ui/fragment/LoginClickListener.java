/*
 * Shows the settings fragment's login dialog, but only when setDialog has supplied one and the
 * fragment is still attached.
 */
package com.talletia.mspice.ui.fragment;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    LoginClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.dialog != null && fragment.getActivity() != null) {
            fragment.dialog.show();
        }
    }
}
