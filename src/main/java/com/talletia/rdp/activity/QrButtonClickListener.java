package com.talletia.rdp.activity;

import android.view.View;

/**
 * QR code button: shows the QR code popup.
 */
class QrButtonClickListener implements View.OnClickListener {

	final RemoteDeskActivity activity;

	QrButtonClickListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeDropdownIfOpen();
		activity.showPopupwindow(activity.createQrCodePopup());
	}
}
