/*
 * Starts the security settings screen, building the intent from the settings fragment's activity
 * and starting it through that fragment.
 */
package com.talletia.mspice.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.talletia.mspice.ui.SecurityActivity;

class SecurityClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    SecurityClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), SecurityActivity.class);
        fragment.startActivity(intent);
    }
}
