/*
 * Receives each VPN state update from VpnManager and VpnIpHandler.
 */
package com.talletia.mspice;

import com.talletia.mspice.data.BaseResponse;

public interface VpnStateListener {
	
	public void onStateChanged(BaseResponse state);
}
