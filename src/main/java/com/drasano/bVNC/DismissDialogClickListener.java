/*
 * Dialog button handler that only dismisses the dialog it was clicked in. The stored activity is
 * not used by the click.
 */
package com.drasano.bVNC;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final RemoteCanvasActivity activity;

    DismissDialogClickListener(RemoteCanvasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
