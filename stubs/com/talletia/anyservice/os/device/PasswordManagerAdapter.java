// Stands in for the native password manager adapter (com.talletia.anyservice.os.device), which
// can't be had. It reads its mode and passwords from anyservice.properties on the class path:
// pwdModeFlag (0 old mode, 1 passwords from here), os.<ip>.<user> and db.<ip>.<dbType>.<user>.
// Results are {"0", password} when found, {"1", null} otherwise.
package com.talletia.anyservice.os.device;

import java.io.InputStream;
import java.util.Properties;

public class PasswordManagerAdapter {
    private static PasswordManagerAdapter instance;
    private final Properties store = new Properties();

    private PasswordManagerAdapter() {
        try (InputStream in = PasswordManagerAdapter.class.getResourceAsStream("/anyservice.properties")) {
            if (in != null)
                store.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("anyservice.properties unreadable", e);
        }
    }

    public static synchronized PasswordManagerAdapter getInstance() {
        if (instance == null)
            instance = new PasswordManagerAdapter();
        return instance;
    }

    public int getPwdModeFlag() {
        return Integer.parseInt(store.getProperty("pwdModeFlag", "0").trim());
    }

    public String[] getOSPasswordByIP(String ip, String user) {
        return result(store.getProperty("os." + ip + "." + user));
    }

    public String[] getDBPassword(String ip, byte dbType, String user) {
        return result(store.getProperty("db." + ip + "." + dbType + "." + user));
    }

    private static String[] result(String pwd) {
        return pwd == null ? new String[] {"1", null} : new String[] {"0", pwd.trim()};
    }
}
