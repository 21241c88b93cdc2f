package com.example.sslvpn_android_client;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

/**
 * Starts and stops SSLVPNService and hands its messages on. The connection states 2001 (tunnel up),
 * 2003 (connection closed), 2004 (IO error) and 2005 (tunnel lost, retrying) go to every added
 * handler as the message's what; any other code is an error code of the gateway or of the setup,
 * kept for getErrorCode() when 2003 follows.
 */
public class VPNServiceManager {

	private static final String TAG = "VPNServiceManager";

	private static VPNServiceManager vpnServiceManager = null;

	// 退出VPN时置true，隧道不再重试
	public static boolean isExitFlag = false;

	private List<Handler> handlers = new ArrayList<Handler>();

	private int status = 0;
	private int errorCode = -1;
	private String cookie = null;

	private List<Res_IP> res_IPs = null;
	private List<Res_ShortCut> res_ShortCuts = null;
	private List<Res_Web> res_Webs = null;

	// 最近一次登录的参数，踢出其他用户时重新登录用
	private String ip = null;
	private int port = 443;
	private String username = null;
	private String password = null;

	public static synchronized VPNServiceManager getVpnServiceManager() {
		if (vpnServiceManager == null) {
			vpnServiceManager = new VPNServiceManager();
		}
		return vpnServiceManager;
	}

	public synchronized void addHandler(Handler handler) {
		if (!handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	public void startServiceByLocal(Activity activity, String ip, int port, String username,
			String password) {
		this.ip = ip;
		this.port = port;
		this.username = username;
		this.password = password;
		startService(activity, false);
	}

	/**
	 * Logs in again with the last account and makes the gateway drop the user's other session.
	 */
	public void kickUser(Context context) {
		startService(context, true);
	}

	private void startService(Context context, boolean kick) {
		LogTool.Log(Log.INFO, TAG, "startService " + ip + ":" + port + " kick " + kick);
		isExitFlag = false;
		status = 0;
		errorCode = -1;
		String prefix = SSLVPNService.VPNSERVICE_NAME;
		Intent intent = new Intent(context, SSLVPNService.class);
		intent.putExtra(prefix + ".IP", ip);
		intent.putExtra(prefix + ".PORT", port);
		intent.putExtra(prefix + ".USERNAME", username);
		intent.putExtra(prefix + ".PASSWORD", password);
		intent.putExtra(prefix + ".FLAGKICK", kick);
		context.startService(intent);
	}

	public void stopService(Context context) {
		LogTool.Log(Log.INFO, TAG, "stopService");
		isExitFlag = true;
		if (SSLVPNService.mHandler != null) {
			SSLVPNService.mHandler.sendEmptyMessage(2002);
		}
		context.stopService(new Intent(context, SSLVPNService.class));
	}

	public synchronized void sendMessage(Context context, int code) {
		LogTool.Log(Log.INFO, TAG, "sendMessage " + code);
		if (code >= 2001 && code <= 2005) {
			status = code;
			for (Handler handler : handlers) {
				handler.sendEmptyMessage(code);
			}
		} else {
			errorCode = code;
		}
	}

	public int getStatus() {
		return status;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public boolean isOnline() {
		return status == 2001;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public List<Res_IP> getRes_IPs() {
		return res_IPs;
	}

	public void setRes_IPs(List<Res_IP> res_IPs) {
		this.res_IPs = res_IPs;
	}

	public List<Res_ShortCut> getRes_ShortCuts() {
		return res_ShortCuts;
	}

	public void setRes_ShortCuts(List<Res_ShortCut> res_ShortCuts) {
		this.res_ShortCuts = res_ShortCuts;
	}

	public void setRes_Webs(List<Res_Web> res_Webs) {
		this.res_Webs = res_Webs;
	}
}
