/*
 * Static helpers for version comparison and for identifying the device and app. isNewerVersion
 * pads each numeric version part to three digits through normalizeVersion, so that plain string
 * comparison follows numeric order. The build and model getters replace spaces with underscores.
 * The app version is read from the package manager through the shared AppContext.
 */
package com.talletia.mspice.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zhejiang.mobile.R;

public class AppInfo {

    public static final String TAG = AppInfo.class.getSimpleName();

    /**
     * 比较两版本号大小。子版本号均为数字时补齐为三位后比较，否则直接按字符串比较。
     * <li>如果版本号一为null或空字符串，返回false
     * 
     * @param version1
     *            版本号一
     * @param version2
     *            版本号二
     * @return true 版本号一比版本号二较新；false 版本号一比版本号二较旧/相等
     */
    public static boolean isNewerVersion(String version1, String version2) {
        boolean isNeedUpdate = false;
        Logger2.debug(TAG, "checkVersion : version1Name = " + version1
                + ",version2Name = " + version2);
        // An empty or null version1 is never newer. A null version2 throws NullPointerException
        // inside normalizeVersion, which the NumberFormatException handler below does not catch.
        if (StringUtils.isNotEmpty(version1)) {
            try {

                /*
                 * "1.2.21".compareTo("1.2.3") return: 15 "1.2.3".compareTo(
                 * "1.2.21") return: -15
                 * 
                 * “1.2.21”版本号比“1.2.3”版本高，直接按字符串比较结果是错误的。
                 */
                isNeedUpdate = normalizeVersion(version1).compareTo(
                        normalizeVersion(version2)) > 0;
            } catch (NumberFormatException e) {
                // When a part is not a number, as in "1.2b", the plain string order decides.
                isNeedUpdate = version1.compareTo(version2) > 0;
                e.printStackTrace();
            }
        }
        return isNeedUpdate;
    }

    /**
     * 格式化版本号字符串，版本号的子版本号必须是数字, 以便后续进行版本号大小比较。
     * <li>每个子版本号补齐为三位数字，仍以'.'分隔
     * 
     * @param version
     *            版本号字符串
     * @return 格式化后的
     */
    protected static String normalizeVersion(String version) {
        // The escaped dot splits "1.2.21" into 1, 2 and 21, which become "001.002.021" and sort
        // after "001.002.003". Shorter versions sort first, so "1.2.0" counts as newer than "1.2".
        String[] vs = version.split("\\u002E");
        String s = "";
        int i;
        String t;
        for (i = 0; i < vs.length; i++) {
            // A non-numeric or empty part, as in "1..2", throws NumberFormatException, which
            // isNewerVersion catches.
            t = String.format("%03d", Integer.parseInt(vs[i].trim()));
            if (i != vs.length - 1) {
                s = s + t + ".";
            } else {
                s += t;
            }
        }
        return s;
    }

    /**
     * 获取操作系统版本号
     * 
     * @return
     */
    public static String getOsVersion() {
        String version = Build.VERSION.RELEASE;
        // Spaces become underscores, so "4.4 W" becomes "4.4_W".
        version = version.replace(" ", "_");
        return version;
    }

    /**
     * 获取机身型号
     * 
     * @return
     */
    public static String getDeviceModel() {
        String model = Build.MODEL;
        model = model.replace(" ", "_");

        return model;
    }

    /**
     * 获取应用名称
     * 
     * @return 应用名称
     */
    public static String getAppName() {
        return ResourceUtil.getString(R.string.app_name_log);
    }

    /**
     * 获取应用版本号
     * 
     * @return 应用版本号
     */
    public static String getAppVersionName() {
        String versionCode = "";
        // Depends on AppContext having been set.
        Context context = AppContext.getContext();
        PackageManager pacManager = context.getPackageManager();
        try {
            PackageInfo info = pacManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (info != null) {
                // A missing versionName gives the text "null", while a failed lookup leaves the
                // empty string.
                versionCode = info.versionName == null ? "null" : info.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }
}
