/*
 * Dialog button handler that only dismisses the dialog, so the login screen stays open with its
 * state unchanged.
 */
package com.talletia.rdp.activity;

import android.content.DialogInterface;

/**
 * Mobile network accepted: the dialog closes.
 */
class MobileTipsConfirmListener implements DialogInterface.OnClickListener {

	final RemoteDeskActivity activity;

	MobileTipsConfirmListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
