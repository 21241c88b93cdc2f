/*
 * Cancels the DownloadTask behind a cancelled progress dialog when run.
 */
package com.talletia.ispace.dav;

class CancelRunnable implements Runnable {
	final ProgressCancelListener listener;

	CancelRunnable(ProgressCancelListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.owner.task.cancel();
	}
}
