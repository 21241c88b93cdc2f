/*
 * Receives connection and device events for DemoActivity, logging most of them and reacting only
 * to device-found results. A failed result shows its message as a toast through the activity's
 * dialog helper; a successful result whose type matches the desktop-list tag opens
 * MachineListActivity unless that screen's static flag is set.
 */
package com.talletia.mspice.ui;

import android.content.Intent;

import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.bean.DesktopListResponse;
import com.talletia.mspice.bean.IraiSpeedInfo;
import com.talletia.mspice.ui.callback.ConnectionListener;
import com.talletia.mspice.ui.callback.ConnectionState;
import com.talletia.mspice.ui.callback.DeviceListener;
import com.talletia.mspice.util.Logger2;

class DemoCallback implements ConnectionListener, DeviceListener {

    final DemoActivity activity;

    DemoCallback(DemoActivity pActivity) {
        this.activity = pActivity;
    }

    @Override
    public void onDeviceInfo(BaseResponse result) {
        // The cast assumes every result here is an IraiSpeedInfo; any other BaseResponse type
        // throws ClassCastException.
        Logger2.debug(DemoActivity.TAG, "onIraiSpeed " + ((IraiSpeedInfo) result).toString());
    }

    @Override
    public void onConnectionState(ConnectionState type) {
        Logger2.debug(DemoActivity.TAG, "onIraiType " + type);
    }

    @Override
    public void onDeviceFound(BaseResponse result) {

        Logger2.debug(DemoActivity.TAG, "onLogin : " + result.toString());
        if (!result.isSuccess()) {
            activity.dialogHelper.showToast(result.getMessage());
        } else {
            String tag = result.getType();
            // The type is compared ignoring case, and it must be non-null for a successful result
            // or this call throws.
            if (tag.equalsIgnoreCase(DesktopListResponse.TAG)) {
                // Nothing is started while MachineListActivity.isActive2 is true, so repeated
                // results do not open a second copy.
                if(!MachineListActivity.isActive2){
                Intent _Intent = new Intent(activity, MachineListActivity.class);
                activity.startActivity(_Intent);
                }
            }

        }

    }

    @Override
    public void onDeviceRemoved(BaseResponse result) {
        
    }
}
