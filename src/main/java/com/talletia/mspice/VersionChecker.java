/*
 * Compares the stored server version with a fixed client version through AppInfo.isNewerVersion,
 * and returns true when no server version is known.
 */
package com.talletia.mspice;

import com.talletia.mspice.util.AppInfo;

/**
 * 简易版本检测器。
 * 
 */
public class VersionChecker extends AppInfo {

	public static final String TAG4 = VersionChecker.class.getSimpleName();

	public static final String CURRENT_VERSION = "4.01.11";

	/**
	 * 判断当前版本是否是最新版本
	 */
	public boolean isVersionUpToDate() {
		if (null != VersionHelper.serverVersion) {
			String lower = VersionHelper.serverVersion.toLowerCase(); // 转小写
			// Example: "V4.02.01" becomes "v4.02.01" and splits into "" and "4.02.01", and
			// "4.02.01" is compared with "4.01.11"; a version with no "v" is used whole.
			String[] parts = lower.split("v");
			String sv = parts.length > 1 ? parts[1] : lower;
			String cv = CURRENT_VERSION.toLowerCase(); // 转小写

			return isNewerVersion(sv, cv);
		}

		return true;
	}
}
