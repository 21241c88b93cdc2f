/*
 * Receives device results for MainPadActivity. An update result schedules the loading dialog to
 * close 500 ms later and toasts the message on failure. A change result acts only while restarting
 * is set: it clears the flag, closes the dialog and toasts the response message. restarting is
 * shared with MainPadRestartTimeoutRunnable.
 */
package com.talletia.mspice.uipad;

import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.bean.DesktopItem;
import com.talletia.mspice.ui.callback.DeviceChangeListener;
import com.talletia.mspice.ui.callback.DeviceUpdateListener;
import com.talletia.mspice.util.Logger2;

class MainPadStateListener implements DeviceChangeListener, DeviceUpdateListener {
    final MainPadActivity activity;

    MainPadStateListener(MainPadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceUpdated(DesktopItem desktopItem, BaseResponse response) {
        Logger2.debug(MainPadActivity.TAG, "onStart : " + response.toString());
        // postDelayed takes milliseconds, so the dialog stays up 500 ms after the result; the
        // close is scheduled on failure too.
        activity.handler11.postDelayed(new MainPadStartDismissRunnable(this), 500);
        if (!response.isSuccess()) {
            activity.loginManager.showToast(response.getMessage());
        }
    }

    @Override
    public void onDeviceChanged(DesktopItem desktopItem, BaseResponse response) {
        Logger2.debug(MainPadActivity.TAG, "onRestart , " + desktopItem.toString() + ":" + response.toString());
        if (activity.restarting) {
            activity.restarting = false;
            activity.loadingDialog.dismiss();
            activity.loginManager.showToast(response.getMessage());
        }
    }
    
}
