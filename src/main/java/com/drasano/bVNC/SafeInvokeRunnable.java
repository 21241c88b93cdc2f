/*
 * Runnable that asks the activity to update its controls and silently drops any
 * NullPointerException thrown while doing so.
 */
package com.drasano.bVNC;

class SafeInvokeRunnable implements Runnable {
    final RemoteCanvasActivity activity;

    SafeInvokeRunnable(RemoteCanvasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.updateControls();
        } catch (NullPointerException e) {}
    }
}
