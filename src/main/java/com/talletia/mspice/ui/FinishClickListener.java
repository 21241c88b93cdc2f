/*
 * View click listener that finishes the ApplicationInfoAcitivty it was built with, closing that
 * screen on tap.
 */
package com.talletia.mspice.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ApplicationInfoAcitivty activity;

    FinishClickListener(ApplicationInfoAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
