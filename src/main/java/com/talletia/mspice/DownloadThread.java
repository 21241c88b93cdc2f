package com.talletia.mspice;

import android.os.Handler;
import android.os.Looper;

class DownloadThread extends Thread {
	final DownloadTask task;

	DownloadThread(DownloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		super.run();
		final String result = task.download();
		// The result is handled on the main thread, as onPostExecute handles it.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				task.handleResult(result);
			}
		});
	}
}
