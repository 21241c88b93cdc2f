/*
 * Checks dllTest's password look-ups and a DNS look-up. firstRound writes a temporary properties
 * file, runs dllTest on a daemon thread with System.out captured, and returns what was printed
 * once a pwd[ line appears or about five seconds pass.
 */
package com.talletia.webos.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talletia.webos.util.DnsUtility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * dllTest's password look-ups and the framework's DNS look-up, through the device-adapter
 * stand-ins and the shipped anyservice.properties.
 */
public class DllTest {

    private static String firstRound(String flag) throws Exception {
        File conf = File.createTempFile("conf", ".properties");
        conf.deleteOnExit();
        Files.write(conf.toPath(), ("interval=600000\nflag=" + flag + "\nIP=127.0.0.1\n").getBytes());
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            // dllTest polls for ever; its first round is logged before it sleeps
            Thread t = new Thread(() -> dllTest.main(new String[] {conf.getPath()}));
            t.setDaemon(true);
            t.start();
            // Polls at most 100 times at 50 ms; the thread stays a daemon, so it cannot keep the
            // JVM alive.
            for (int i = 0; i < 100 && !out.toString().contains("pwd["); i++)
                Thread.sleep(50);
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    @Test
    public void passwordLookUpsGoThroughTheAdapter() throws Exception {
        // The flag value chooses the look-up: 2 and 3 print different names.
        assertTrue(firstRound("2").contains("pwd[smap_local]"));
        String os = firstRound("3");
        assertTrue(os.contains("pwd[zxin10_local]"));
    }

    @Test
    public void dnsLookUpGoesThroughTheAdapter() {
        assertEquals("127.0.0.1", DnsUtility.getDnsActiveIP("localhost"));
    }
}
