/*
 * Starts one ping round per timer tick: builds a config from the stored host and count and hands
 * it, with a MSG_NETSPEED message, to the manager's ping runner. It then arms a 5 second timeout
 * message, which PingHandler removes when it handles the MSG_NETSPEED message.
 */
package com.talletia.mspice.util;

import android.os.Message;

import com.talletia.mspice.request.ping.PingConfig;

import java.util.TimerTask;

class PingTask extends TimerTask {
	final int count;
	final String host;
	final PingManager pinger;
	
	PingTask(PingManager pinger, int count, String host)
	{
		this.pinger = pinger;
		this.count = count;
		this.host = host;
	}
		
	@Override
	public void run() {
		Message msg = pinger.handler.obtainMessage(PingHandler.MSG_NETSPEED);
		PingConfig config = new PingConfig();
		config.count = count;
		config.host = host;
		pinger.speedMonitor.execute(config, msg);
		pinger.handler.sendEmptyMessageDelayed(PingHandler.MSG_TIMEOUT, PingHandler.MSG_TIMEOUT);
	}
}
