/*
 * Long-click handler that puts the activity into scrolling mode and returns false, so the long
 * click is not consumed.
 */
package com.drasano.bVNC;

import android.view.View;

class LongPressListener implements View.OnLongClickListener {
    final RemoteCanvasActivity activity;

    LongPressListener(RemoteCanvasActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.setScrolling();
        return false;
    }
}
