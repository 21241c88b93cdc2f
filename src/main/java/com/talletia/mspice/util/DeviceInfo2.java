/*
 * Reads brand, model and serial from android.os.Build on each call, caching nothing.
 */
package com.talletia.mspice.util;

import android.os.Build;

/**
 * 设备型号信息，反馈时附带
 */
public class DeviceInfo2 {

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getSerialNumber() {
        return Build.SERIAL;
    }
}
