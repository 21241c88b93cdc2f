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
class AcceptAllPostHostnameVerifier implements HostnameVerifier {
    /**
     * Read once when this class is initialised, so a later call to setDefaultHostnameVerifier does
     * not alter this field.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    final TrustAllHttpsPostHandler owner;

    public AcceptAllPostHostnameVerifier(TrustAllHttpsPostHandler trustAllHttpsPostHandler) {
        owner = trustAllHttpsPostHandler;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return PLATFORM_VERIFIER.verify(hostname, session);
    }

}
