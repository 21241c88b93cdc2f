package com.talletia.mspice.uipad;

class MainPadDismissRunnable implements Runnable {
    final MainPadActivity activity;

    MainPadDismissRunnable(MainPadActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the loading dialog if it is still up, then shows the cards of the desktop list
     * received.
     */
    @Override
    public void run() {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.desktopFragment.showCards(activity.currentDevice.getDesktops());
    }
    
}
