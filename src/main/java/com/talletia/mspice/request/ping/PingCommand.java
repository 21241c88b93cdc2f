/*
 * Builds a ping command line from a PingConfig and runs it through a RuntimeRequester. The host's
 * listener receives the raw ping output as text.
 */
package com.talletia.mspice.request.ping;

import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.request.ExecutableRequest;
import com.talletia.mspice.request.RuntimeRequester;

/**
 * 通过执行系统 ping 命令实现的 ping 请求
 * 
 * 
 */
public class PingCommand extends ExecutableRequest {

    /**
     * In milliseconds; getName divides by 1000 for the -w option.
     */
    public static final int TIMEOUT = 5000;

    public static final String TAG = PingCommand.class.getSimpleName();

    private PingConfig config;

    public PingCommand(PingConfig config, TaskHost host) {
        super(host);
        this.config = config;
        this.requester = new RuntimeRequester();
    }

    /**
     * With TIMEOUT 5000 this yields "ping -w 5 -c ", and getDescription appends the count and
     * host: count 4 and host "example.com" give "ping -w 5 -c 4 example.com".
     */
    @Override
    public String getName() {
        // ping 命令前缀、超时时间
        return "ping -w " + TIMEOUT / 1000 + " -c ";
    }

    @Override
    public String getDescription() {
        // The command line is split on whitespace, so a host that starts with '-' or contains
        // whitespace could add options or extra arguments. Rejecting it with an empty string makes
        // execute skip the request.
        String host = config.host;
        // 主机名须为单个参数，且不能以 '-' 开头
        if (host != null && (host.startsWith("-") || containsWhitespace(host))) {
            return "";
        }
        // ping 命令，拼接发包量
        return getName() + config.count + " " + host;
    }

    private static boolean containsWhitespace(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (Character.isWhitespace(value.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
