/*
 * Stand-in for the SSL VPN gateway that com.example.sslvpn_android_client.SSLVPNService logs in to.
 * It answers over HTTPS on 127.0.0.1 what the service sends and parses: the user login (a 302 with
 * the Dptech_SSLID cookie, or a 200 whose status message is the gateway's error code), the kick
 * login, the tunnel, resource and SA requests, the keepalive and the exit. Accounts, tunnel
 * addresses and reachable networks come from a small file (vpn_users.txt beside this one). The UDP
 * data path (ports 1701/442, IPsec through libsslvpncrypto) is not served: it starts only after
 * Android's tun device is up.
 *
 * Run by hand: java gateway.VpnGateway <port> <users file>
 */
package gateway;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class VpnGateway {

    /** Error codes the client maps to its messages. */
    static final int USER_PASSWD_ERROR = 2;
    static final int USER_INVALID = 17;
    static final int KICK_USER = 22;

    private static final String COOKIE = "Dptech_SSLID";
    private static final String KEY_PASS = "gateway";

    /** user -> line fields: password, tunnel address/prefix, networks... */
    private final Map<String, String[]> accounts = new HashMap<String, String[]>();
    /** session id -> user */
    private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    private final SecureRandom random = new SecureRandom();
    private ServerSocket server;

    public VpnGateway(File usersFile) throws IOException {
        for (String line : Files.readAllLines(usersFile.toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s+");
            if (f.length >= 3 && !f[0].startsWith("#")) {
                String[] rest = new String[f.length - 1];
                System.arraycopy(f, 1, rest, 0, rest.length);
                accounts.put(f[0], rest);
            }
        }
    }

    /** Listens on 127.0.0.1 (port 0: any free port) and serves each connection on its own thread. */
    public void start(int port) throws Exception {
        server = tlsContext().getServerSocketFactory()
                .createServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(new Runnable() {
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket s = server.accept();
                        new Thread(new Runnable() {
                            public void run() {
                                serve(s);
                            }
                        }).start();
                    } catch (IOException e) {
                        // closed
                    }
                }
            }
        }, "VpnGateway");
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    /** A self-signed key pair made by the JDK's keytool; the client accepts any certificate. */
    private static SSLContext tlsContext() throws Exception {
        File store = new File(Files.createTempDirectory("vpngateway").toFile(), "gateway.p12");
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", KEY_PASS,
                "-keypass", KEY_PASS, "-alias", "gateway", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "365", "-dname", "CN=127.0.0.1").redirectErrorStream(true).start();
        p.getInputStream().transferTo(OutputStream.nullOutputStream());
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, KEY_PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEY_PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            String[] request = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<String, String>();
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
            }
            byte[] body = new byte[headers.containsKey("content-length")
                    ? Integer.parseInt(headers.get("content-length")) : 0];
            for (int n = 0; n < body.length;) {
                n += Math.max(0, in.read(body, n, body.length - n));
            }
            answer(socket.getOutputStream(), request[0], request[1], headers.get("cookie"),
                    new String(body, StandardCharsets.UTF_8));
        } catch (Exception e) {
            // a broken request only ends its connection
        }
    }

    private void answer(OutputStream out, String method, String path, String cookie, String body)
            throws IOException {
        String user = null;
        String session = null;
        if (cookie != null) {
            Matcher m = Pattern.compile(COOKIE + "=([0-9a-f]+)").matcher(cookie);
            if (m.find()) {
                session = m.group(1);
                user = sessions.get(session);
            }
        }
        if ("POST".equals(method) && ("/".equals(path) || "/kick_other_user/".equals(path))) {
            login(out, form(body), "/kick_other_user/".equals(path));
        } else if ("/sslvpn/SSLVPN_IP_KEEP_ALIVE".equals(path)) {
            reply(out, 200, user != null ? "1" : "0", null, new byte[0]);
        } else if (user == null) {
            reply(out, 200, "login_again", null, new byte[0]);
        } else if ("/sslvpn/SSLVPN_IP_EXIT".equals(path)) {
            sessions.remove(session);
            reply(out, 200, "OK", null, new byte[0]);
        } else if ("/sslvpn/SSLVPN_IP_AUTHENTICATE".equals(path)) {
            String[] tap = accounts.get(user)[1].split("/");
            long net = ip(tap[0]);
            long mask = mask(Integer.parseInt(tap[1]));
            xml(out, "<TAP_INFO><vNet>" + net + "</vNet><vMask>" + mask + "</vMask><vGW>"
                    + ((net & mask) | 1) + "</vGW><vDNS>0</vDNS></TAP_INFO>");
        } else if ("/sslvpn/SSLVPN_IP_RESOURCE_REQUEST".equals(path)) {
            String[] account = accounts.get(user);
            StringBuilder sb = new StringBuilder();
            for (int i = 2; i < account.length; i++) {
                String[] net = account[i].split("/");
                long mask = mask(Integer.parseInt(net[1]));
                sb.append("<IP_RESES><net>").append(ip(net[0]) & mask).append("</net><mask>").append(mask)
                        .append("</mask><hide>0</hide></IP_RESES>");
            }
            xml(out, sb.toString());
        } else if ("/sslvpn/SSLVPN_SHORTCUT_RESOURCE_REQUEST".equals(path)
                || "/sslvpn/SSLVPN_WEB_RESOURCE_REQUEST".equals(path)) {
            xml(out, "");
        } else if ("/sslvpn/SSLVPN_IP_SA_REQUEST".equals(path)) {
            // 512 bytes of text: a fresh key of this session for the tunnel's IPsec SA
            byte[] key = new byte[32];
            random.nextBytes(key);
            byte[] sa = new byte[512];
            byte[] text = ("spi=" + session.substring(0, 8) + ";key=" + hex(key)).getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(text, 0, sa, 0, text.length);
            reply(out, 200, "OK", "application/octet-stream", sa);
        } else {
            reply(out, 404, "Not Found", null, new byte[0]);
        }
    }

    private void login(OutputStream out, Map<String, String> form, boolean kick) throws IOException {
        String user = form.get("u_name");
        String[] account = user == null ? null : accounts.get(user);
        if (account == null) {
            reply(out, 200, String.valueOf(USER_INVALID), null, new byte[0]);
            return;
        }
        String password = new String(Base64.getMimeDecoder().decode(form.get("pawd")), StandardCharsets.UTF_8);
        if (!account[0].equals(password)) {
            reply(out, 200, String.valueOf(USER_PASSWD_ERROR), null, new byte[0]);
            return;
        }
        // one session per user: a second login is refused unless it asks to kick the first
        if (sessions.containsValue(user)) {
            if (!kick) {
                reply(out, 200, String.valueOf(KICK_USER), null, new byte[0]);
                return;
            }
            sessions.values().remove(user);
        }
        byte[] id = new byte[16];
        random.nextBytes(id);
        String session = hex(id);
        sessions.put(session, user);
        String head = "HTTP/1.1 302 Found\r\nSet-Cookie: " + COOKIE + "=" + session + "; path=/\r\n"
                + "Location: /\r\nContent-Length: 0\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }

    private static void xml(OutputStream out, String records) throws IOException {
        byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><RESOURCES>" + records + "</RESOURCES>")
                .getBytes(StandardCharsets.UTF_8);
        reply(out, 200, "OK", "text/xml; charset=UTF-8", body);
    }

    /** The status message carries the gateway's answer, as the client reads it. */
    private static void reply(OutputStream out, int status, String message, String type, byte[] body)
            throws IOException {
        String head = "HTTP/1.1 " + status + " " + message + "\r\n"
                + (type != null ? "Content-Type: " + type + "\r\n" : "")
                + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("connection closed");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    /** An IPv4 address as the client reads it: the first octet in the highest byte. */
    private static long ip(String dotted) {
        long ip = 0;
        for (String part : dotted.split("\\.")) {
            ip = (ip << 8) | Integer.parseInt(part);
        }
        return ip;
    }

    private static long mask(int prefix) {
        return (0xffffffffL << (32 - prefix)) & 0xffffffffL;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static void main(String[] args) throws Exception {
        VpnGateway gateway = new VpnGateway(new File(args[1]));
        gateway.start(Integer.parseInt(args[0]));
        System.out.println("VPN gateway stand-in on https://127.0.0.1:" + gateway.getPort());
        Thread.currentThread().join();
    }
}
