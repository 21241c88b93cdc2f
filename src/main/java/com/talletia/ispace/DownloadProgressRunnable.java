/*
 * Updates the owner's progress dialog text on the UI thread by filling download_progress with the
 * value plus '%', so 42 gives '42%'.
 */
package com.talletia.ispace;

import com.zhejiang.mobile.R;

class DownloadProgressRunnable implements Runnable {
	final DownloadHelper owner;
	final long progress;

	DownloadProgressRunnable(DownloadHelper owner, long progress) {
		super();
		this.owner = owner;
		this.progress = progress;
	}

	@Override
	public void run() {
		owner.progressDialog.setMessage(owner.context.getResources().getString(
				R.string.download_progress, progress + "%"));
	}
}
