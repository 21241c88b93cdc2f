package com.talletia.rdp.activity;

import android.view.View;

/**
 * Update link of the about popup: opens the download page.
 */
class AboutUpdateClickListener implements View.OnClickListener {

	final RemoteDeskActivity activity;

	AboutUpdateClickListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openDownloadPage();
	}
}
