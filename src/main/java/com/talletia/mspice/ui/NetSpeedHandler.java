package com.talletia.mspice.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class NetSpeedHandler extends Handler {

    final SpiceLoginActivity activity;

    NetSpeedHandler(SpiceLoginActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    /**
     * 4: the speed shown two seconds ago is cleared until the next check.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 4) {
            activity.netSpeedText.setText("");
            activity.netSpeedText2.setText("");
        }
    }
}
