package com.talletia.rdp.activity;

import android.view.View;

/**
 * Close mark of the suggest popup: takes the popup off the screen.
 */
class SuggestCloseClickListener implements View.OnClickListener {

	final RemoteDeskActivity activity;
	final View popup;

	SuggestCloseClickListener(RemoteDeskActivity activity, View popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		activity.rootLayout.removeView(popup);
		activity.popupView = null;
		activity.popupShowing = false;
	}
}
