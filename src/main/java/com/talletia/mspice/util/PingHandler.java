/*
 * Receives ping messages on the thread that created it and reports to the manager's listener: a
 * completed ping delivers its result, and a timeout delivers null. MSG_TIMEOUT serves both as the
 * message code and, in PingTask, as its 5000 ms delay.
 */
package com.talletia.mspice.util;

import android.os.Handler;
import android.os.Message;

import com.talletia.mspice.request.ping.PingResult;

class PingHandler extends Handler {
	public static final int MSG_NETSPEED = 0;
	public static final int MSG_TIMEOUT = 1000 * 5;
	
	final PingManager pinger;
	
	PingHandler(PingManager pinger)
	{
		super();
		this.pinger = pinger;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_TIMEOUT:
			if (pinger.listener != null)
				pinger.listener.onScanResult(null);
			break;
		case MSG_NETSPEED:
			// Cancels the pending timeout so the listener is not also handed null for this round.
			removeMessages(MSG_TIMEOUT);
			PingResult pingResult = (PingResult) pinger.speedMonitor.run();
			if (pingResult != null)
				Logger2.debug(PingManager.TAG, "MSG_NETSPEED_STATE " + pingResult.toString());
			if (pinger.listener != null)
				pinger.listener.onScanResult(pingResult);
			break;
		}
	}
}
