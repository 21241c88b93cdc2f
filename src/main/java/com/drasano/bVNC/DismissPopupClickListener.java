/*
 * Click handler that dismisses the activity's popup window if one exists. When the popup is null,
 * the click does nothing.
 */
package com.drasano.bVNC;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final RemoteCanvasActivity activity;

    DismissPopupClickListener(RemoteCanvasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null)
            activity.popupWindow.dismiss();
    }
}
