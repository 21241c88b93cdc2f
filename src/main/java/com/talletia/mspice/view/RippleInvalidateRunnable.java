/*
 * Runnable that invalidates the given ripple view, and must run on the UI thread.
 */
package com.talletia.mspice.view;

class RippleInvalidateRunnable implements Runnable {
    final AndexertRippleView view;

    RippleInvalidateRunnable(AndexertRippleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
