package com.talletia.rdp.activity;

import android.content.SharedPreferences;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {

	final ConfigActivity activity;

	PositiveClickListener(ConfigActivity activity) {
		this.activity = activity;
	}

	/**
	 * Stores both addresses, the VPN choice and the resolution in "zte_remote", puts new addresses
	 * at the head of their history lists, and closes the screen.
	 */
	@Override
	public void onClick(View v) {
		String irai = activity.iraiIpEditText.getText().toString().trim();
		String vpn = activity.vpnIpEditText.getText().toString().trim();
		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putString("irai_adIp", irai);
		editor.putString("vpn_adIp", vpn);
		editor.putBoolean("irai_vpn", activity.useIraiVpn);
		editor.putString("resolution", String.valueOf(activity.resolution));
		editor.commit();
		if (irai.length() > 0 && !activity.iraiList.contains(irai)) {
			activity.iraiList.add(0, irai);
			activity.saveIraiList();
		}
		if (vpn.length() > 0 && !activity.vpnList.contains(vpn)) {
			activity.vpnList.add(0, vpn);
			activity.saveVpnList();
		}
		activity.finish();
	}
}
