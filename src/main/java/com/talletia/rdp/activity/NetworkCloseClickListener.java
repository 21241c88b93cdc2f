package com.talletia.rdp.activity;

import android.view.View;

/**
 * Close mark of the network popup: takes the popup off the screen.
 */
class NetworkCloseClickListener extends AboutCloseClickListener {

	NetworkCloseClickListener(RemoteDeskActivity activity, View popup) {
		super(activity, popup);
	}
}
