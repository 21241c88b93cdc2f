/*
 * Handler that sets the splash bar from each message's arg1, on the looper of the thread that
 * builds it.
 */
package com.talletia.rdp.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

/** Shows the splash progress sent as msg.arg1. */
class ProgressHandler extends Handler {
	private final ProgressBar progress;

	ProgressHandler(WelcomeActivity activity, ProgressBar progress) {
		this.progress = progress;
	}

	@Override
	public void handleMessage(Message msg) {
		progress.setProgress(msg.arg1);
	}
}
