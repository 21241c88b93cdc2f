package com.talletia.rdp.activity;

import android.view.View;

/**
 * Settings button: fades the about/QR/config buttons in or out.
 */
class SettingsClickListener implements View.OnClickListener {

	final RemoteDeskActivity activity;

	SettingsClickListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.settingsOpen) {
			activity.hideSettingsPanel();
		} else {
			activity.showSettingsPanel();
		}
	}
}
