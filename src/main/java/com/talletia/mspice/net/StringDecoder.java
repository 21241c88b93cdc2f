/*
 * Resolves a host name to an address string with NetworkUtil.resolveHost, returning null when that
 * call throws.
 */
package com.talletia.mspice.net;

import com.talletia.mspice.util.NetworkUtil;

public class StringDecoder extends HttpRequest{

    @Override
    protected Object fetchResponse(String hostName) {
        String strIP = null;
        try {
            strIP = NetworkUtil.resolveHost(hostName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strIP;
    }

}
