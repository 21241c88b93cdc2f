/*
 * Tests the R01 TCP service against socketServer run in a separate JVM, so the peer can be killed
 * and restarted mid-test. startPeer launches it with this JVM's java binary and class path, and a
 * daemon thread copies its merged output into peerLines; awaitPeer consumes lines until one
 * matches, so expected messages must be awaited in the order they are logged. awaitLinkUp then
 * watches the first socket node until its linkStatus reaches 0, and stopPeer kills the process
 * after every test.
 */
package com.talletia.webos.socketr01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talletia.webos.demo.r01Test;
import com.talletia.webos.sapi.ServiceAccess;
import com.talletia.webos.sapi.socketr01.AppMsg;
import com.talletia.webos.sapi.socketr01.SyncInvokeRet;
import com.talletia.webos.sapi.socketr01.TCPService;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/**
 * r01Test against demo/socketServer, which runs in its own JVM on 127.0.0.1:5000 (webagtPort of
 * the shipped webos.xml), so that it can be killed and started again.
 */
public class R01Test {
    private Process peer;
    private final BlockingQueue<String> peerLines = new LinkedBlockingQueue<String>();

    private void startPeer() throws Exception {
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "com.talletia.webos.demo.socketServer");
        // Merging stderr into stdout means one reader drains both, so the child cannot block on a
        // full error pipe.
        pb.redirectErrorStream(true);
        final Process p = pb.start();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                for (String line; (line = in.readLine()) != null;)
                    peerLines.add(line);
            } catch (Exception e) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        peer = p;
    }

    private void awaitPeer(String text, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        // Each poll waits only for the time left before the deadline; once that runs out poll
        // returns null and the loop falls through to the failure.
        for (String line; (line = peerLines.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null;)
            if (line.contains(text))
                return;
        fail("peer never logged: " + text);
    }

    private static void awaitLinkUp() throws InterruptedException {
        // Only the first node is checked, and 0 is the status the test treats as linked; it tries
        // up to 100 times at 100 ms, about ten seconds.
        socketNode node = (socketNode) socketManager.SocketNodeList.get(0);
        for (int i = 0; i < 100 && node.linkStatus != 0; i++)
            Thread.sleep(100);
        assertEquals(0, node.linkStatus);
    }

    @After
    public void stopPeer() throws Exception {
        // peer is null when a test fails before startPeer; waitFor makes the old process end
        // before the next test starts its own.
        if (peer != null)
            peer.destroyForcibly().waitFor();
    }

    @Test
    public void theLocalModuleLinkCanWorkOnceItIsUp() throws Exception {
        TCPService r01 = ServiceAccess.getTCPService();
        startPeer();
        awaitPeer("socketServer get a socket connect", 30);
        awaitLinkUp();
        assertTrue(r01.linkCanWork(socketManager.localPost, socketManager.localModule));
    }

    @Test
    public void r01TestTalksToSocketServerAndReconnectsAfterItRestarts() throws Exception {
        // the client comes first and keeps retrying every 5 s until its peer listens
        TCPService r01 = ServiceAccess.getTCPService();
        startPeer();
        awaitPeer("socketServer get a socket connect", 30);
        awaitLinkUp();

        // r01Test's output is captured so its answer line can be checked.
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            r01Test.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        assertTrue(out.toString(), out.toString().contains("SSEND 30204: retVal[0], answer event[30214]"));
        awaitPeer("socketServer receive alarm start event!", 5);
        awaitPeer("socketServer receive linkedCheck!", 10);

        // Killing and relaunching the peer checks that the same service reconnects by itself,
        // without a new TCPService.
        peer.destroyForcibly().waitFor();
        startPeer();
        awaitPeer("socketServer get a socket connect", 30);
        awaitLinkUp();

        SyncInvokeRet ret = new SyncInvokeRet();
        // The synchronous send of 3 bytes must get back answer event 30214 with 15 bytes, the same
        // event that r01Test reported above.
        AppMsg answer = r01.SSEND(30204, new byte[] {1, 2, 3}, 3, r01.getLocalPID(132),
                r01.getModulePID("OMM_SERVER", 2), 3, ret);
        assertEquals(0, ret.getValue());
        assertEquals(30214, answer.iEvent);
        assertEquals(15, answer.iLen);
    }
}
