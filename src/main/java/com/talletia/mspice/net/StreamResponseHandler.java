/*
 * Response handler for requests that send no body: it opens no output stream and passes the
 * connection's input stream to readStream, whose result becomes the parsed response, so subclasses
 * reshape the result by overriding readStream.
 */
package com.talletia.mspice.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/***
 * Parses the response read from the connection's input stream
 */
public class StreamResponseHandler extends HttpUrlConnAction {
    private static final String TAG = StreamResponseHandler.class.getSimpleName();

    @Override
    protected OutputStream openOutputStream(
            HttpURLConnection connection) {
        return null;
    }

    @Override
    protected Object parseResponse(InputStream inputStream,
            OutputStream outputStream) {
        return readStream(inputStream);
    }


    @Override
    protected InputStream openInputStream(HttpURLConnection connection) throws IOException {
        return connection.getInputStream();
    }
}
