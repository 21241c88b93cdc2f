package com.talletia.rdp.activity;

/**
 * Second back press: closes the screen.
 */
class ExitRunnable implements Runnable {

	final RemoteDeskActivity activity;

	ExitRunnable(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
