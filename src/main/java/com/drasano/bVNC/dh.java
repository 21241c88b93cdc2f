package com.drasano.bVNC;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Memory state of the device.
 */
public class dh {

    public static ActivityManager.MemoryInfo b(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }
}
