/*
 * Provides a trust manager whose checks return without throwing, so no certificate chain is
 * refused. allowAllSSL also installs a host name verifier that returns true. Both become
 * HttpsURLConnection's process-wide defaults, used by connections created after the call.
 */
package com.example.sslvpn_android_client;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import android.util.Log;

/**
 * Accepts every certificate and host name. allowAllSSL() makes it the default of all later
 * HttpsURLConnections in the process.
 */
public class FakeX509TrustManager implements X509TrustManager {

	/**
	 * Created on the first allowAllSSL call and reused by later ones.
	 */
	private static TrustManager[] trustManagers;
	private static final X509Certificate[] _AcceptedIssuers = new X509Certificate[] {};

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return _AcceptedIssuers;
	}

	public static void allowAllSSL() {
		HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
			@Override
			public boolean verify(String hostname, SSLSession session) {
				return true;
			}
		});

		if (trustManagers == null) {
			trustManagers = new TrustManager[] { new FakeX509TrustManager() };
		}
		try {
			SSLContext context = SSLContext.getInstance("TLS");
			// Null key managers leave key selection to the provider's default; only the trust
			// decisions are replaced.
			context.init(null, trustManagers, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
		} catch (GeneralSecurityException e) {
			// The verifier was already replaced above, so on this failure only the socket factory
			// stays as before.
			LogTool.Log(Log.ERROR, "FakeX509TrustManager", e.toString());
		}
	}
}
