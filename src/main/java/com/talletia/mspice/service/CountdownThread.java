/*
 * Counts down from countdownSeconds to 0, posting message 2 with the current value as arg1 once a
 * second, and stops early once exiting is set. With 15 it sends 16 messages, 15 down to 0, and the
 * handler closes the app on the one carrying 0.
 */
package com.talletia.mspice.service;

import android.os.Message;

class CountdownThread extends Thread {

    final SecurityDaemonService service;

    CountdownThread(final SecurityDaemonService service) {
        this.service = service;
    }

    @Override
    public void run() {
        super.run();
        int value = service.countdownSeconds;
        while (value >= 0 && !service.exiting) {
            try {
                Message m = Message.obtain(service.handler,
                        2
                );
                m.arg1 = value;
                m.sendToTarget();
                value = value - 1;
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
