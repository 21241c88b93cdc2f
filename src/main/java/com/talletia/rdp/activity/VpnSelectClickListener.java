/*
 * Config screen click handler that only asks the activity to show its VPN address popup.
 */
package com.talletia.rdp.activity;

import android.view.View;

class VpnSelectClickListener implements View.OnClickListener {

	final ConfigActivity activity;

	VpnSelectClickListener(ConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showVpnPopup();
	}
}
