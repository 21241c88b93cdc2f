package com.talletia.rdp.activity;

import android.view.View;

class VpnOutCheckListener implements View.OnClickListener {

	final ConfigActivity activity;

	VpnOutCheckListener(ConfigActivity activity) {
		this.activity = activity;
	}

	/**
	 * Outer VPN: the VPN address is used, so its field is shown.
	 */
	@Override
	public void onClick(View v) {
		activity.useIraiVpn = true;
		activity.vpnIpLabelLayout.setVisibility(View.VISIBLE);
		activity.vpnIpEditText.setVisibility(View.VISIBLE);
		activity.vpnSelectView.setVisibility(View.VISIBLE);
	}
}
