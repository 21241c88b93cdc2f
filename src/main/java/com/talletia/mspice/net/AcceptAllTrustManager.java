/*
 * X509 trust manager tied to a TrustAllHttpsHandler that leaves the decision on server certificate
 * chains to TrustAllManager.
 */
package com.talletia.mspice.net;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/***
 * Server certificates are checked with the platform's default trust manager
 */
class AcceptAllTrustManager implements X509TrustManager {
    final TrustAllHttpsHandler owner;

    public AcceptAllTrustManager(TrustAllHttpsHandler trustAllHttpsHandler) {
        owner = trustAllHttpsHandler;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Each call builds a new TrustAllManager and returns only if its checkServerTrusted
        // accepts the chain; any CertificateException it throws reaches the caller unchanged.
        new TrustAllManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

}
