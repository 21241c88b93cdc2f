/*
 * Receives the device-info and connection-state results that NetCheckManager forwards from its
 * checker.
 */
package com.talletia.mspice;

import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.ui.callback.ConnectionState;

public interface NetCheckListener {

	void onDeviceInfo(BaseResponse state);

	/** 网络状态 */
	void onConnectionState(ConnectionState netState);
}
