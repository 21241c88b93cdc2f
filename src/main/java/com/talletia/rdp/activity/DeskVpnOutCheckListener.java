/*
 * Click handler for the outer-network choice on RemoteDeskActivity.
 */
package com.talletia.rdp.activity;

import android.view.View;

/**
 * Outer network: through the VPN; stored as irai_vpn true.
 */
class DeskVpnOutCheckListener implements View.OnClickListener {

	final RemoteDeskActivity activity;

	DeskVpnOutCheckListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The field, the irai_vpn preference and the VPN address row change together. commit
		// writes synchronously.
		activity.vpnEnabled = true;
		activity.prefsEditor.putBoolean("irai_vpn", true);
		activity.prefsEditor.commit();
		activity.vpnIpLayout.setVisibility(View.VISIBLE);
	}
}
