package com.talletia.rdp.activity;

import java.util.TimerTask;

/**
 * One second after scheduling: the login button is given back on the UI thread.
 */
class DelayedLoginTask extends TimerTask {

	final RemoteDeskActivity activity;

	DelayedLoginTask(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.resetLoginButton();
			}
		});
	}
}
