package com.talletia.rdp.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class VpnMessageHandler extends Handler {

	final ConfigActivity activity;

	VpnMessageHandler(ConfigActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	/**
	 * VPN address list: what 1 selects the entry at "selIndex", what 2 deletes the one at "delIndex".
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.vpnIpEditText.setText(activity.vpnList.get(msg.getData().getInt("selIndex")));
			activity.dismissVpnPopup();
			break;
		case 2:
			activity.vpnList.remove(msg.getData().getInt("delIndex"));
			activity.vpnAdapter.notifyDataSetChanged();
			break;
		}
	}
}
