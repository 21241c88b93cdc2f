/*
 * Measures the configured server as the time taken to open a TCP connection to it. The result goes
 * back to the login activity through its handler.
 */
package com.talletia.mspice.ui;

import java.net.InetSocketAddress;
import java.net.Socket;

class NetSpeedRefreshTask implements Runnable {

    final SpiceLoginActivity activity;

    NetSpeedRefreshTask(SpiceLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Times a connection to the set address off the main thread and shows it: -1 when it fails, else the milliseconds taken.
     */
    @Override
    public void run() {
        // A new thread is started on every run because connect blocks, and the caller may be the
        // main thread.
        new Thread() {
            @Override
            public void run() {
                long speed;
                long start = System.currentTimeMillis();
                Socket socket = new Socket();
                try {
                    // settings_port must parse as an int. A bad port, an unknown host or no answer
                    // within 5000 ms all land in the catch.
                    socket.connect(new InetSocketAddress(activity.settings_address, Integer.parseInt(activity.settings_port)), 5000);
                    speed = System.currentTimeMillis() - start;
                } catch (Exception e) {
                    speed = -1;
                } finally {
                    try {
                        socket.close();
                    } catch (Exception e) {
                    }
                }
                final long result = speed;
                // Posted back through the activity's handler, so showNetSpeed runs on that
                // handler's thread instead of this worker.
                activity.netSpeedHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.showNetSpeed(result);
                    }
                });
            }
        }.start();
    }
}
