package com.talletia.rdp.activity;

import android.view.View;

/**
 * Close mark of the address popup: takes the popup off the screen.
 */
class AddressCloseClickListener extends AboutCloseClickListener {

	AddressCloseClickListener(RemoteDeskActivity activity, View popup) {
		super(activity, popup);
	}
}
