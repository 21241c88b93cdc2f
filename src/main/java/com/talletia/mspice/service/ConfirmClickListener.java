/*
 * On confirm, sets exiting so the countdown thread stops, then removes the dialog and closes the
 * app at once.
 */
package com.talletia.mspice.service;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final SecurityDaemonService service;

    ConfirmClickListener(final SecurityDaemonService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.exiting = true;
        service.windowManager.removeView(service.dialogView);
        service.closeApp();
    }
}
