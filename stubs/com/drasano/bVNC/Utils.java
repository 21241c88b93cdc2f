// Stands in for the viewer library's helpers (bVNC's Utils) that the viewer's classes and IraiService call.
package com.drasano.bVNC;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;

public class Utils {
    /** A password setting other than 0 means: ask when none is stored. */
    public static boolean shouldAsk(int askPasswordSetting) {
        return askPasswordSetting != 0;
    }

    public static void showMessage(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Memory state of the device. */
    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }
}
