package com.example.sslvpn_android_client;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.ssl.NoopHostnameVerifier;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;

import android.util.Log;

/**
 * HttpClient for the certificate login: it presents the key pair of a PKCS12 file and, like the
 * rest of the service, accepts any server certificate. Redirects are not followed, so the caller
 * sees the gateway's 302.
 */
public class Certificate_HttpClient {

	private static final String TAG = "Certificate_HttpClient";

	/**
	 * Returns null when the file cannot be read or the password does not open it.
	 */
	public HttpClient getNewHttpClient(String certPath, String certPwd) {
		FileInputStream in = null;
		try {
			char[] pwd = certPwd.toCharArray();
			KeyStore keyStore = KeyStore.getInstance("PKCS12");
			in = new FileInputStream(certPath);
			keyStore.load(in, pwd);

			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keyStore, pwd);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(kmf.getKeyManagers(), new TrustManager[] { new FakeX509TrustManager() },
					new SecureRandom());

			return HttpClients.custom()
					.setSSLSocketFactory(new SSLConnectionSocketFactory(context, NoopHostnameVerifier.INSTANCE))
					.disableRedirectHandling()
					.build();
		} catch (Exception e) {
			LogTool.Log(Log.ERROR, TAG, "getNewHttpClient " + e.toString());
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					LogTool.printStackTrace(e);
				}
			}
		}
	}
}
