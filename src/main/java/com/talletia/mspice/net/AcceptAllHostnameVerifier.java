/*
 * Checks a hostname against the TLS session by passing both to the verifier that
 * HttpsURLConnection reported as its default.
 */
package com.talletia.mspice.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/***
 * Verify hostnames with the platform's default verifier
 */
class AcceptAllHostnameVerifier implements HostnameVerifier {
    /**
     * Read once when this class is initialised, so a later change to the connection default does
     * not alter this field.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    final TrustAllHttpsHandler owner;

    public AcceptAllHostnameVerifier(TrustAllHttpsHandler trustAllHttpsHandler) {
        owner = trustAllHttpsHandler;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return PLATFORM_VERIFIER.verify(hostname, session);
    }

}
