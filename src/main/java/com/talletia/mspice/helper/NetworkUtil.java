package com.talletia.mspice.helper;

import android.content.Context;
import android.net.ConnectivityManager;

/** Network kind as the login screen reads it: 0 none, 2 mobile, 1 any other. */
public class NetworkUtil {

    public static int getNetworkType(Context context) {
        int type = com.talletia.mspice.util.NetworkUtil.getNetworkType();
        if (type == com.talletia.mspice.util.NetworkUtil.NO_NETWORK) {
            return 0;
        }
        return type == ConnectivityManager.TYPE_MOBILE ? 2 : 1;
    }

    public static boolean isIpAddress(String host) {
        return com.talletia.mspice.util.NetworkUtil.isIpAddress(host);
    }
}
