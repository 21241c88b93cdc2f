/*
 * Runs on the Timer thread when the inactivity timeout ends and, unless paused is set, posts
 * message 1 so the handler shows the dialog on its own thread.
 */
package com.talletia.mspice.service;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final SecurityDaemonService service;

    CountdownTask(final SecurityDaemonService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (!SecurityDaemonService.paused) {
            Message m = new Message();
            m.what = 1;
            service.handler.sendMessage(m);
        }
    }
}
