/*
 * Dialog button handler that only dismisses the dialog; the login screen stays open and nothing is
 * retried.
 */
package com.talletia.rdp.activity;

import android.content.DialogInterface;

/**
 * No network, cancelled: the dialog closes.
 */
class NetTipsCancelListener implements DialogInterface.OnClickListener {

	final RemoteDeskActivity activity;

	NetTipsCancelListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
