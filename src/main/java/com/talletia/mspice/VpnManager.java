/*
 * Starts and stops a VPN through the util VpnManager helper and turns that helper's callbacks into
 * one BaseResponse sent to a VpnStateListener. startVpn stores the connection parameters in
 * fields. It then either reuses an address cached by VpnIpHandler or resolves the VPN address in
 * the background with RawUrlTask, after which VpnIpHandler starts the helper. The same state
 * object is updated and handed over on every event, with one result code per kind: 0 success, 1
 * address failure, 2 exit, 3 I/O error, 4 reconnect, 5 closed with error, 6 service error, 7
 * network error.
 */
package com.talletia.mspice;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.zhejiang.mobile.R;
import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.bean.VpnConnectAction;
import com.talletia.mspice.net.task.RawUrlTask;
import com.talletia.mspice.util.Logger2;
import com.talletia.mspice.util.ResourceUtil;
import com.talletia.mspice.util.VpnEventListener;

import java.util.HashMap;
import java.util.Map;

public class VpnManager implements VpnEventListener {

	public static final String TAG = VpnManager.class.getSimpleName();

	public final static int DEFAULT_TIMEOUT = 20000;

	public static final int DEFAULT_TYPE = 0;

	/**
	 * Set by each constructor call, so getInstance returns the most recently built manager, or
	 * null before the first one exists.
	 */
	private static VpnManager instance = null;

	Activity activity;

	/**
	 * The helper class has the same simple name as this class, hence the qualified type; it calls
	 * back into this object through VpnEventListener.
	 */
	com.talletia.mspice.util.VpnManager vpnHelper;

	VpnStateListener listener;

	private VpnIpHandler ipHandler;

	/**
	 * Optional; only onVpnConnectClosed uses it, sending a what-value 5 message for error code 0
	 * when a handler is set.
	 */
	private Handler handler = null;

	RawUrlTask ipResolver;

	/**
	 * One shared object, so listeners receive the same instance each time; a value read later
	 * reflects the latest event, not the one that was delivered.
	 */
	BaseResponse state;

	String vpnAddr;

	String username;

	String password;

	/**
	 * Maps a VPN address string to its resolved address; entries are only added, never removed.
	 */
	Map<String, String> ipCache;

	int vpnType;

	/**
	 * Creates the helper with this object as its event listener and makes this object the one
	 * getInstance returns.
	 */
	public VpnManager(VpnStateListener l) {
		listener = l;
		ipHandler = new VpnIpHandler(this);
		ipCache = new HashMap<String, String>();
		state = new VpnConnectAction();
		vpnHelper = new com.talletia.mspice.util.VpnManager(this);
		ipResolver = new RawUrlTask();
		instance = this;
	}

	public static VpnManager getInstance() {
		return instance;
	}

