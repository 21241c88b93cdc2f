/*
 * Posted by MainPadStateListener after a device update; it closes MainPadActivity's loading dialog
 * only if the dialog is still showing.
 */
package com.talletia.mspice.uipad;

class MainPadStartDismissRunnable implements Runnable {
    /**
     * Holds the MainPadStateListener, and reaches the activity through that listener's activity
     * field.
     */
    final MainPadStateListener activity;

    MainPadStartDismissRunnable(MainPadStateListener activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.activity.loadingDialog.isShowing()) {
            activity.activity.loadingDialog.dismiss();
        }
    }
    
}
