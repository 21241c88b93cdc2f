/*
 * Shares the server and client version strings as static fields, and classifies a version string
 * as old (3) or new (4) by its prefix.
 */
package com.talletia.mspice;

public class VersionHelper {

	public static String serverVersion;

	public static String clientVersion;

	public static final int VERSION_TYPE_OLD = 3;

	public static final int VERSION_TYPE_NEW = 4;

	public static final int DEFAULT_VERSION_TYPE = VERSION_TYPE_NEW;

	/**
	 * 以V1、V2、V3开头的版本为旧类型，其余为新类型
	 */
	public static int getVersionType(String version) {
		// Case-insensitive: "v2.5" gives 3, "V4.01" gives 4, and null gives 4.
		if (version != null
				&& (version.toUpperCase().startsWith("V1")
						|| version.toUpperCase().startsWith("V2") || version
						.toUpperCase().startsWith("V3"))) {
			return VERSION_TYPE_OLD;
		}
		return VERSION_TYPE_NEW;
	}

}
