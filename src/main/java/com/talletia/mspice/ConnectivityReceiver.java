/*
 * Restarts a running network check when the system reports a connectivity change, using
 * NetworkChecker's shared counter, running flag and handler.
 */
package com.talletia.mspice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.talletia.mspice.util.Logger2;

class ConnectivityReceiver extends BroadcastReceiver {

	final NetworkChecker owner;

	ConnectivityReceiver(NetworkChecker o) {
		owner = o;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equalsIgnoreCase(
				ConnectivityManager.CONNECTIVITY_ACTION)) {
			// The counter lives on the owner and nothing resets it, so only the very first
			// broadcast after registration is skipped.
			owner.connChangeCount++;
			// 过滤第一次接收android.net.conn.CONNECTIVITY_CHANGE事件
			if (owner.running && owner.connChangeCount > 1) {
				Logger2.debug(NetworkChecker.TAG,
						"Receiver Broadcast: android.net.conn.CONNECTIVITY_CHANGE");
				// stopCheck removes any queued restart first, so the restart queued next is the
				// only one pending.
				owner.stopCheck();
				owner.handler.sendEmptyMessageDelayed(
						NetworkCheckHandler.MSG_RESTART_CHECK,
						NetworkCheckHandler.TIMEOUT_DELAY);
			}
		}
	}

}
