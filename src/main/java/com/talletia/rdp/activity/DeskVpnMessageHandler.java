package com.talletia.rdp.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talletia.mspice.model.bean.LoginResult;
import com.zhejiang.mobile.R;

/**
 * Messages of the login screen: 0 the 20 s VPN timeout, 1 the iRAI config reply, 2 the cloud config
 * reply (obj the reply text, null on failure), 3 the login reply (obj a LoginResult).
 */
class DeskVpnMessageHandler extends Handler {

	final RemoteDeskActivity activity;

	DeskVpnMessageHandler(RemoteDeskActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.vpnServiceManager.stop();
			activity.resetLoginButton();
			activity.messageHelper.showMessage(R.string.VPN_SERVICE_UNKWON_ERROR, 100);
			break;
		case 1:
			activity.recordNetSpeedFromAddress(msg.obj == null ? "" : (String) msg.obj);
			break;
		case 2:
			activity.recordNetSpeedFromVpn(msg.obj == null ? "" : (String) msg.obj);
			break;
		case 3:
			activity.resetLoginButton();
			activity.handleLoginResult((LoginResult) msg.obj);
			break;
		}
	}
}
