/*
 * Callback told when a device changes, given its desktop item and the response.
 */
package com.talletia.mspice.ui.callback;

import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.bean.DesktopItem;

public interface DeviceChangeListener
{

    public abstract void onDeviceChanged(DesktopItem desktop, BaseResponse info);
}
