/*
 * Dismisses the delete confirmation dialog by cancelling it, leaving the selection and host
 * untouched.
 */
package com.talletia.ispace.ui.action;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
	final BottomMenuAction owner;

	DeleteCancelListener(BottomMenuAction owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

	
}
