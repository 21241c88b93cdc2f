package com.talletia.rdp.activity;

import android.view.View;

/**
 * Close mark of the about popup, and of the popups whose close listeners extend it: takes the popup off the screen.
 */
class AboutCloseClickListener implements View.OnClickListener {

	final RemoteDeskActivity activity;
	final View popup;

	AboutCloseClickListener(RemoteDeskActivity activity, View popup) {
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
