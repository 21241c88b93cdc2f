/*
 * Handler for BaseLoginActivity that chains message codes. Code 15 runs the login helper's ping,
 * classifies the network as LAN or internet, resumes a pending login and posts code 0; code 0
 * forwards its payload as code 12; code 1 removes a saved server entry and its domain-list item
 * and posts code 11. Codes not listed in the switch get no handling here.
 */
package com.talletia.mspice.ui;

import android.os.Handler;
import android.os.Message;

import com.talletia.mspice.AscriptionManager;
import com.talletia.mspice.request.ping.PingResult;
import com.talletia.mspice.ui.callback.ConnectionState;
import com.talletia.mspice.util.Logger2;

class LoginHandler extends Handler {

    final BaseLoginActivity activity;

    LoginHandler(BaseLoginActivity pActivity) {
        this.activity = pActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ConnectionState networkState;
        Message _Message = null;
        switch (msg.what) {
            case 15:
                // Runs synchronously on the handler's thread; the result is cast to PingResult and
                // may be null.
                PingResult pingResult = (PingResult) activity.loginHelper.run();
                _Message = new Message();
                _Message.what = 0;
                if (pingResult != null) {
                    Logger2.debug(ABinderActivity.TAG, "MSG_NETSPEED_STATE " + pingResult.toString());
                    // 丢包率为100时视为局域网
                    if (pingResult.getLossPacket() == 100) {
                        networkState = ConnectionState.LAN;
                    } else {
                        networkState = ConnectionState.INTERNET;
                    }
                } else {
                    // No ping result at all is treated the same as full packet loss.
                    networkState = ConnectionState.LAN;
                }

                // The pending login is resumed before networkType is assigned below, so doLogin
                // still sees the previous value.
                if (activity.loginPending) {
                    activity.doLogin(activity.userName, activity.password);
                }

                activity.networkType = networkState;
                // Any queued code 0 is removed first so only this one stays pending; it carries no
                // payload, so the code 12 it produces has a null obj.
                activity.loginHandler.removeMessages(0);
                activity.loginHandler.sendMessage(_Message);
                break;
            case 0:
                _Message = new Message();
                _Message.what = 12;
                _Message.obj = msg.obj;
                activity.loginHandler.sendMessage(_Message);
                break;
            case 1:
                String serverId = (String) msg.obj;
                // A new AscriptionManager is created on each removal and replaces the one held by
                // the activity.
                activity.userStore = new AscriptionManager();
                activity.userStore.removeEntry(serverId, activity.accountIp);
                activity.domainList.remove(serverId);
                Message message = new Message();
                message.what = 11;
                activity.loginHandler.sendMessage(message);
                break;
        }
    }
}
