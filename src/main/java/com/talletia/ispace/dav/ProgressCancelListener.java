/*
 * Cancel listener for the download dialog; it posts a CancelRunnable to the task's handler instead
 * of cancelling on the dialog's thread.
 */
package com.talletia.ispace.dav;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
	final ProgressDialogRunnable owner;

	ProgressCancelListener(ProgressDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.owner.task.handler.post(new CancelRunnable(this));
	}
}
