/*
 * Runs ftpTest against an embedded Apache FtpServer, then repeats list, download and delete
 * through FTPService. The server port, the password and the local upload folder all come from the
 * FTPDemo node of the shipped config, so the server and the demo agree without extra setup. The
 * user's home is a temporary folder, so files uploaded to a remote path land under it and can be
 * checked on disk.
 */
package com.talletia.webos.ftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talletia.webos.config.Config;
import com.talletia.webos.demo.ftpTest;
import com.talletia.webos.sapi.ServiceAccess;
import com.talletia.webos.sapi.ftp.FTPService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ftpTest uploads its url.txt to an Apache FtpServer on the shipped config's 127.0.0.1 port; the
 * file is then listed, downloaded and deleted through FTPService.
 */
public class FtpDemoTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void ftpTestUploadsThenListDownloadDelete() throws Exception {
        Config cfg = Config.getInstance();
        String password = cfg.getSingleNodeStringValue("/WebOS/FTPDemo/@password", null);
        int port = cfg.getSingleNodeIntValue("/WebOS/FTPDemo/@port", -1);
        File home = tmp.newFolder("home");
        File local = new File(cfg.getSingleNodeStringValue("/WebOS/FTPDemo/@localPath", null));
        // The demo uploads from this folder, so the folder and its url.txt must exist before main
        // runs.
        local.mkdirs();
        byte[] text = "url=http://127.0.0.1/\n".getBytes(StandardCharsets.US_ASCII);
        Files.write(new File(local, "url.txt").toPath(), text);

        FtpServer server = startServer(port, password, home);
        try {
            ftpTest.main(new String[0]);
            // The remote path /home/zxin10 resolves inside the user's home folder, hence the
            // doubled home in the local path.
            assertArrayEquals(text, Files.readAllBytes(new File(home, "home/zxin10/cmd.txt").toPath()));

            FTPService ftp = ServiceAccess.getFTPService();
            assertTrue(ftp.connect("127.0.0.1", port, "zxin10", password));
            String[] names = ftp.listNames("/home/zxin10");
            assertEquals(1, names.length);
            assertTrue(names[0].endsWith("cmd.txt"));
            assertTrue(ftp.downloadFile("/home/zxin10", "cmd.txt", tmp.getRoot().getPath(), "back.txt", false));
            assertArrayEquals(text, Files.readAllBytes(new File(tmp.getRoot(), "back.txt").toPath()));
            assertTrue(ftp.deleteFile("/home/zxin10/cmd.txt"));
            assertFalse(new File(home, "home/zxin10/cmd.txt").exists());
            // A second delete of the same file returns false, so deleteFile reports a missing file
            // without throwing.
            assertFalse(ftp.deleteFile("/home/zxin10/cmd.txt"));
            ftp.disconnect();

            // A wrong password makes connect return false rather than throw.
            assertFalse(ServiceAccess.getFTPService().connect("127.0.0.1", port, "zxin10", "wrong"));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop();
        }
    }

    private static FtpServer startServer(int port, String password, File home) throws Exception {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("zxin10");
        user.setPassword(password);
        user.setHomeDirectory(home.getPath());
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        factory.getUserManager().save(user);
        FtpServer server = factory.createServer();
        server.start();
        return server;
    }
}
