package com.talletia.mspice.ui;

import android.view.View;

/**
 * Button on the last help page: leaves the help and goes back into the app.
 */
class EnterAppListener implements View.OnClickListener {

    final HelpActivity activity;

    EnterAppListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
