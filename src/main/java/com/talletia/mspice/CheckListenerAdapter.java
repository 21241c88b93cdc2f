/*
 * Forwards the two ConnectionListener callbacks that NetworkChecker raises into NetCheckManager.
 * NetCheckManager then passes each one to its current NetCheckListener, if one is set.
 */
package com.talletia.mspice;

import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.ui.callback.ConnectionListener;
import com.talletia.mspice.ui.callback.ConnectionState;

class CheckListenerAdapter implements ConnectionListener {

	final NetCheckManager owner;

	CheckListenerAdapter(NetCheckManager m) {
		owner = m;
	}

	@Override
	public void onDeviceInfo(BaseResponse state) {
		owner.dispatchState(state);
	}

	@Override
	public void onConnectionState(ConnectionState netState) {
		owner.dispatchNetState(netState);
	}
}
