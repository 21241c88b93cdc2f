/*
 * Handles the address resolution that VpnManager.startVpn starts. A non-empty result is cached
 * under the VPN address, and the VPN is started with the parameters stored on VpnManager. An empty
 * result reports result 1 with an error message.
 */
package com.talletia.mspice;

import android.os.Handler;
import android.os.Message;

import com.talletia.mspice.util.Logger2;
import com.talletia.mspice.util.StringUtils;

class VpnIpHandler extends Handler {

	final static int MSG_GET_IP_ADDR = 0;

	final VpnManager owner;

	VpnIpHandler(VpnManager m) {
		owner = m;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_GET_IP_ADDR:
			// Each start has its own resolver; the result of one that a later start replaced is
			// dropped.
			if (msg.obj != owner.ipResolver) {
				break;
			}
			String vpn = (String) owner.ipResolver.run();
			Logger2.info(VpnManager.TAG, "MSG_GET_IP_ADDR vpn = "
					+ vpn);
			if (StringUtils.isNotEmpty(vpn)) {
				// Cached so that a later startVpn with the same address skips resolution.
				owner.ipCache.put(owner.vpnAddr, vpn);
				owner.vpnHelper.startVpn(owner.activity, vpn, owner.vpnType,
						owner.username, owner.password);
			} else {
				owner.state.setResult(1);
				owner.state.setMessage("get VPN ip error");
				if (owner.listener != null) {
					owner.listener.onStateChanged(owner.state);
				}
			}
			break;
		default:
			break;
		}
	}

}
