/*
 * Translates messages from the VPN service library into calls on the owning VpnManager's listener,
 * and also handles the connection timeout that VpnManager posts after starting the service.
 * Messages that arrive while no listener is set are dropped.
 */
package com.talletia.mspice.util;

import android.os.Handler;
import android.os.Message;

/**
 * Vpn事件处理
 * 
 *
 */
class VpnHandler extends Handler {

    private final VpnManager owner;

    /**
     * Used both as the message code and as the delay in milliseconds, so it has to stay distinct
     * from the service event codes 2001 to 2005.
     */
    public static final int MSG_TIMEOUT = 20000;

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so VpnManager has
     * to be built on a thread that has one.
     */
    VpnHandler(VpnManager owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        Logger2.debug(VpnManager.TAG, "handleMessage : " + msg.what);
        // Any message cancels the pending timeout, so an event from the service within 20 s
        // prevents the network-error report.
        removeMessages(MSG_TIMEOUT);
        if (owner.listener != null) {
            switch (msg.what) {
                case 2001:
                    owner.listener.onVpnConnectSuccess();
                    break;
                case 2002:
                    owner.listener.onVpnConnectExit();
                    break;
    
                case 2004:
                    owner.listener.onVpnConnectIOError();
                    break;
    
                // Vpn连接关闭状态，错误码由 vpnServiceManager.getErrorCode() 获取
                case 2003:
                    // The code is read from the service manager when the message is handled, not
                    // carried in the message.
                    int connectionErrorCode = owner.vpnServiceManager.getErrorCode();
                    Logger2.debug(VpnManager.TAG,
                            "VPN_SERVICE_CONNECT_CLOSED errorCode: " + connectionErrorCode);
                    // 错误码22时踢出用户，不通知监听者
                    if (connectionErrorCode == 22) {
                        owner.vpnServiceManager.kickUser(AppContext.getContext());
                    } else {
                        owner.listener.onVpnConnectClosed(connectionErrorCode);
                    }
                    break;
    
                case 2005:
                    owner.listener.onVpnReConnect();
                    break;
                case MSG_TIMEOUT:
                    owner.listener.onVpnNetworkError();
                    break;
                // Any code not listed, for example 2006, is reported as a service error.
                default:
                    owner.listener.onVpnServiceError();
                    break;
            }
        }
    }
}
