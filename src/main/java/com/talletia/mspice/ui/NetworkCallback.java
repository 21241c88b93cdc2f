/*
 * Relays network-check results to BaseLoginActivity. Device info is posted to loginHandler as code
 * 16; a connection-state report sets the activity's network type, posts code 0 and resumes a
 * pending login once the state is known.
 */
package com.talletia.mspice.ui;

import android.os.Message;
import android.util.Log;

import com.talletia.mspice.AppSettings;
import com.talletia.mspice.NetCheckListener;
import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.ui.callback.ConnectionState;

class NetworkCallback implements NetCheckListener {

    final BaseLoginActivity activity;

    NetworkCallback(BaseLoginActivity pActivity) {
        this.activity = pActivity;
    }

    @Override
    public void onDeviceInfo(BaseResponse result) {

        // Null results are dropped without posting anything.
        if (result != null) {
            Message _Message = new Message();
            _Message.what = 16;
            _Message.obj = result;
            activity.loginHandler.sendMessage(_Message);
        }
    }

    @Override
    public void onConnectionState(ConnectionState type) {
        //判断是否局域网
        if (AppSettings.isVpnAdIpEmpty()) {
            // With no stored VPN address the reported type is ignored and LAN is forced.
            activity.networkType = ConnectionState.LAN;
        } else {
            activity.networkType = type;
        }
        Message message = new Message();
        message.what = 0;
        activity.loginHandler.sendMessage(message);

        if (activity.networkType != null) {
            Log.d(ABinderActivity.TAG, "mIraiNetwork=" + activity.networkType);
        }
        // An UNKNOWN state leaves the login pending, so it waits for a later report.
        if (activity.loginPending && type != ConnectionState.UNKNOWN) {
            activity.doLogin(activity.userName, activity.password);

        }
    }
}
