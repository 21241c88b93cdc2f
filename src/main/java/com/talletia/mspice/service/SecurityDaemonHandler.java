/*
 * Does the dialog's UI work on the handler's looper thread for messages from the timer and the
 * countdown thread. Message 1 sets the starting text and shows the dialog. Message 2 updates the
 * shown number and, at 0, removes the dialog and closes the app.
 */
package com.talletia.mspice.service;

import android.os.Handler;
import android.os.Message;

class SecurityDaemonHandler extends Handler {

    final SecurityDaemonService service;

    SecurityDaemonHandler(final SecurityDaemonService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                service.showCountdown(service.countdownSeconds);
                service.showDialog();
                break;
            case 2:
                int arg1 = msg.arg1;
                service.showCountdown(arg1);
                if (arg1 == 0) {
                    service.windowManager.removeView(service.dialogView);
                    service.closeApp();
                }
                break;
        }
    }
}
