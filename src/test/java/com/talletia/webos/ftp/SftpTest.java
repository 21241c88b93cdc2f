/*
 * Exercises SFTPImpl against an embedded SSH server that offers only the SFTP subsystem. The
 * server's virtual file system is rooted at a temporary folder, so remote paths such as
 * /home/zxin10/wp map to files under it and every transfer can be checked on disk. First
 * SFTPImpl.main runs over the tree prepared here; then a fresh service object uploads, lists,
 * renames, changes directory, downloads and deletes single files on one connection.
 */
package com.talletia.webos.ftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talletia.webos.config.Config;
import com.talletia.webos.sapi.ServiceAccess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SFTPImpl against an Apache MINA SSHD server with SFTP on the shipped config's 127.0.0.1 port:
 * SFTPImpl.main's directory download and upload, then single-file work through
 * ServiceAccess.getSFTPService.
 */
public class SftpTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sftpDemoAndFileOperations() throws Exception {
        Config cfg = Config.getInstance();
        final String password = cfg.getSingleNodeStringValue("/WebOS/FTPDemo/@password", null);
        int port = cfg.getSingleNodeIntValue("/WebOS/FTPDemo/@sftpPort", -1);
        File home = tmp.newFolder("home");
        File wp = new File(home, "home/zxin10/wp");
        new File(wp, "test").mkdirs();
        // Mixing CRLF and LF line ends makes the byte comparisons catch any line-ending rewrite in
        // transfer.
        byte[] text = "a\r\nb\n".getBytes(StandardCharsets.US_ASCII);
        Files.write(new File(wp, "a.txt").toPath(), text);

        SshServer sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        sshd.setPort(port);
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        // Only user zxin10 with the configured password is accepted, which the wrong-password
        // login at the end relies on.
        sshd.setPasswordAuthenticator((user, pwd, session) -> "zxin10".equals(user) && password.equals(pwd));
        sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(home.toPath()));
        sshd.start();
        try {
            SFTPImpl.main(new String[0]);
            File local = new File(cfg.getSingleNodeStringValue("/WebOS/FTPDemo/@localPath", null));
            // main is expected to bring wp/a.txt down to the configured local path and to put a
            // copy into wp/test.
            assertArrayEquals(text, Files.readAllBytes(new File(local, "a.txt").toPath()));
            assertArrayEquals(text, Files.readAllBytes(new File(wp, "test/a.txt").toPath()));

            SFTPImpl sftp = ServiceAccess.getSFTPService();
            assertTrue(sftp.connect("127.0.0.1", port, "zxin10", password));
            Files.write(new File(tmp.getRoot(), "b.txt").toPath(), text);
            assertTrue(sftp.uploadFile(tmp.getRoot().getPath(), "b.txt", "/home/zxin10/wp", "b.txt"));
            assertTrue(sftp.fileExist("/home/zxin10/wp", "b.txt"));
            String[] names = sftp.listFiles("/home/zxin10/wp");
            Arrays.sort(names);
            // Sorting makes the check independent of the server's listing order; the test folder
            // is listed along with the files.
            assertArrayEquals(new String[] {"a.txt", "b.txt", "test"}, names);

            sftp.rename("/home/zxin10/wp/b.txt", "/home/zxin10/wp/test/c.txt");
            assertFalse(sftp.fileExist("/home/zxin10/wp", "b.txt"));
            // After this change, the no-argument listFiles and the relative delete of c.txt below
            // both work in /home/zxin10/wp/test.
            assertTrue(sftp.changeWorkingDirectory("/home/zxin10/wp/test"));
            assertEquals("/home/zxin10/wp/test", sftp.printWorkingDirectory());
            // A missing directory makes changeWorkingDirectory return false.
            assertFalse(sftp.changeWorkingDirectory("/home/zxin10/none"));
            assertTrue(Arrays.asList(sftp.listFiles()).contains("c.txt"));
            assertTrue(sftp.downloadFile("/home/zxin10/wp/test", "c.txt", tmp.getRoot().getPath(), "back.txt"));
            assertArrayEquals(text, Files.readAllBytes(new File(tmp.getRoot(), "back.txt").toPath()));
            sftp.deleteFile("c.txt");
            assertFalse(new File(wp, "test/c.txt").exists());
            sftp.disconnect();

            // Unlike the FTP service, a rejected SFTP login is expected to throw, so any exception
            // passes.
            try {
                ServiceAccess.getSFTPService().connect("127.0.0.1", port, "zxin10", "wrong");
                fail("login with a wrong password");
            } catch (Exception expected) {
            }
        } finally {
            // stop(true) stops the server immediately, freeing the port even after a failed
            // assertion.
            sshd.stop(true);
        }
    }
}
