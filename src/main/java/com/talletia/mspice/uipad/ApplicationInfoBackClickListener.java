/*
 * Click listener that hands a back click to ApplicationInfoPadAcitivty.exitWithAnimation and keeps
 * no other state.
 */
package com.talletia.mspice.uipad;

import android.view.View;

class ApplicationInfoBackClickListener implements View.OnClickListener {
    final ApplicationInfoPadAcitivty activity;

    ApplicationInfoBackClickListener(ApplicationInfoPadAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitWithAnimation();
    }
    
}
