/*
 * Checks a hostname against the TLS session by passing both to the verifier HttpsURLConnection
 * reported as its default, with no owner.
 */
package com.talletia.mspice.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/***
 * Verify hostnames with the platform's default verifier
 */
class AcceptAllSimpleHostnameVerifier implements HostnameVerifier {
    /**
     * Read once when this class is initialised, so later changes to the connection default do not
     * reach it.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public AcceptAllSimpleHostnameVerifier() {
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return PLATFORM_VERIFIER.verify(hostname, session);
    }

}
