package com.talletia.rdp.activity;

import android.view.View;

/**
 * Confirm of the network popup: the entered iRAI and VPN addresses are checked and stored, and the popup closes.
 */
class NetworkConfirmClickListener implements View.OnClickListener {

	final RemoteDeskActivity activity;
	final View popup;

	NetworkConfirmClickListener(RemoteDeskActivity activity, View popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		activity.iraiAddress = activity.iraiIpView.getIp();
		activity.vpnAddress = activity.vpnIpEdit.getText().toString().trim();
		activity.saveLoginConfig();
		activity.rootLayout.removeView(popup);
		activity.popupView = null;
		activity.popupShowing = false;
	}
}
