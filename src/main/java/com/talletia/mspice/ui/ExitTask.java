/*
 * Runnable that finishes the login activity whenever it is run or posted.
 */
package com.talletia.mspice.ui;

class ExitTask implements Runnable {

    final SpiceLoginActivity activity;

    ExitTask(SpiceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
