/*
 * Click handler that passes every click, together with the clicked view, to the activity's
 * onToolbarClick.
 */
package com.drasano.bVNC;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
    final RemoteCanvasActivity activity;

    ToolbarClickListener(RemoteCanvasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onToolbarClick(v);
    }
}
