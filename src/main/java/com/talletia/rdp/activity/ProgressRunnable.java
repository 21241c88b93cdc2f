/*
 * Runs on a worker thread. It posts progress 0 to 100 through progressHandler, sleeping
 * SPLASH_DELAY ms after each step, then starts intent and finishes the welcome activity.
 */
package com.talletia.rdp.activity;

import android.content.Intent;
import android.os.Message;

/** Runs the splash bar from 0 to 100, then starts the intent and closes the splash. */
class ProgressRunnable implements Runnable {
	private final WelcomeActivity activity;
	private final Intent intent;

	ProgressRunnable(WelcomeActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
		// This sends 101 messages, so the whole wait is 101 times SPLASH_DELAY.
		for (int i = 0; i <= 100; i++) {
			Message msg = activity.progressHandler.obtainMessage();
			msg.arg1 = i;
			activity.progressHandler.sendMessage(msg);
			try {
				Thread.sleep(WelcomeActivity.SPLASH_DELAY);
			} catch (InterruptedException e) {
				// An interrupt ends the splash without starting the next screen.
				return;
			}
		}
		activity.startActivity(intent);
		activity.finish();
	}
}
