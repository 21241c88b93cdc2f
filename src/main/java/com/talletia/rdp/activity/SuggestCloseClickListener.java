package com.talletia.rdp.activity;

import android.view.View;

/**
 * Close mark of the suggest popup: takes the popup off the screen.
 */
class SuggestCloseClickListener extends AboutCloseClickListener {

	SuggestCloseClickListener(RemoteDeskActivity activity, View popup) {
		super(activity, popup);
	}
}
