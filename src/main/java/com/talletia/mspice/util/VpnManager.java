/*
 * Wraps the VPN client library's singleton service manager. The constructor registers a VpnHandler
 * with it so service events reach the given listener. startVpn starts the service and arms a
 * 20-second timeout, and the other methods pass calls straight through. Android requires user
 * consent before a VpnService runs, which prepareVpn requests.
 */
package com.talletia.mspice.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import com.example.sslvpn_android_client.LogTool;
import com.example.sslvpn_android_client.VPNServiceManager;

public class VpnManager {

    // 当前类名
    static final String TAG = VpnManager.class.getSimpleName();
    
    public static final int STATUS_IDLE = 0;

    public static final int STATUS_CONNECTED = 1;

    public static final int STATUS_DISCONNECTED = 2;

    public static final int VPN_PORT = 443;
    
    // VPN状态监听
    VpnEventListener listener;
    
    VPNServiceManager vpnServiceManager;
    
    private VpnHandler handler;
    
    public VpnManager(VpnEventListener listener) {
        super();
        this.listener = listener;
        this.handler = new VpnHandler(this);
        initVpn();
    }

    private void initVpn() {
        // Library logging follows this app's logger switch.
        LogTool.flag = Logger2.isEnabled();
        vpnServiceManager = VPNServiceManager.getVpnServiceManager();
        // Each VpnManager adds its own handler to the shared singleton.
        vpnServiceManager.addHandler(handler);
    }

    // 开启Vpn连接
    public void startVpn(Activity activity, String ip, int port, String userName, String password) {
        Logger2.debug(TAG, "startVpnByLocal ip: " + ip
                + ",port = " + port + ", userName = " + userName);
        vpnServiceManager.startServiceByLocal(activity, ip, port, userName, password);
        
        // Unless a service message arrives within 20 s, the timeout reports onVpnNetworkError.
        // Calling startVpn again queues a second timeout, and the first message that arrives
        // removes both.
        handler.sendEmptyMessageDelayed(VpnHandler.MSG_TIMEOUT, VpnHandler.MSG_TIMEOUT);
    }
    
    // Vpn踢出
    public void kickUser(Context context) {
        Logger2.debug(TAG, "kickUser");
        vpnServiceManager.kickUser(context);
    }

    // Vpn是否在线
    public boolean isOnline() {
        return vpnServiceManager.isOnline();
    }
    
    public boolean prepareVpn(Activity activity) {
        boolean needPrepare = false;
        // prepare returns null when consent is already granted. Otherwise the consent screen opens
        // with request code 0, and true tells the caller to wait for the activity result before
        // starting.
        Intent intent = VpnService.prepare(activity);
        if (intent != null) {
            needPrepare = true;
            Logger2.debug(TAG, "startVpn startActivityForResult ");
            activity.startActivityForResult(intent, 0);
        }
        
        return needPrepare;
    }
    
    // 停止Vpn连接
    public void stopVpn() {
        Logger2.debug(TAG, "vpnServiceManager stopVpn");
        vpnServiceManager.stopService(AppContext.getContext());
    }
}
