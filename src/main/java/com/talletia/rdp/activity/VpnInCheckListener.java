package com.talletia.rdp.activity;

import android.view.View;

class VpnInCheckListener implements View.OnClickListener {

	final ConfigActivity activity;

	VpnInCheckListener(ConfigActivity activity) {
		this.activity = activity;
	}

	/**
	 * Inner network: no VPN, so the VPN address field is hidden.
	 */
	@Override
	public void onClick(View v) {
		activity.useIraiVpn = false;
		activity.vpnIpLabelLayout.setVisibility(View.GONE);
		activity.vpnIpEditText.setVisibility(View.GONE);
		activity.vpnSelectView.setVisibility(View.GONE);
	}
}
