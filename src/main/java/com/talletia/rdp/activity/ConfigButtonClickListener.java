/*
 * Click handler on RemoteDeskActivity that opens the network popup.
 */
package com.talletia.rdp.activity;

import android.view.View;

/**
 * Config button: shows the network popup.
 */
class ConfigButtonClickListener implements View.OnClickListener {

	final RemoteDeskActivity activity;

	ConfigButtonClickListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes any open dropdown first, so it is not left showing under the popup.
		activity.closeDropdownIfOpen();
		activity.showPopupwindow(activity.createNetworkPopup());
	}
}
