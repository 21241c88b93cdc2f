/*
 * Dialog button handler whose click method is empty, for buttons that need no action beyond what
 * the dialog does itself.
 */
package com.drasano.bVNC;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final RemoteCanvasActivity activity;

    NoOpDialogClickListener(RemoteCanvasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
