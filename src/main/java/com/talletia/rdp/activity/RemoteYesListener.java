/*
 * Dialog button handler that dismisses the dialog and then finishes the activity it was built
 * with.
 */
package com.talletia.rdp.activity;

import android.app.Activity;
import android.content.DialogInterface;

class RemoteYesListener implements DialogInterface.OnClickListener {

	final Activity activity;

	RemoteYesListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dismiss comes before finish, so the dialog window is closed before the activity
		// goes.
		dialog.dismiss();
		activity.finish();
	}
}
