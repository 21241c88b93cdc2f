/*
 * Callback set for VPN outcomes; only onVpnConnectClosed carries data, an int error code.
 */
package com.talletia.mspice.util;

/**
 * VPN 连接事件，由 VpnHandler 按服务的状态消息回调
 */
public interface VpnEventListener {

    void onVpnConnectClosed(int vpnError);

    void onVpnConnectSuccess();

    void onVpnConnectExit();

    void onVpnConnectIOError();

    void onVpnReConnect();

    void onVpnServiceError();

    void onVpnNetworkError();
}
