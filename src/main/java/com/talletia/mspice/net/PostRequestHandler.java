/*
 * Sends a POST whose body is the string given to setBody, encoded as UTF-8, and returns whatever
 * readStream makes of the response stream. The overrides are hooks of HttpUrlConnAction:
 * configureConnection sets the method, flags and timeouts and then hands the connection to an
 * optional ConnectionConfigurer, openOutputStream writes the body, and openInputStream with
 * parseResponse read the reply.
 */
package com.talletia.mspice.net;

import com.talletia.mspice.util.StringUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.nio.charset.Charset;

public class PostRequestHandler extends HttpUrlConnAction {
    private static final String TAG = PostRequestHandler.class.getSimpleName();

    private ConnectionConfigurer configurer;

    private DataOutputStream postOutput;

    private String body;

    @Override
    protected OutputStream openOutputStream(HttpURLConnection connection) throws IOException {
        // The body is written as soon as the stream opens, so setBody must come before the request
        // runs; when StringUtils.isNotEmpty rejects the body the stream is returned with nothing
        // written.
        postOutput = new DataOutputStream(connection.getOutputStream());
        if (StringUtils.isNotEmpty(body)) {
            postOutput.write(body.getBytes(Charset.forName("UTF-8")));
        }
        return postOutput;
    }

    @Override
    protected Object parseResponse(InputStream inputStream, OutputStream outputStream) {
        return readStream(inputStream);
    }

    @Override
    protected void configureConnection(HttpURLConnection connection) throws ProtocolException {
        connection.setReadTimeout(getConnectTimeout());
        connection.setConnectTimeout(getReadTimeout());

        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);

        // These calls replace the two timeouts set above, so the readTimeout and connectTimeout
        // fields are the values that take effect.
        connection.setReadTimeout(readTimeout);
        connection.setConnectTimeout(connectTimeout);
        connection.setRequestMethod("POST");

        // The configurer runs last, so it can override any setting made here, the method and
        // timeouts included.
        if (configurer != null) {
            configurer.configure(connection);
        }
    }

    @Override
    protected InputStream openInputStream(HttpURLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    /**
     * Only stored; the body is sent when openOutputStream runs.
     */
    public void setBody(String body) {
        this.body = body;
    }

    public void setConfigurer(ConnectionConfigurer valueOf) {
        this.configurer = valueOf;
    }
}
