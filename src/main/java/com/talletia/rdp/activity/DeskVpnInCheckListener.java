/*
 * Click handler for the inner-network choice on RemoteDeskActivity.
 */
package com.talletia.rdp.activity;

import android.view.View;

/**
 * Inner network: no VPN; stored as irai_vpn false.
 */
class DeskVpnInCheckListener implements View.OnClickListener {

	final RemoteDeskActivity activity;

	DeskVpnInCheckListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The field, the irai_vpn preference and the VPN address row change together. commit
		// writes synchronously.
		activity.vpnEnabled = false;
		activity.prefsEditor.putBoolean("irai_vpn", false);
		activity.prefsEditor.commit();
		activity.vpnIpLayout.setVisibility(View.GONE);
	}
}
