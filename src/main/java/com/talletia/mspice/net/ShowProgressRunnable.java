/*
 * Creates and shows a progress dialog, storing it on the SuggestionSender so
 * CancelProgressRunnable can cancel it.
 */
package com.talletia.mspice.net;

import android.app.ProgressDialog;

class ShowProgressRunnable implements Runnable {
	final SuggestionSender owner;

	ShowProgressRunnable(SuggestionSender sendSgst) {
		owner = sendSgst;
	}

	@Override
	public void run() {
		owner.progressDialog = new ProgressDialog(owner.activity);
		owner.progressDialog.show();
	}
}
