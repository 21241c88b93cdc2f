package com.talletia.rdp.activity;

import android.view.View;

/**
 * Suggestion link of the about popup: the about popup gives way to the suggestion popup.
 */
class AboutSuggestClickListener implements View.OnClickListener {

	final RemoteDeskActivity activity;
	final View popup;

	AboutSuggestClickListener(RemoteDeskActivity activity, View popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		activity.rootLayout.removeView(popup);
		activity.showPopupwindow(activity.createSuggestPopup());
	}
}
