/*
 * Timeout for a restart on MainPadActivity. If restarting is still set when this runs, it clears
 * the flag, dismisses the loading dialog and toasts the time-out text.
 */
package com.talletia.mspice.uipad;

import com.zhejiang.mobile.R;
import com.talletia.mspice.util.ResourceUtil;

class MainPadRestartTimeoutRunnable implements Runnable {
    final MainPadActivity activity;

    MainPadRestartTimeoutRunnable(MainPadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // MainPadStateListener.onDeviceChanged clears the same flag on a reply. Whichever runs
        // first handles the restart, and the other then does nothing.
        if (activity.restarting) {
            activity.restarting = false;
            activity.loadingDialog.dismiss();
            activity.loginManager.showToast(ResourceUtil.getString(R.string.restart_time_out));
        }
    }
    
}
