/*
 * Drives NetworkChecker's check cycle. Each message reads the result of the ping or resolver task
 * that posted it, writes the owner's state and checked flag, notifies the listener and queues the
 * next step. After each MSG_IRAI_RESULT, the next round is queued 12000 ms later, so checking
 * repeats until stopCheck removes the queued messages.
 */
package com.talletia.mspice;

import android.os.Handler;
import android.os.Message;

import com.talletia.mspice.bean.IraiSpeedInfo;
import com.talletia.mspice.request.ping.PingResult;
import com.talletia.mspice.ui.callback.ConnectionState;
import com.talletia.mspice.ui.callback.SignalQuality;
import com.talletia.mspice.util.Logger2;

class NetworkCheckHandler extends Handler {
	public static final int MSG_NETSPEED_STATE = 0;
	public static final int MSG_RESTART_CHECK = 1;
	public static final int MSG_LAN_STATE = 2;
	public static final int MSG_IRAI_CHECK_TYPE_BY_SPEED = 3;
	public static final int MSG_IRAI_RESULT = 4;

	public static final int MSG_TIMEOUT = 10000;
	public static final int TIMEOUT_DELAY = 12000;

	final NetworkChecker owner;

	NetworkCheckHandler(NetworkChecker o) {
		owner = o;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_NETSPEED_STATE:
			owner.checked = true;
			PingResult rs = (PingResult) owner.speedChecker.run();
			if (rs != null) {
				Logger2.debug(NetworkChecker.TAG, "MSG_NETSPEED_STATE "
						+ rs.toString());
			}
			owner.state = owner.classifyNetwork(rs);
			Logger2.debug(NetworkChecker.TAG, "MSG_NETSPEED_STATE : "
					+ owner.state);
			if (owner.listener != null) {
				owner.listener.onConnectionState(owner.state);
			}
			break;
		case MSG_LAN_STATE:
			// Starts another resolver round against targetHost. Its MSG_IRAI_RESULT queues the
			// next MSG_LAN_STATE, so LAN mode keeps polling without a restart.
			owner.sendState(ConnectionState.LAN);
			break;
		case MSG_RESTART_CHECK:
			owner.stopCheck();
			owner.startCheck(owner.targetHost, owner.lanMode);
			break;
		case MSG_IRAI_CHECK_TYPE_BY_SPEED:
			owner.checked = true;
			IraiSpeedInfo irai = (IraiSpeedInfo) owner.iraiResolver.run();
			Logger2.debug(NetworkChecker.TAG,
					"MSG_IRAI_CHECK_TYPE_BY_SPEED : " + irai.toString());
			// Only BAD maps to INTERNET; every other quality counts as LAN.
			if (irai.getIraiSpeed() != SignalQuality.BAD) {
				owner.state = ConnectionState.LAN;
			} else {
				owner.state = ConnectionState.INTERNET;
			}
			Logger2.debug(NetworkChecker.TAG, "MSG_IRAI_CHECK_TYPE_BY_SPEED : "
					+ owner.state);
			if (owner.listener != null) {
				owner.listener.onConnectionState(owner.state);
			}
			break;
		case MSG_IRAI_RESULT:
			// Drops a duplicate result still in the queue, so each round gives one device-info
			// callback.
			removeMessages(MSG_IRAI_RESULT);
			IraiSpeedInfo iraiSpeedInfo = (IraiSpeedInfo) owner.iraiResolver.run();
			if (owner.listener != null) {
				owner.listener.onDeviceInfo(iraiSpeedInfo);
			}

			if (!owner.lanMode) {
				owner.handler.sendEmptyMessageDelayed(MSG_RESTART_CHECK,
						TIMEOUT_DELAY);
			} else {
				owner.handler.sendEmptyMessageDelayed(MSG_LAN_STATE,
						TIMEOUT_DELAY);
			}
			break;
		case MSG_TIMEOUT:
			Logger2.debug(NetworkChecker.TAG, "MSG_IRAI_CHECK_TYPE_TIMEOUT");
			if (owner.listener != null) {
				// TIMEOUT is reported only if no step set checked within the 10000 ms since
				// startCheck, and only while a listener is attached.
				if (!owner.checked) {
					owner.state = ConnectionState.TIMEOUT;
					owner.listener.onConnectionState(owner.state);
				}
			}
			// 重要 ， 发送消息， 让获取信号强度动作执行完毕
			owner.sendState(owner.state);
			break;
		default:
			break;

		}
	}
}
