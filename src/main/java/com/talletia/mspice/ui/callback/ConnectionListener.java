/*
 * Callback pair for reporting a ConnectionState change and a device information response.
 */
package com.talletia.mspice.ui.callback;

import com.talletia.mspice.data.BaseResponse;

public interface ConnectionListener {

    public abstract void onConnectionState(ConnectionState state);
    
    public abstract void onDeviceInfo(BaseResponse response);
    
    
}
