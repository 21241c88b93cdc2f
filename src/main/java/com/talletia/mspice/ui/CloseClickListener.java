/*
 * View click listener that finishes whichever activity it was built with, closing that screen when
 * the view is tapped.
 */
package com.talletia.mspice.ui;

import android.app.Activity;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final Activity activity;

    CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
