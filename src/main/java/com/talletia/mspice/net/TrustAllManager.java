/*
 * X509 trust manager that forwards every check to the platform's default X509 trust manager, found
 * once at construction; if none is found, both checks throw CertificateException and the
 * accepted-issuer list is empty.
 */
package com.talletia.mspice.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager 
{
    private final X509TrustManager defaultManager;

    public TrustAllManager()
    {
        defaultManager = findDefaultManager();
    }

    private static X509TrustManager findDefaultManager()
    {
        try
        {
            // Initialising the factory with a null KeyStore loads the system default trust store;
            // the first X509TrustManager it offers is used.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers())
            {
                if (manager instanceof X509TrustManager)
                {
                    return (X509TrustManager) manager;
                }
            }
        }
        catch (GeneralSecurityException e)
        {
            // A lookup failure is printed and null returned, which puts every later check on the
            // throwing path.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        if (null == defaultManager)
        {
            throw new CertificateException("No default trust manager available");
        }
        defaultManager.checkClientTrusted(chain, authType);
    }
 
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        if (null == defaultManager)
        {
            throw new CertificateException("No default trust manager available");
        }
        defaultManager.checkServerTrusted(chain, authType);
    }
    
    @Override
    public X509Certificate[] getAcceptedIssuers() 
    {
        if (null == defaultManager)
        {
            // An empty array rather than null is returned when no default manager exists.
            return new X509Certificate[0];
        }
        return defaultManager.getAcceptedIssuers();
    }
}
