package com.talletia.rdp.activity;

/**
 * Two seconds after a speed is shown: the indicator slides back.
 */
class SpeedResetTask implements Runnable {

	final RemoteDeskActivity activity;

	SpeedResetTask(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.hideListAnimation();
	}
}
