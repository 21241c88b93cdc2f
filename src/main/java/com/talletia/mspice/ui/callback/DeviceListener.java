package com.talletia.mspice.ui.callback;

import com.talletia.mspice.data.BaseResponse;

/**
 * Callback for a device appearing or disappearing, each given its response.
 */
public interface DeviceListener {
    
    void onDeviceFound(BaseResponse info);

    void onDeviceRemoved(BaseResponse info);
}
