package com.talletia.mspice;

class DownloadThread extends Thread {
	final DownloadTask task;

	DownloadThread(DownloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		super.run();
		task.download();
	}
}
