/*
 * Preference listener that reruns the iRAI config request when irai_adIp changes and ignores every
 * other key.
 */
package com.talletia.rdp.activity;

import android.content.SharedPreferences;

/**
 * A new iRAI address is measured at once.
 */
class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	final RemoteDeskActivity activity;

	PrefsChangeListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// The constant comes first, so a null key is ignored without a NullPointerException.
		if ("irai_adIp".equals(key)) {
			activity.fetchConfigFromIrai();
		}
	}
}
