/*
 * Dialog button handler that finishes the login activity instead of only dismissing the dialog, so
 * refusing leaves the screen.
 */
package com.talletia.rdp.activity;

import android.content.DialogInterface;

/**
 * Mobile network refused: the screen closes.
 */
class MobileTipsCancelListener implements DialogInterface.OnClickListener {

	final RemoteDeskActivity activity;

	MobileTipsCancelListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
