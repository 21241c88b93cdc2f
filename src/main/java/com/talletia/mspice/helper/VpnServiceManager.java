/*
 * Wraps a VpnManager and relays each of its events to the screen through VpnCallback. The screen
 * first asks prepare, then connects with host, port and credentials, and calls stop to tear the
 * tunnel down. Seven manager events map onto six callback methods, two of them sharing one.
 */
package com.talletia.mspice.helper;

import android.app.Activity;
import android.content.Context;

import com.talletia.mspice.util.VpnEventListener;
import com.talletia.mspice.util.VpnManager;

/** The app's VpnManager, reporting to a VpnCallback (the context passed in). */
public class VpnServiceManager implements VpnEventListener {

    private final VpnCallback callback;
    private final VpnManager manager;

    public VpnServiceManager(Context context) {
        // The context is cast, so it must be an object implementing VpnCallback, usually the
        // calling activity, or construction throws ClassCastException.
        this.callback = (VpnCallback) context;
        this.manager = new VpnManager(this);
    }

    public boolean isOnline() {
        return manager.isOnline();
    }

    /** Returns true when the user must grant VPN permission first (answer in onActivityResult, request 0). */
    public boolean prepare(Activity activity) {
        return manager.prepareVpn(activity);
    }

    public void connect(Activity activity, String host, int port, String user, String password) {
        manager.startVpn(activity, host, port, user, password);
    }

    public void stop() {
        manager.stopVpn();
    }

    public void onVpnConnectClosed(int vpnError) { callback.onVpnConnectClosed(vpnError); }

    public void onVpnConnectSuccess() { callback.onVpnConnectSuccess(); }

    public void onVpnConnectExit() { callback.onVpnConnectExit(); }

    public void onVpnConnectIOError() { callback.onVpnConnectIOError(); }

    public void onVpnReConnect() { callback.onVpnReConnect(); }

    public void onVpnServiceError() { callback.onVpnUnknownError(); }

    /**
     * A network error is reported as an IO error, so the screen cannot tell the two apart.
     */
    public void onVpnNetworkError() { callback.onVpnConnectIOError(); }
}
