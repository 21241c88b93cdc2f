package com.talletia.rdp.activity;

/**
 * Measures the server speed again: a config request to the iRAI server.
 */
class SpeedRefreshRunnable implements Runnable {

	final RemoteDeskActivity activity;

	SpeedRefreshRunnable(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.fetchConfigFromIrai();
	}
}
