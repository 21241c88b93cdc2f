package com.talletia.rdp.activity;

import android.view.View;

/**
 * A touch on the empty space around the network panel closes the popup.
 */
class NetworkPopupTouchListener extends AboutPopupTouchListener {

	NetworkPopupTouchListener(RemoteDeskActivity activity, View popup) {
		super(activity, popup);
	}
}
