/*
 * Handler that shuts the app down on any message: it finishes all tracked activities, logs out
 * through the activity's service when one is bound, then kills the current process.
 */
package com.talletia.mspice.ui;

import android.os.Handler;
import android.os.Message;

import com.talletia.mspice.MyApplication;

class ExitHandler extends Handler {
    
    final ABinderActivity activity;

    ExitHandler(ABinderActivity pActivity) {
        this.activity = pActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        MyApplication.finishAllActivities();
        if (activity.iraiService != null) {
            activity.iraiService.logout();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
