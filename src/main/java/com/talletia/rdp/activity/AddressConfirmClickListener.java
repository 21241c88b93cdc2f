package com.talletia.rdp.activity;

import android.view.View;

/**
 * Confirm of the address popup: the selected address becomes the iRAI address, and the popup closes.
 */
class AddressConfirmClickListener implements View.OnClickListener {

	final RemoteDeskActivity activity;
	final View popup;

	AddressConfirmClickListener(RemoteDeskActivity activity, View popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedAddress != null) {
			activity.prefsEditor.putString("irai_adIp", activity.selectedAddress);
			activity.prefsEditor.commit();
		}
		activity.rootLayout.removeView(popup);
		activity.popupView = null;
		activity.popupShowing = false;
	}
}
