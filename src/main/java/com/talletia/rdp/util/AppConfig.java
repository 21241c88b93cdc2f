package com.talletia.rdp.util;

public class AppConfig {

	public static int versionCode;

	/**
	 * Server action for a password change, named like the other cs_*.action requests.
	 */
	public static final String CHANGE_PWD_PATH = "/cs/cs_changePwd.action";
}
