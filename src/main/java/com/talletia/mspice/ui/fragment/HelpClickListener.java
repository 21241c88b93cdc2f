/*
 * Opens the help web view screen when its settings entry is clicked.
 */
package com.talletia.mspice.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.talletia.mspice.ui.HelpWebViewActivity;
import com.talletia.mspice.util.AppContext;

class HelpClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    HelpClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        intent.setClass(AppContext.getContext(), HelpWebViewActivity.class);
        // Started from the application context rather than the fragment. Android requires NEW_TASK
        // when the starting context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }
}
