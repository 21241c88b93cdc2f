package com.talletia.rdp.activity;

import android.view.View;

/**
 * A touch on the empty space around the qr panel closes the popup.
 */
class QrPopupTouchListener extends AboutPopupTouchListener {

	QrPopupTouchListener(RemoteDeskActivity activity, View popup) {
		super(activity, popup);
	}
}
