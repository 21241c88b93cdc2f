/*
 * Click handler on RemoteDeskActivity that opens the about popup.
 */
package com.talletia.rdp.activity;

import android.view.View;

/**
 * About button: shows the about popup.
 */
class AboutButtonClickListener implements View.OnClickListener {

	final RemoteDeskActivity activity;

	AboutButtonClickListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes any open dropdown first, so it is not left showing under the popup.
		activity.closeDropdownIfOpen();
		activity.showPopupwindow(activity.createAboutPopup());
	}
}