	@Override
	public void onVpnConnectClosed(int vpnError) {
		Logger2.debug(TAG, "onVpnConnectClosed");
		state.setResult(5);
		int errorId = R.string.VPN_ERROR;
		switch (vpnError) {
		case -1:
			Logger2.debug(TAG, "---login failed,VPN_SERVICE_UNKWON_ERROR---");
			errorId = R.string.VPN_SERVICE_UNKWON_ERROR;
			break;
		case 2:
			Logger2.debug(TAG, "---login failed, VPN_SERVICE_USER_PASSWD_ERROR---");
			errorId = R.string.VPN_SERVICE_USER_PASSWD_ERROR;
			break;
		case 17:
			Logger2.debug(TAG, "---login failed, VPN_SERVICE_USER_INVALID---");
			errorId = R.string.VPN_SERVICE_USER_INVALID;
			break;
		case 5:
			Logger2.debug(TAG, "---login failed, VPN_SERVICE_MAX_ONLINE---");
			errorId = R.string.VPN_SERVICE_MAX_ONLINE;
			break;
		case 8:
			Logger2.debug(TAG, "---login failed, VPN_SERVICE_USER_LOCKED---");
			errorId = R.string.VPN_SERVICE_USER_LOCKED;
			break;
		case 1:
			Logger2.debug(TAG, "---receive VPN_SERVICE_DATA_ERROR---");
			errorId = R.string.VPN_SERVICE_DATA_ERROR;
			break;
		case 6:
			Logger2.debug(TAG, "---receive VPN_SERVICE_NOT_MATHCH---");
			errorId = R.string.VPN_SERVICE_NOT_MATHCH;
			break;
		case 0:
			Logger2.debug(TAG, "---receive VPN_SERVICE_LOGIN_AGAIN---");
			errorId = R.string.VPN_SERVICE_LOGIN_AGAIN;
			// Code 0 also posts to the external handler, when one is set, before the listener
			// callback below.
			if (handler != null) {
				handler.sendEmptyMessage(5);
			}
			break;
		case 4:
			Logger2.debug(TAG, "---receive VPN_SERVICE_DATA_ERROR---");
			errorId = R.string.VPN_SERVICE_FILE_REQ_ERROR;
			break;
		case 7:
			Logger2.debug(TAG,
					"---receive VPN_SERVICE_VALID_CODE_ERROR---");
			errorId = R.string.VPN_SERVICE_VALID_CODE_ERROR;
			break;
		case 9:
			Logger2.debug(TAG, "---receive VPN_SERVICE_PUBLIC_ERROR---");
			errorId = R.string.VPN_SERVICE_PUBLIC_ERROR;
			break;
		case 18:
			Logger2.debug(TAG, "---login failed, VPN_SERVICE_TIME_OUT_ERROR---");
			errorId = R.string.vpnnetwork_err;
			break;
		case 2012:
			Logger2.debug(TAG,
					"---receive VPN_SERVICE_GET_TAP_INFO_FAILED---");
			errorId = R.string.VPN_SERVICE_GET_TAP_INFO_FAILED;
			break;
		case 2013:
			Logger2.debug(TAG,
					"---receive VPN_SERVICE_GET_IP_RES_FAILED---");
			errorId = R.string.VPN_SERVICE_GET_IP_RES_FAILED;
			break;
		case 2014:
			Logger2.debug(TAG, "---receive VPN_SERVICE_GET_SA_FAILED---");
			errorId = R.string.VPN_SERVICE_GET_SA_FAILED;
			break;
		case 2015:
			Logger2.debug(TAG,
					"---receive VPN_SERVICE_HANDSHAKE_FAILED---");
			errorId = R.string.VPN_SERVICE_HANDSHAKE_FAILED;
			break;
		case 10:
			Logger2.debug(TAG, "---login failed, VPN_SERVICE_USER_DISABLE---");
			errorId = R.string.VPN_SERVICE_USER_DISABLE;
			break;
		case 13:
			Logger2.debug(TAG, "---login failed, VPN_SERVICE_IP_LOCKED---");
			errorId = R.string.VPN_SERVICE_IP_LOCKED;
			break;
		case 3:
			Logger2.debug(TAG,
					"---login failed, VPN_SERVICE_LOCAL_AUTH_FAIL---");
			errorId = R.string.VPN_SERVICE_LOCAL_AUTH_FAIL;
			break;
		case 11:
			Logger2.debug(TAG, "---login failed, VPN_SERVICE_TIME_LIMIT---");
			errorId = R.string.VPN_SERVICE_TIME_LIMIT;
			break;
		case 12:
			Logger2.debug(TAG, "---login failed, VPN_SERVICE_PERIOD_ERROR---");
			errorId = R.string.VPN_SERVICE_PERIOD_ERROR;
			break;
		case 19:
			Logger2.debug(TAG,
					"---login failed, VPN_SERVICE_ONLINT_TIME_OVER---");
			errorId = R.string.VPN_SERVICE_ONLINT_TIME_OVER;
			break;
		case 14:
			Logger2.debug(TAG,
					"---login failed, VPN_SERVICE_PERIOD_ERROR---");
			errorId = R.string.VPN_SERVICE_IP_LOCKED_CODE;
			break;
		case 23:
			Logger2.debug(TAG,
					"---login failed, VPN_SERVICE_NO_RESOURCE---");
			errorId = R.string.VPN_SERVICE_NO_RESOURCE;
			break;
		case 15:
			Logger2.debug(TAG,
					"---login failed, VPN_SERVICE_BROWSER_DENIED---");
			errorId = R.string.VPN_SERVICE_BROWSER_DENIED;
			break;
		case 16:
			Logger2.debug(TAG,
					"---login failed, VPN_SERVICE_HELPER_DENIED---");
			errorId = R.string.VPN_SERVICE_HELPER_DENIED;
			break;
		case 25:

			Logger2.debug(TAG,
					"---login failed, VPN_SERVICE_USER_INVALID---");
			errorId = R.string.VPN_SERVICE_USER_INVALID;
			break;
		case 22:
			Logger2.debug(TAG,
					"---login failed, VPN_SERVICE_KICK_USER, Now start kickUser!!!---");
			errorId = R.string.VPN_SERVICE_KICK_USER;
			break;
		case 20:
			Logger2.debug(TAG,
					"---login failed, VPN_SERVICE_TACACS_CON_FAIL---");
			errorId = R.string.VPN_SERVICE_TACACS_CON_FAIL;
			break;
		case 21:
			Logger2.debug(TAG,
					"---login failed, VPN_SERVICE_TACACS_AUTH_FAIL---");
			errorId = R.string.VPN_SERVICE_TACACS_AUTH_FAIL;
			break;
		case 2017:
			Logger2.debug(TAG, "---login failed, need restart phone?---");
			errorId = R.string.VPN_SERVICE_NEED_RESTART;
			break;
		default:
			break;
		}

		state.setMessage(ResourceUtil.getString(errorId));
		((VpnConnectAction) state).setErrorCode(vpnError);
		if (listener != null) {
			listener.onStateChanged(state);
		}
	}
	
	

