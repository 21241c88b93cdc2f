/*
 * Dialog button handler that dismisses the dialog held by dialogBuilder rather than the one passed
 * in; the activity stays open.
 */
package com.talletia.rdp.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.talletia.rdp.view.DialogBuilder;

class RemoteCancelListener implements DialogInterface.OnClickListener {

	final Activity activity;
	final DialogBuilder dialogBuilder;

	RemoteCancelListener(Activity activity, DialogBuilder dialogBuilder) {
		this.activity = activity;
		this.dialogBuilder = dialogBuilder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialogBuilder.getDialog().dismiss();
	}
}
