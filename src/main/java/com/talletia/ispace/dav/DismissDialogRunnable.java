/*
 * Closes a DownloadTask's progress dialog; it is posted to the UI thread once both queues are
 * empty.
 */
package com.talletia.ispace.dav;

class DismissDialogRunnable implements Runnable {
	final DownloadTask task;

	DismissDialogRunnable(DownloadTask downloadTask) {
		task = downloadTask;
	}

	@Override
	public void run() {
		this.task.progressDialog.dismiss();
	}
}
