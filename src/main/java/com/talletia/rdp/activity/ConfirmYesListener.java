/*
 * Confirm listener for a dialog: it closes the dialog and then finishes the activity.
 */
package com.talletia.rdp.activity;

import android.app.Activity;
import android.content.DialogInterface;

class ConfirmYesListener implements DialogInterface.OnClickListener {

	final Activity activity;

	ConfirmYesListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissed first, so the dialog is no longer showing when the activity finishes.
		dialog.dismiss();
		activity.finish();
	}
}
