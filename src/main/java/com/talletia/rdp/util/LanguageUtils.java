/*
 * Helpers for the app's language: the device language from DeviceUtils, a check for a Chinese
 * locale, and pushing the default locale into resources.
 */
package com.talletia.rdp.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import com.talletia.mspice.util.DeviceUtils;

public class LanguageUtils {

	public static String getLanguage() {
		return DeviceUtils.getLanguage();
	}

	public static boolean isChinese(Context context) {
		// Only the language part is compared, so any "zh" locale matches, whatever its region.
		return context.getResources().getConfiguration().locale.getLanguage().startsWith("zh");
	}

	/** Puts the device language into the app's resources. */
	public static void applyLanguage(Context context) {
		Configuration config = context.getResources().getConfiguration();
		config.locale = Locale.getDefault();
		// Strings loaded from these resources afterwards follow the new locale.
		context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
	}
}