	/**
	 * The parameters are stored in fields that VpnIpHandler reads later. A second call before
	 * resolution finishes replaces the pending one, whose result is then dropped.
	 */
	public void startVpn(Activity act,String VPNAddr, String username, String password,
			int vpnType) {
		this.vpnAddr = VPNAddr;
		this.username = username;
		this.password = password;
		this.activity = act;
		this.vpnType = vpnType;
		Logger2.debug(TAG, "startVpn : vpnAddr = " + VPNAddr
				+ ", username = " + username);
		// Resolution and connection happen only when prepareVpn returns false; on true, this call
		// ends after storing the parameters.
		if (!vpnHelper.prepareVpn(activity)) {
			if (!ipCache.containsKey(vpnAddr)) {
				ipResolver = new RawUrlTask();
				// The resolver travels in msg.obj so that VpnIpHandler can tell this request apart
				// from one that a later call replaced.
				Message msg = ipHandler.obtainMessage(VpnIpHandler.MSG_GET_IP_ADDR, ipResolver);
				ipResolver.execute(vpnAddr, msg);
			} else {
				// Cache hit: connects at once with the previously resolved address, with no
				// network lookup.
				vpnHelper.startVpn(activity, ipCache.get(vpnAddr), vpnType,
						username, password);
			}
		}
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public Handler getHandler() {
		return handler;
	}
	
	public boolean isRunning() {
		// Reports whether the helper is online, not whether a startVpn call is still pending.
		return vpnHelper.isOnline();
	}

	

	public void stopVpn() {
		Logger2.debug(TAG, "stopVpn");
		vpnHelper.stopVpn();
	}

	@Override
	public void onVpnConnectSuccess() {
		Logger2.info(TAG, "onVpnConnectSuccess");
		state.setResult(0);
		state.setMessage("onVpnConnectSuccess");
		if (listener != null) {
			listener.onStateChanged(state);
		}
	}

	@Override
	public void onVpnConnectExit() {
		Logger2.info(TAG, "onVpnConnectExit");
		state.setResult(2);
		state.setMessage(ResourceUtil.getString(R.string.VPN_ERROR));
		if (listener != null) {
			listener.onStateChanged(state);
		}
	}

	@Override
	public void onVpnConnectIOError() {
		Logger2.info(TAG, "onVpnConnectIOERROR");
		state.setResult(3);
		state.setMessage(ResourceUtil.getString(R.string.VPN_SERVICE_CONNECT_IOERROR));
		if (listener != null) {
			listener.onStateChanged(state);
		}
	}

	@Override
	public void onVpnReConnect() {
		Logger2.info(TAG, "onVpnReConnect");
		state.setResult(4);
		state.setMessage("onVpnReConnect");
		if (listener != null) {
			listener.onStateChanged(state);
		}
	}

	@Override
	public void onVpnServiceError() {
		state.setResult(6);
		state.setMessage(ResourceUtil.getString(R.string.VPN_ERROR));
		if (listener != null) {
			listener.onStateChanged(state);
		}
	}

	@Override
	public void onVpnNetworkError() {
		state.setResult(7);
		state.setMessage(ResourceUtil.getString(R.string.vpnnetwork_err));
		if (listener != null) {
			listener.onStateChanged(state);
		}
	}

}
