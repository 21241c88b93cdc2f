package com.talletia.rdp.activity;

import android.os.Message;
import android.view.View;

/**
 * Login button: with name and password given, logs in to the stored iRAI address, through the VPN
 * when irai_vpn is set (after the VPN permission, see onActivityResult), else directly.
 */
class LoginClickListener implements View.OnClickListener {

	final RemoteDeskActivity activity;

	LoginClickListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String name = activity.nameEdit.getText().toString().trim();
		String password = activity.passwordEdit.getText().toString();
		if (!activity.checkNameAndPassword(name, password)) {
			return;
		}
		activity.remoteHost = name;
		activity.remotePassword = password;
		activity.prefsEditor.putString("irai_name", name);
		activity.prefsEditor.commit();
		activity.ipPrefix = activity.prefs.getString("irai_adIp", "irai.example");
		activity.vpnHost = activity.prefs.getString("vpn_adIp", "vpn.example");
		activity.loginButton.setClickable(false);
		activity.loginProgressDialog.show();
		if (activity.prefs.getBoolean("irai_vpn", true)) {
			if (!activity.vpnServiceManager.prepare(activity)) {
				activity.startVpnConnection();
			}
		} else {
			Message msg = Message.obtain(activity.handler);
			msg.what = 3;
			activity.loginSender.send(activity.ipPrefix, msg);
		}
	}
}
