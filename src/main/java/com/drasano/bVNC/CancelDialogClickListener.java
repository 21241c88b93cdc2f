/*
 * Dialog button handler that cancels the clicked dialog and then sets the owning activity's
 * scrolling flag back to false.
 */
package com.drasano.bVNC;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final RemoteCanvasActivity activity;

    CancelDialogClickListener(RemoteCanvasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        /* User clicked cancel */
        dialog.cancel();
        activity.scrolling = false;
    }
}
