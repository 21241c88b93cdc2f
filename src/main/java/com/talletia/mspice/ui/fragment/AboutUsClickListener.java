/*
 * Opens the about-us screen when its settings entry is clicked. The intent is built from the
 * owning settings fragment's activity and started through that fragment.
 */
package com.talletia.mspice.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.talletia.mspice.ui.AboutUsActivity;

class AboutUsClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    AboutUsClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), AboutUsActivity.class);
        fragment.startActivity(intent);
    }
}
