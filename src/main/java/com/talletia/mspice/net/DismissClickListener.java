/*
 * Button handler that dismisses the dialog whose button was pressed.
 */
package com.talletia.mspice.net;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final ErrorDialogRunnable owner;

	DismissClickListener(ErrorDialogRunnable errDlgRun) {
		owner = errDlgRun;
	}

	@Override
	public void onClick(DialogInterface dlg, int id) {
		dlg.dismiss();
	}
}
