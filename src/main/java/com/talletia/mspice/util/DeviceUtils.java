/*
 * Static device queries: the default locale's language code and a screen-size check.
 */
package com.talletia.mspice.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * 设备信息：系统语言，是否平板
 */
public class DeviceUtils {

    /**
     * 系统语言，例如 "zh"、"en"
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 屏幕尺寸类别为 large 或 xlarge 时为平板
     */
    public static boolean isTablet(Context context) {
        // Size categories are ordered constants, so masking screenLayout and comparing with >=
        // LARGE accepts large and xlarge, while small, normal and undefined give false.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPad(Context context) {
        return isTablet(context);
    }
}
