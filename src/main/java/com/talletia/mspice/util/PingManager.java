/*
 * Runs a ping to one host at a fixed rate through a Timer: PingTask starts each round and
 * PingHandler passes the outcomes to the listener. The request.ping PingTask is written out in
 * full because an unqualified PingTask here means this package's TimerTask.
 */
package com.talletia.mspice.util;

import com.talletia.mspice.ui.callback.ScanListener;

import java.util.Timer;
import java.util.TimerTask;

public class PingManager 
{
	public static final String TAG = PingManager.class.getSimpleName();
	
	private Timer timer;
	private TimerTask pingTask;

	ScanListener listener;
	PingHandler handler = new PingHandler(this);
	com.talletia.mspice.request.ping.PingTask speedMonitor = new com.talletia.mspice.request.ping.PingTask();
	
	private boolean running;

	public void setListener(ScanListener listener) {
		this.listener = listener;
	}

	public boolean isRunning() {
		return running;
	}

	public boolean startPing(String host) {
		return startPing(host, 1);
	}
	
	public boolean startPing(String host, int count) {
		Logger2.debug(TAG, "startPing : " + host);

		if (!StringUtils.isNotEmpty(host) && running)
			return false;

		// An already scheduled task is kept, so a second start with another host or count changes
		// nothing.
		if (pingTask != null)
			return true;
		if (timer == null)
			timer = new Timer();
		if (pingTask == null)
			pingTask = new PingTask(this, count, host);
		if (timer != null && pingTask != null)
		{
			running = true;
			// The first round runs at once, then one follows every 20000 ms.
			timer.schedule(pingTask, 0, 20000);
		}
			
		return true;
	}

	public void stopPing() {
		running = false;

		if (timer != null)
		{
			timer.cancel();
			// A cancelled Timer cannot be scheduled again, so it is dropped and startPing builds a
			// new one.
			timer = null;
		}

		if (pingTask != null)
		{
			pingTask.cancel();
			pingTask = null;
		}
	}	

}
