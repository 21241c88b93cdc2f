/*
 * Dialog button handler that launches the system wireless settings screen on top of the login
 * activity.
 */
package com.talletia.rdp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * No network: opens the wireless settings.
 */
class NetTipsConfirmListener implements DialogInterface.OnClickListener {

	final RemoteDeskActivity activity;

	NetTipsConfirmListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is not dismissed here, so it can still be showing when the user comes back.
		activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
