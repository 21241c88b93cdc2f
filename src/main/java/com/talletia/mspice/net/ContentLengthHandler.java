/*
 * Requests a resource with caching turned off and returns how many body bytes arrived, as a
 * decimal string, in place of the body itself.
 */
package com.talletia.mspice.net;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

public class ContentLengthHandler extends StreamResponseHandler {
    private static final String TAG = ContentLengthHandler.class.getSimpleName();

    @Override
    protected String readStream(InputStream inputStream) {
        int r = 0;
        String result = "";
        try {
            byte[] buffer = new byte[512];
            do {
                // read gives the bytes filled this pass or -1 at end of stream; for example 1200
                // bytes arriving as 512, 512 and 176 leave r at 1200.
                int rc = inputStream.read(buffer);
                if (rc >= 0) {
                    r += rc;
                } else {
                    break;
                }
            } while(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty body yields the empty string, not "0"; a read that fails partway still returns
        // the count gathered before the failure.
        if (r > 0) {
            result = Integer.toString(r);
        }
        return result;
    }

    @Override
    protected void configureConnection(HttpURLConnection connection)
            throws ProtocolException {
        super.configureConnection(connection);

        // The two headers ask servers and proxies for a fresh copy, and setUseCaches(false) keeps
        // the local cache out, so the count reflects a live response.
        connection.setRequestProperty("Pragma", "no-cache"); 
        connection.setRequestProperty("Cache-Control", "no-cache");
        connection.setUseCaches (false);
    }
}
