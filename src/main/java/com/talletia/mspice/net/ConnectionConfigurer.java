package com.talletia.mspice.net;

import java.net.HttpURLConnection;

/**
 * PostRequestHandler calls this after its own settings, so values set here take precedence.
 */
public interface ConnectionConfigurer {

    /**
     * Configure the connection when it's already opened.
     * 
     * @param connection the opened connection.
     */
    void configure(HttpURLConnection connection);

}
