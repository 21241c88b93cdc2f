package com.talletia.mspice.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ExtraKeySettingActivity activity;

    CloseClickListener(ExtraKeySettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes without calling saveExtraKeys.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
