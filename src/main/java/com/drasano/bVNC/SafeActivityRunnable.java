/*
 * Runnable that asks the activity to update its layout and silently drops any NullPointerException
 * thrown while doing so.
 */
package com.drasano.bVNC;

class SafeActivityRunnable implements Runnable {
    final RemoteCanvasActivity activity;

    SafeActivityRunnable(RemoteCanvasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.updateLayout();
        } catch (NullPointerException e) {}
    }
}
