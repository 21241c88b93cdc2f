package com.talletia.rdp.util;

import com.talletia.mspice.util.DeviceUtils;

public class LanguageUtils {

	public static String getLanguage() {
		return DeviceUtils.getLanguage();
	}
}
