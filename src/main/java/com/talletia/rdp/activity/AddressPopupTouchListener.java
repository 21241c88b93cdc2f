package com.talletia.rdp.activity;

import android.view.View;

/**
 * A touch on the empty space around the address panel closes the popup.
 */
class AddressPopupTouchListener extends AboutPopupTouchListener {

	AddressPopupTouchListener(RemoteDeskActivity activity, View popup) {
		super(activity, popup);
	}
}
