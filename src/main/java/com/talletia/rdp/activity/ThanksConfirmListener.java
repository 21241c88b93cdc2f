/*
 * Dialog button handler that only dismisses the dialog it was clicked in, leaving the screen as it
 * is.
 */
package com.talletia.rdp.activity;

import android.content.DialogInterface;

/**
 * Closes the thanks dialog.
 */
class ThanksConfirmListener implements DialogInterface.OnClickListener {

	final RemoteDeskActivity activity;

	ThanksConfirmListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
