/*
 * Runs one action at display priority on whatever thread runs it, and posts its TaskInfo to the
 * given handler with the key type as what; with a null handler the action still runs, but its
 * result is dropped.
 */
package com.talletia.ispace.dav;

import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.talletia.ispace.core.AbstractTask;
import com.talletia.ispace.core.TaskInfo;

public class RequestRunnable implements Runnable {
		
	private AbstractTask request;
	private Handler resultHandler;
	
	public RequestRunnable(AbstractTask action, Handler handler) {
		request = action;
		resultHandler = handler;
	}

		public void run() {
			Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY);
			TaskInfo info = request.createInfo();
			if (resultHandler != null) {
				Message msg = Message.obtain(resultHandler);
				msg.what = request.getTaskKey().getType();
				msg.obj = info;
				msg.sendToTarget();
			}
		}
}
