/*
 * Dialog button handler that asks the login activity to open its download page; it does not
 * dismiss the dialog itself.
 */
package com.talletia.rdp.activity;

import android.content.DialogInterface;

/**
 * Update accepted: opens the download page.
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {

	final RemoteDeskActivity activity;

	UpdateConfirmListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.openDownloadPage();
	}
}
