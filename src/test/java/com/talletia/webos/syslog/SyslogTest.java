/*
 * Starts the syslog server through syslogTest, registers a listener that flattens each
 * notification into one string, and sends one message with SysLogClient. The half-second sleep
 * gives the server time to start listening before the UDP send.
 */
package com.talletia.webos.syslog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talletia.webos.demo.syslogTest;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * syslogTest's server on udp 127.0.0.1:5514 (shipped webos.xml), fed by SysLogClient.
 */
public class SyslogTest {

    @Test
    public void aMessageFromSysLogClientReachesTheListeners() throws Exception {
        final BlockingQueue<String> got = new LinkedBlockingQueue<String>();
        syslogTest.main(new String[0]);
        SysLogServer.addSysLogListener(new SysLogListener() {
            public void syslogNotify(String date, FacilitiesType facility, SysLogLevel level, String host, String msg) {
                got.add(facility.getType() + " " + level.getLevel() + " " + host + " " + msg);
            }
        });
        Thread.sleep(500);
        assertEquals(0, SysLogClient.getInstance().sendMsg(FacilitiesType.Local3, SysLogLevel.getSysLog(4), "disk almost full".getBytes()));

        String line = got.poll(10, TimeUnit.SECONDS);
        // Local3 is expected as type 19, and level 4 comes back as 4, with the sender's address as
        // host.
        assertTrue(line, line.startsWith("19 4 127.0.0.1 "));
        assertTrue(line, line.endsWith(": disk almost full"));

        // with no server configured nothing is sent, and the send fails
        SysLogClient.SocketNodeList.clear();
        assertEquals(-1, SysLogClient.getInstance().sendMsg(FacilitiesType.Local3, SysLogLevel.getSysLog(4), "disk almost full".getBytes()));
    }
}
