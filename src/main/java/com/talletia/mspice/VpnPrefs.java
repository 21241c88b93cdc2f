package com.talletia.mspice;

import com.talletia.mspice.util.PreferenceStore;

/** The rdp screens keep their VPN flags through this name; it is the app's preference store. */
public class VpnPrefs extends PreferenceStore {

    public VpnPrefs(String sharedPrefName) {
        super(sharedPrefName);
    }
}
