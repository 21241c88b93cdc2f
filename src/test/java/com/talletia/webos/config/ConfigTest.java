package com.talletia.webos.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The shipped webos.xml and webos.ini, read through Config and IniConfig; ConfigMonitor watches
 * the webos.xml that Config found.
 */
public class ConfigTest {

    @Test
    public void xmlConfigGivesValuesAndDefaults() {
        Config config = Config.getInstance();
        assertTrue(config.isXmlConfig());
        assertEquals(5514, config.getSingleNodeIntValue("/WebOS/SysLogServer/@udpPort", 514));
        assertEquals("jdbc:postgresql://127.0.0.1:55432/zxin",
                config.getSingleNodeStringValue("/WebOS/DBPools/pool[@name='132']/connection/url", null));
        assertEquals(7777, config.getSingleNodeIntValue("/WebOS/WinMgt/@noSuchPort", 7777));
    }

    @Test
    public void configMonitorLoadsOnTheShippedXml() {
        assertNotNull(ConfigMonitor.instance());
    }

    @Test
    public void iniConfigGivesValuesAndDefaults() {
        IniConfig ini = new IniConfig(getClass().getClassLoader().getResource("webos.ini").getFile());
        assertEquals(5000, ini.getProfileInt("WinMgt", "webagtPort", 7777));
        assertEquals("OMM_SERVER|133|0,TEST|133|0", ini.getProfileString("WinMgt", "name-module-post", ""));
        // unknown key, unknown section, and a value that is no number keep the default
        assertEquals(3, ini.getProfileInt("SysLogClient", "noSuchKey", 3));
        assertEquals("x", ini.getProfileString("NoSection", "udpPort", "x"));
        assertEquals(9, ini.getProfileInt("DBPools", "driverClassName", 9));
    }
}
