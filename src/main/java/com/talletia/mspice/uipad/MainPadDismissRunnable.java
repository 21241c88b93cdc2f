package com.talletia.mspice.uipad;

class MainPadDismissRunnable implements Runnable {
    final MainPadActivity activity;

    MainPadDismissRunnable(MainPadActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the loading dialog if it is still up, then loads devices for the current device's
     * desktop type.
     */
    @Override
    public void run() {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.desktopFragment.loadDevice(activity.currentDevice.getDesktopType());
    }
    
}
