/*
 * Package and file helpers. The install check and the launch lookup both probe
 * PackageManager.getPackageInfo, the uninstall intent is built from a package: URI, and the delete
 * methods remove a file by path.
 */
package com.talletia.mspice.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * 应用安装包：是否已安装、启动、卸载、删除下载的安装包
 */
public class ApkUtils {

    public static boolean isInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, which
        // becomes false.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 未安装时抛出 NameNotFoundException
     */
    public static Intent getLaunchIntent(String packageName, Context context)
            throws PackageManager.NameNotFoundException {
        // Called only for its exception, so a missing package throws here. An installed package
        // with no launcher activity still yields null from getLaunchIntentForPackage.
        context.getPackageManager().getPackageInfo(packageName, 0);
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /**
     * 卸载该包名应用的 Intent
     */
    public static Intent getOpenApkIntent(String packageName) {
        // ACTION_DELETE asks the system to uninstall; for package p the data URI is package:p.
        return new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
    }

    public static Intent buildIntent(String packageName) {
        return getOpenApkIntent(packageName);
    }

    public static boolean deleteApkFile(String path) {
        return deleteFile(path);
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // && short-circuits, so a missing file returns false without delete being called.
        return file.exists() && file.delete();
    }
}
