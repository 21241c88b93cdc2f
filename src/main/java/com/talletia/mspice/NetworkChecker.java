/*
 * Classifies the connection into a ConnectionState and reports it, together with resolver device
 * info, through a ConnectionListener, repeating until stopped. startCheck sets a first state from
 * the active network type, then starts a ping and a resolver query in the background. Each task
 * posts a message to NetworkCheckHandler, which reads and writes the fields here (state, checked,
 * lanMode, targetHost and the tasks). ConnectivityReceiver and the handler both restart the cycle
 * by calling stopCheck and then startCheck.
 */
package com.talletia.mspice;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Message;

import com.talletia.mspice.request.ping.PingConfig;
import com.talletia.mspice.request.ping.PingResult;
import com.talletia.mspice.request.ping.PingTask;
import com.talletia.mspice.net.task.NetworkSpeedTask;
import com.talletia.mspice.ui.callback.ConnectionListener;
import com.talletia.mspice.ui.callback.ConnectionState;
import com.talletia.mspice.util.AppContext;
import com.talletia.mspice.util.Logger2;
import com.talletia.mspice.util.NetworkUtil;
import com.talletia.mspice.util.StringUtils;

public class NetworkChecker {

	public static final String TAG = NetworkChecker.class
			.getSimpleName();

	ConnectionState state = ConnectionState.IDLE;

	private AppConfig vpnHelper;

	ConnectionListener listener;

	NetworkCheckHandler handler;

	PingTask speedChecker;

	NetworkSpeedTask iraiResolver;

	private PingConfig speedConfig;

	boolean running;

	String targetHost;

	private ConnectivityReceiver connReceiver;

	int connChangeCount = 0;

	boolean lanMode;

	/**
	 * Set by whichever step first produces a state; MSG_TIMEOUT reports TIMEOUT only while this is
	 * still false.
	 */
	boolean checked;

	/**
	 * The receiver is registered on the application context, so a new instance starts listening
	 * for connectivity changes at once. initVpnHelper must run before initSpeedConfig, which reads
	 * the ping host from vpnHelper.
	 */
	public NetworkChecker() {
		handler = new NetworkCheckHandler(this);
		speedChecker = new PingTask();
		iraiResolver = new NetworkSpeedTask();
		initVpnHelper();
		registerConnReceiver();
		initSpeedConfig();
	}

	/**
	 * For example, 0 % loss gives INTERNET, 100 % loss gives LAN, and a null result gives UNKNOWN.
	 */
	ConnectionState classifyNetwork(PingResult result) {
		ConnectionState mState = ConnectionState.INTERNET;
		if (result == null) {
			mState = ConnectionState.UNKNOWN;
		} else if (result.getLossPacket() == 100) {
			mState = ConnectionState.LAN;
		}
		return mState;
	}

	/**
	 * The state decides how the resolver result is delivered. IDLE asks for a speed-based LAN or
	 * INTERNET decision, INTERNET queries with a null address, and any other state queries
	 * targetHost.
	 */
	void sendState(ConnectionState state) {
		Message msg = new Message();
		msg.setTarget(handler);
		String ip = targetHost;
		if (state == ConnectionState.IDLE) {
			msg.what = NetworkCheckHandler.MSG_IRAI_CHECK_TYPE_BY_SPEED;
		} else if (state == ConnectionState.INTERNET) {
			msg.what = NetworkCheckHandler.MSG_IRAI_RESULT;
			ip = null;
		} else {
			msg.what = NetworkCheckHandler.MSG_IRAI_RESULT;
		}
		iraiResolver.execute(ip, msg);
	}

	private void initVpnHelper() {
		vpnHelper = new AppConfig();
		vpnHelper.setBaseUrl(vpnHelper.getAppSimpleName());
	}

	private void registerConnReceiver() {
		connReceiver = new ConnectivityReceiver(this);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		AppContext.getContext().registerReceiver(connReceiver, intentFilter);
	}

	private void initSpeedConfig() {
		speedConfig = new PingConfig();
		// With one ping, a single lost packet is already 100 % loss, which classifyNetwork reports
		// as LAN.
		speedConfig.count = 1;
		speedConfig.host = vpnHelper.getInternetPingAddress();
	}

	private void checkIriaState() {
		boolean ifActive = NetworkUtil.isNetworkAvailable();
		boolean ifMobileActive = NetworkUtil.isMobile();
		Logger2.debug(
				TAG,
				"toCheckIria : ifActive = " + ifActive
						+ ", ifMobileActive = " + ifMobileActive);
		// No active network gives NONE and queues a restart 12000 ms later. Mobile data counts as
		// INTERNET outright, so only a non-mobile connection is pinged.
		if (!ifActive) {
			state = ConnectionState.NONE;
			checked = true;
			handler.sendEmptyMessageDelayed(
					NetworkCheckHandler.MSG_RESTART_CHECK,
					NetworkCheckHandler.TIMEOUT_DELAY);
			if (listener != null) {
				listener.onConnectionState(state);
			}
		} else if (ifMobileActive) {
			state = ConnectionState.INTERNET;
			checked = true;
			if (listener != null) {
				listener.onConnectionState(state);
			}
		} else {
			requestSpeed();
		}
	}

	private void requestSpeed() {
		Message msg = new Message();
		msg.what = NetworkCheckHandler.MSG_NETSPEED_STATE;
		msg.setTarget(handler);
		speedChecker.execute(speedConfig, msg);
	}

	public void setListener(ConnectionListener listener) {
		this.listener = listener;
	}

	public boolean isRunning() {
		return running;
	}

	public boolean startCheck(String host) {
		return startCheck(host, false);
	}

	public boolean startCheck(String host, boolean lanMode) {
		boolean ifStart = false;
		if (StringUtils.isNotEmpty(host)) {
			ifStart = true;
			targetHost = host;
			this.lanMode = lanMode;
			// While a check is running, a repeat call only updates targetHost and lanMode, which
			// the next restart uses.
			if (!running) {
				running = true;
				checked = false;
				if (!lanMode) {
					checkIriaState();
					Logger2.debug(TAG, "toStartCheck : " + state);
					// Only the ping branch of checkIriaState leaves state outside NONE and
					// INTERNET, so only then does the speed-based resolver check run alongside the
					// ping.
					if (state != ConnectionState.NONE && state != ConnectionState.INTERNET) {
						sendState(ConnectionState.IDLE);
					}

					handler.sendEmptyMessageDelayed(
							NetworkCheckHandler.MSG_TIMEOUT, 10000);
				} else {
					// LAN mode skips classification and goes straight to a resolver result round.
					sendState(ConnectionState.LAN);
				}
			}
		}
		return ifStart;
	}

	public void stopCheck() {
		running = false;
		checked = false;
		state = ConnectionState.IDLE;
		speedChecker.cancel();
		iraiResolver.cancel();
		handler.removeMessages(NetworkCheckHandler.MSG_NETSPEED_STATE);
		handler.removeMessages(NetworkCheckHandler.MSG_IRAI_CHECK_TYPE_BY_SPEED);
		handler.removeMessages(NetworkCheckHandler.MSG_IRAI_RESULT);
		handler.removeMessages(NetworkCheckHandler.MSG_RESTART_CHECK);
		handler.removeMessages(NetworkCheckHandler.MSG_TIMEOUT);
	}
}
