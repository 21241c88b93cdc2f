// Stands in for the native DNS adapter (com.talletia.anyservice.os.device), which can't be had.
// Its mode is dnsMode in anyservice.properties on the class path (1 active, 0 off); names are
// resolved with the JVM's resolver. Results are {"0", address}, or {"1", null} for an unknown name.
package com.talletia.anyservice.os.device;

import java.io.InputStream;
import java.net.InetAddress;
import java.util.Properties;

public class ZxDNSAdapter {
    private static ZxDNSAdapter instance;
    private int mode;

    private ZxDNSAdapter() {
        Properties p = new Properties();
        try (InputStream in = ZxDNSAdapter.class.getResourceAsStream("/anyservice.properties")) {
            if (in != null)
                p.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("anyservice.properties unreadable", e);
        }
        mode = Integer.parseInt(p.getProperty("dnsMode", "0").trim());
    }

    public static synchronized ZxDNSAdapter getInstance() {
        if (instance == null)
            instance = new ZxDNSAdapter();
        return instance;
    }

    public int zxGetDNSMode() {
        return mode;
    }

    public String[] zxdnsGetActiveIP(String domain) {
        try {
            return new String[] {"0", InetAddress.getByName(domain).getHostAddress()};
        } catch (Exception e) {
            return new String[] {"1", null};
        }
    }
}
