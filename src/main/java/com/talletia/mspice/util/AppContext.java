/*
 * Process-wide holder for one Context. setContext stores it, and helpers such as AppInfo,
 * NetworkInfoHelper, Toaster and VpnManager read it.
 */
package com.talletia.mspice.util;

import android.content.Context;

/**
 * Context 类，维护一份Context变量，保证在应用的生命周期里多个调用的地方使用同一个Context实例
 * 
 */
public class AppContext {

    public static final String TAG = AppContext.class.getSimpleName();

    /**
     * 应用程序的Context，
     */
    private static Context context = null;

    private AppContext() {
        // no instance, only static methods
    }

    /**
     * Returns null until setContext has been called, and callers that use the result directly then
     * fail.
     */
    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }

}
