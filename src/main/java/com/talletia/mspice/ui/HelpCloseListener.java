/*
 * Click handler that closes the help web view screen by finishing its activity.
 */
package com.talletia.mspice.ui;

import android.view.View;

class HelpCloseListener implements View.OnClickListener {

    final HelpWebViewActivity activity;

    HelpCloseListener(HelpWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
