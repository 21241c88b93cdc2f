package com.talletia.mspice.ui.callback;

import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.bean.DesktopItem;

/**
 * Callback told that a device was updated, with its desktop item and the response.
 */
public interface DeviceUpdateListener
{
    public abstract void onDeviceUpdated(DesktopItem item, BaseResponse info);
}
