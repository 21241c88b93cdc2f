/*
 * Mutable settings for one ping: the number of packets to send, 4 by default, and the target host.
 */
package com.talletia.mspice.request.ping;

public class PingConfig {

    /**
     * 发包量
     */
    public int count = 4;

    /**
     * ip/host
     */
    public String host;
}
