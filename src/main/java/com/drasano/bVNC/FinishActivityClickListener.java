/*
 * Dialog button handler that finishes the whole activity rather than only closing the dialog.
 */
package com.drasano.bVNC;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {
    final RemoteCanvasActivity activity;

    FinishActivityClickListener(RemoteCanvasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
