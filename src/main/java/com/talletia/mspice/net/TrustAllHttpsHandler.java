/*
 * Stream response handler whose constructor replaces the process-wide HTTPS defaults of
 * HttpsURLConnection with a fresh TLS socket factory and the hostname verifier built here. Because
 * these defaults are static, creating any instance affects every HttpsURLConnection opened later
 * in the process.
 */
package com.talletia.mspice.net;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class TrustAllHttpsHandler extends StreamResponseHandler {
    private static final String TAG = TrustAllHttpsHandler.class.getSimpleName();

    protected TrustConfig trustConfig = null;
    protected AcceptAllHostnameVerifier hostnameVerifier;
    protected AcceptAllTrustManager trustManager;

    public TrustAllHttpsHandler() {
        SSLContext sc = null;
        try {
            hostnameVerifier = new AcceptAllHostnameVerifier(this);
            trustManager = new AcceptAllTrustManager(this);
            sc = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context use the platform defaults, so the
            // trustManager field is not part of it; if getInstance fails, sc stays null and the
            // default factory is left unchanged.
            sc.init(null, null, new SecureRandom());
        } catch (GeneralSecurityException e) {
        }
        if (sc != null) {
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        }
        // Applied whether or not the SSL context was built.
        HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
    }

}
