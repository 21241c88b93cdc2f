/*
 * Cancels the progress dialog that ShowProgressRunnable stored on the owning SuggestionSender.
 */
package com.talletia.mspice.net;

class CancelProgressRunnable implements Runnable {
	final SuggestionSender owner;

	CancelProgressRunnable(SuggestionSender sendSgst) {
		owner = sendSgst;
	}

	@Override
	public void run() {
		owner.progressDialog.cancel();
	}
}
