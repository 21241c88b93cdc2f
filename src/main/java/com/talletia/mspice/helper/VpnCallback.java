package com.talletia.mspice.helper;

/** VPN events for the rdp login screen. */
public interface VpnCallback {

    void onVpnConnectSuccess();

    void onVpnConnectClosed(int errorCode);

    void onVpnConnectExit();

    void onVpnConnectIOError();

    void onVpnReConnect();

    void onVpnUnknownError();
}
