/*
 * Reference-counted front for one lazily created NetworkChecker. Each start raises the count,
 * replaces the listener and starts checking if the checker is idle. Checking halts only when stop
 * calls bring the count back to zero. Results reach the listener through CheckListenerAdapter and
 * the two dispatch methods.
 */
package com.talletia.mspice;

import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.ui.callback.ConnectionState;

public class NetCheckManager {

	private static final String TAG = "CheckNetAndSpeendAction";
	private static NetCheckManager instance = null;
	private NetworkChecker checker = null;
	private static int startCount = 0;
	private CheckListenerAdapter adapter = null;
	private NetCheckListener listener = null;

	private NetCheckManager() {

	}

	public static NetCheckManager getInstance() {
		if (instance == null) {
			instance = new NetCheckManager();
		}
		return instance;
	}

	void dispatchState(BaseResponse state) {
		if (listener != null) {
			listener.onDeviceInfo(state);
		}
	}

	void dispatchNetState(ConnectionState state) {
		if (listener != null) {
			listener.onConnectionState(state);
		}
	}

	/** 可多次调用，需与 stop() 成对使用 */
	public void start(NetCheckListener listener) {

		startCount++;
		// The latest caller's listener replaces any earlier one, so only one receiver gets
		// results.
		this.listener = listener;
		if (checker == null) {
			checker = new NetworkChecker();
			adapter = new CheckListenerAdapter(this);
			checker.setListener(adapter);
		}

		if (!checker.isRunning()) {
			// The second argument, AppSettings.isVpnAdIpEmpty(), selects NetworkChecker's LAN
			// mode.
			checker.startCheck(AppSettings.getIraiAdIp(),
					AppSettings.isVpnAdIpEmpty());
		}
	}

	public void stop() {
		startCount--;
		if (checker != null && checker.isRunning() && (startCount == 0)) {
			checker.stopCheck();
		}
		if (startCount == 0) {
			listener = null;
		}
	}

}
