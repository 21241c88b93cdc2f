/*
 * Dismisses the exit countdown dialog on cancel: setting exiting stops the countdown thread, and
 * the inactivity timer restarts for another full timeout.
 */
package com.talletia.mspice.service;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final SecurityDaemonService service;

    CancelClickListener(final SecurityDaemonService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.exiting = true;
        service.windowManager.removeView(service.dialogView);
        service.stopTimer();
        service.startTimer();
    }
}
