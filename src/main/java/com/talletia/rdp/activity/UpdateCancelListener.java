/*
 * Dialog button handler that only dismisses the dialog, so no download page opens and the screen
 * stays.
 */
package com.talletia.rdp.activity;

import android.content.DialogInterface;

/**
 * Update refused: the dialog closes.
 */
class UpdateCancelListener implements DialogInterface.OnClickListener {

	final RemoteDeskActivity activity;

	UpdateCancelListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
