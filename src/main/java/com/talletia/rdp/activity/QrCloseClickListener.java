package com.talletia.rdp.activity;

import android.view.View;

/**
 * Close mark of the qr popup: takes the popup off the screen.
 */
class QrCloseClickListener extends AboutCloseClickListener {

	QrCloseClickListener(RemoteDeskActivity activity, View popup) {
		super(activity, popup);
	}
}
