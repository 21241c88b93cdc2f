/*
 * Shows the crash prompt as a toast from a separate thread, which needs its own Looper. loop()
 * does not return, so the thread runs until the process is killed.
 */
package com.talletia.mspice;

import android.os.Looper;
import android.widget.Toast;

import com.zhejiang.mobile.R;

class CrashToastThread extends Thread {

	final CrashHandler owner;

	CrashToastThread(CrashHandler h) {
		owner = h;
	}

	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(
				owner.context,
				owner.context.getResources().getString(
						R.string.Crash_error_prompt), Toast.LENGTH_LONG)
				.show();
		Looper.loop();
	}
}
