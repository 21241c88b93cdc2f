package com.talletia.mspice.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the management server (the "IRAI"/CS server) that the client logs in to, and for the
 * app-store, update-page, speed-probe, feedback and log-upload servers beside it. A plain HTTP server
 * on 127.0.0.1 that answers from the data file DATA_FILE (users, their desktops, cities, apps, update
 * notes) and the request's parameters:
 * <ul>
 * <li>GET /cs/cs_checkNetwork.action, cs_sysConfig, cs_getClientVersion, cs_getToken, cs_getUserInfo,
 * cs_getDesktopList, cs_userAscription, cs_startDesktop, cs_restartDesktop (".action" names), JSON
 * with result 0 on success;</li>
 * <li>GET /app/query/getFileInfo?type=T (the app list), /app/download/NAME (the APK), /app/logo/NAME;</li>
 * <li>GET /update/version.html (the update page), /speed/probe (the speed-test download, sent at the
 * data's speedProbeBytesPerSecond);</li>
 * <li>PUT /put/NAME (feedback) and /androidlog/NAME (logs), kept as files under getPutDir().</li>
 * </ul>
 * Run alone: java com.talletia.mspice.stub.ManagementServer [port [data file]] from the project root.
 */
public class ManagementServer {

	public static final String DATA_FILE = "stubs/com/talletia/mspice/stub/management-data.json";

	/** Result codes of the /cs/ replies; RESTART_TYPE and RESTART_ABNORMAL are the client's own. */
	public static final int OK = 0;
	public static final int BAD_REQUEST = 1;
	public static final int WRONG_PASSWORD = 2;
	public static final int BAD_TOKEN = 3;
	public static final int NO_USER = 4;
	public static final int RESTART_TYPE = 1002;
	public static final int RESTART_ABNORMAL = 1003;

	private static final String[] DESKTOP_KEYS = { "vdId", "userId", "groupId", "poolId",
			"desktopType", "poolType", "groupName", "poolName", "osInfo", "poolState", "vdName",
			"userType", "vdStatus", "icoPath", "hostname", "multicastForceSend", "applicationid", "uuid" };
	private static final String[] USER_KEYS = { "alias", "telephone", "email", "autoUpdate",
			"strongPassword", "modifyPassword", "passwordLeftValidDays", "passwordNotifyDays",
			"passwordValidDays" };

	private final Map<String, Object> data;
	private final Map<String, Object[]> tokens = new HashMap<String, Object[]>();
	private final SecureRandom random = new SecureRandom();
	private HttpServer server;
	private ExecutorService executor;
	private File putDir = new File("target/management-puts");

	public ManagementServer(File dataFile) throws IOException {
		data = asMap(new Json(new String(Files.readAllBytes(dataFile.toPath()),
				StandardCharsets.UTF_8)).value());
	}

	/** Starts on 127.0.0.1:port (0 = any free port) with the data of DATA_FILE. */
	public static ManagementServer start(int port) throws IOException {
		return start(port, new File(DATA_FILE));
	}

	public static ManagementServer start(int port, File dataFile) throws IOException {
		ManagementServer s = new ManagementServer(dataFile);
		s.listen(port);
		return s;
	}

	public void listen(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public File getPutDir() {
		return putDir;
	}

	public void setPutDir(File dir) {
		putDir = dir;
	}

	/**
	 * Sets a value of the data by a dotted path of keys, creating objects on the way, e.g.
	 * set("sysConfig.startType", 1) or set("users.alice.desktops.101.port", 5901).
	 */
	public synchronized void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> m = data;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(m.get(keys[i]) instanceof Map)) {
				m.put(keys[i], new LinkedHashMap<String, Object>());
			}
			m = asMap(m.get(keys[i]));
		}
		m.put(keys[keys.length - 1], value);
	}

	public synchronized Object get(String path) {
		Object o = data;
		for (String key : path.split("\\.")) {
			o = o instanceof Map ? asMap(o).get(key) : null;
		}
		return o;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			String name = path.substring(path.lastIndexOf('/') + 1);
			if ("PUT".equals(ex.getRequestMethod()) && !name.isEmpty() && !name.startsWith(".")
					&& (path.equals("/put/" + name) || path.equals("/androidlog/" + name))) {
				store(ex, path.substring(1, path.lastIndexOf('/')), name);
			} else if (path.startsWith("/cs/") && name.endsWith(".action")) {
				String reply = cs(name.substring(0, name.length() - ".action".length()), q);
				send(ex, reply == null ? 404 : 200, "application/json;charset=UTF-8",
						reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/app/query/getFileInfo")) {
				send(ex, 200, "application/json;charset=UTF-8",
						appList(q.get("type")).getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/app/download/" + name) || path.equals("/app/logo/" + name)) {
				byte[] b = appFile(path.startsWith("/app/logo/"), name);
				send(ex, b == null ? 404 : 200, "application/octet-stream", b == null ? new byte[0] : b);
			} else if (path.equals("/update/version.html")) {
				send(ex, 200, "text/html;charset=UTF-8", updatePage().getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/speed/probe")) {
				ex.getResponseHeaders().set("Cache-Control", "no-cache");
				sendAtRate(ex, new byte[num(data, "speedProbeBytes")], num(data, "speedProbeBytesPerSecond"));
			} else {
				send(ex, 404, "text/plain", new byte[0]);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private void store(HttpExchange ex, String folder, String name) throws IOException {
		File dir = new File(putDir, folder);
		dir.mkdirs();
		try (InputStream in = ex.getRequestBody()) {
			Files.write(new File(dir, name).toPath(), in.readAllBytes());
		}
		send(ex, 201, "text/plain", new byte[0]);
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		}
	}

	/** Sends body as a link of the given rate would: a tenth of a second's bytes every tenth of a second. */
	private static void sendAtRate(HttpExchange ex, byte[] body, int bytesPerSecond) throws IOException {
		ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
		ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		int step = Math.max(1, bytesPerSecond / 10);
		try (OutputStream os = ex.getResponseBody()) {
			for (int off = 0; off < body.length; off += step) {
				Thread.sleep(100);
				os.write(body, off, Math.min(step, body.length - off));
				os.flush();
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The /cs/ calls; null for an unknown name. */
	private synchronized String cs(String call, Map<String, String> q) {
		boolean zh = "zh".equals(q.get("language"));
		Map<String, Object> sys = asMap(data.get("sysConfig"));
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		if (call.equals("cs_checkNetwork") || call.equals("cs_getClientVersion")) {
			if (q.get("version") == null) {
				return error(r, BAD_REQUEST, zh ? "缺少版本参数" : "version missing");
			}
			result(r, OK, zh ? "成功" : "success");
			if (call.equals("cs_getClientVersion")) {
				r.put("clientVersion", sys.get("clientVersion"));
			}
		} else if (call.equals("cs_sysConfig")) {
			result(r, OK, zh ? "成功" : "success");
			for (String k : new String[] { "warnLicenseExpiredDaysInfo", "unionDomain",
					"unionDomainConnect", "uuid", "startType", "authType" }) {
				r.put(k, sys.get(k));
			}
			List<Object> list = new ArrayList<Object>();
			for (String id : asMap(data.get("servers")).keySet()) {
				list.add(server(id));
			}
			r.put("serverList", list);
		} else if (call.equals("cs_getToken")) {
			String name = asMap(data.get("users")).containsKey(q.get("username")) ? q.get("username")
					: plain(q.get("username"));
			Map<String, Object> user = asMap(asMap(data.get("users")).get(name));
			if (user == null || !(String.valueOf(user.get("password")).equals(q.get("password"))
					|| String.valueOf(user.get("password")).equals(plain(q.get("password"))))) {
				return error(r, WRONG_PASSWORD, zh ? "用户名或密码错误" : "Wrong user name or password");
			}
			String token = hex(16);
			long valid = num(sys, "tokenValidTime");
			tokens.put(token, new Object[] { name, System.currentTimeMillis() + valid * 1000 });
			result(r, OK, zh ? "成功" : "success");
			r.put("accessToken", token);
			r.put("validTime", String.valueOf(valid));
		} else if (call.equals("cs_userAscription")) {
			String user = ascriptionUser(q.get("username"));
			if (user == null) {
				return error(r, NO_USER, zh ? "用户不存在" : "No such user");
			}
			List<Object> list = new ArrayList<Object>();
			for (Object id : (List<?>) asMap(asMap(data.get("users")).get(user)).get("servers")) {
				list.add(server(String.valueOf(id)));
			}
			result(r, OK, zh ? "成功" : "success");
			r.put("list", list);
		} else if (call.equals("cs_getUserInfo") || call.equals("cs_getDesktopList")
				|| call.equals("cs_startDesktop") || call.equals("cs_restartDesktop")) {
			String name = tokenUser(q.get("accessToken"));
			if (name == null) {
				return error(r, BAD_TOKEN, zh ? "令牌无效或已过期" : "Access token invalid or expired");
			}
			Map<String, Object> user = asMap(asMap(data.get("users")).get(name));
			if (call.equals("cs_getUserInfo")) {
				result(r, OK, zh ? "成功" : "success");
				r.put("username", name);
				r.put("clientVersion", sys.get("clientVersion"));
				for (String k : USER_KEYS) {
					r.put(k, user.get(k));
				}
			} else if (call.equals("cs_getDesktopList")) {
				List<Object> list = new ArrayList<Object>();
				for (String id : asMap(user.get("desktops")).keySet()) {
					Map<String, Object> d = desktop(user, id);
					Map<String, Object> item = new LinkedHashMap<String, Object>();
					for (String k : DESKTOP_KEYS) {
						item.put(k, d.get(k));
					}
					list.add(item);
				}
				result(r, OK, zh ? "成功" : "success");
				r.put("desktopList", list);
			} else {
				return startDesktop(r, user, q, call.equals("cs_restartDesktop"), zh);
			}
		} else {
			return null;
		}
		return Json.write(r);
	}

	/**
	 * Starts (or restarts) the user's desktop named by assignRelationtoString=userId,groupId,poolId
	 * (and uuid when given). A running desktop keeps its session key on start; restart issues a new one.
	 */
	private String startDesktop(Map<String, Object> r, Map<String, Object> user, Map<String, String> q,
			boolean restart, boolean zh) {
		if (!"1".equals(q.get("type"))) {
			return error(r, RESTART_TYPE, zh ? "类型错误" : "Wrong type");
		}
		Map<String, Object> d = null;
		for (String id : asMap(user.get("desktops")).keySet()) {
			Map<String, Object> c = desktop(user, id);
			String rel = c.get("userId") + "," + c.get("groupId") + "," + c.get("poolId");
			String uuid = q.get("uuid");
			if (rel.equals(q.get("assignRelationtoString"))
					&& (uuid == null || uuid.isEmpty() || uuid.equals(c.get("uuid")))) {
				d = asMap(asMap(user.get("desktops")).get(id));
			}
		}
		if (d == null) {
			return error(r, RESTART_ABNORMAL, zh ? "桌面不存在" : "No such desktop");
		}
		if (restart || d.get("sessionKey") == null || num(d, "vdStatus") != 1) {
			d.put("sessionKey", hex(8));
		}
		d.put("vdStatus", 1L);
		result(r, OK, zh ? "成功" : "success");
		r.put("uuid", d.get("uuid"));
		if (!restart) {
			Map<String, Object> sys = asMap(data.get("sysConfig"));
			r.put("connectStr", "-h " + d.get("host") + " -p " + d.get("port") + " -k " + d.get("sessionKey")
					+ " --ip " + d.get("vmIp") + " --sd " + d.get("sd") + " --guest-domain " + d.get("domain")
					+ " --remaintime " + d.get("remainTime"));
			r.put("startType", sys.get("startType"));
			r.put("authType", sys.get("authType"));
		}
		return Json.write(r);
	}

	/** A desktop as the list shows it: its own fields, vdId from its key, user id and type from the user. */
	private static Map<String, Object> desktop(Map<String, Object> user, String id) {
		Map<String, Object> d = new LinkedHashMap<String, Object>(asMap(asMap(user.get("desktops")).get(id)));
		d.put("vdId", Long.valueOf(id));
		d.put("userId", user.get("id"));
		d.put("userType", user.get("userType"));
		return d;
	}

	private Map<String, Object> server(String id) {
		Map<String, Object> s = new LinkedHashMap<String, Object>();
		Map<String, Object> c = asMap(asMap(data.get("servers")).get(id));
		s.put("cityName", c.get("cityName"));
		s.put("id", Long.valueOf(id));
		s.put("innerIp", c.get("innerIp"));
		s.put("ip", c.get("ip"));
		return s;
	}

	private String tokenUser(String token) {
		Object[] t = token == null ? null : tokens.get(token);
		if (t == null || (Long) t[1] < System.currentTimeMillis()) {
			tokens.remove(token);
			return null;
		}
		return (String) t[0];
	}

	/**
	 * The client sends the user name as Base64 of Encrypt.VarLenEncrypt(name, 20), URL-encoded twice
	 * (the query decoding undoes one). Each known name is encoded the same way, with the project's
	 * Encrypt when it is on the class path, else as Base64 of the plain name, and compared.
	 */
	/**
	 * Undoes CryptoUtils.encryptToBase64 (Base64 of Encrypt.VarLenEncrypt(x, 20)): the saved connection
	 * the client sends from holds user name and password that way. A value that is not Base64, or
	 * Encrypt missing from the class path, gives the value back as it is.
	 */
	private static String plain(String sent) {
		try {
			String s = new String(Base64.getDecoder().decode(sent.replace(' ', '+')));
			return (String) Class.forName("com.talletia.webos.encrypt.Encrypt")
					.getMethod("VarLenEncrypt", String.class, int.class).invoke(null, s, -1);
		} catch (ReflectiveOperationException | RuntimeException e) {
			return sent;
		}
	}

	private String ascriptionUser(String sent) {
		if (sent == null) {
			return null;
		}
		String b64 = decode(sent).replaceAll("\\s", "");
		// the saved connection already holds the name encoded, so it may come encoded twice
		String once = plain(b64);
		for (String name : asMap(data.get("users")).keySet()) {
			String s = name;
			try {
				s = (String) Class.forName("com.talletia.webos.encrypt.Encrypt")
						.getMethod("VarLenEncrypt", String.class, int.class).invoke(null, name, 20);
			} catch (ReflectiveOperationException e) {
				// Encrypt not on the class path: plain name
			}
			String e = Base64.getEncoder().encodeToString(s.getBytes());
			if (e.equals(b64) || e.equals(once)) {
				return name;
			}
		}
		return null;
	}

	private synchronized String appList(String type) {
		List<Object> list = new ArrayList<Object>();
		for (Object o : (List<?>) data.get("apps")) {
			Map<String, Object> app = asMap(o);
			if (String.valueOf(app.get("type")).equals(type)) {
				Map<String, Object> a = new LinkedHashMap<String, Object>();
				String base = "http://127.0.0.1:" + getPort() + "/app/";
				a.put("alias", app.get("alias"));
				a.put("filename", app.get("filename"));
				a.put("packagename", app.get("packagename"));
				a.put("version", app.get("version"));
				a.put("downloadcount", String.valueOf(app.get("downloadcount")));
				a.put("displaypad", String.valueOf(app.get("displaypad")));
				a.put("url", base + "download/" + app.get("filename"));
				a.put("logourl", base + "logo/" + app.get("filename") + ".png");
				list.add(a);
			}
		}
		return Json.write(list);
	}

	/** The APK (apkSize bytes of the file name repeated; counts a download) or its logo (a solid PNG). */
	private synchronized byte[] appFile(boolean logo, String name) throws IOException {
		for (Object o : (List<?>) data.get("apps")) {
			Map<String, Object> app = asMap(o);
			String file = String.valueOf(app.get("filename"));
			if (logo && name.equals(file + ".png")) {
				BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
				int rgb = Color.decode(String.valueOf(app.get("color"))).getRGB();
				for (int i = 0; i < 48 * 48; i++) {
					img.setRGB(i % 48, i / 48, rgb);
				}
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(img, "png", png);
				return png.toByteArray();
			}
			if (!logo && name.equals(file)) {
				app.put("downloadcount", num(app, "downloadcount") + 1);
				byte[] b = new byte[num(app, "apkSize")];
				byte[] f = file.getBytes(StandardCharsets.UTF_8);
				for (int i = 0; i < b.length; i++) {
					b[i] = f[i % f.length];
				}
				return b;
			}
		}
		return null;
	}

	/**
	 * The update page: the version on the line after the version heading and the notes, joined by
	 * &lt;/br&gt;, on the line after the notes heading.
	 */
	private synchronized String updatePage() {
		Map<String, Object> u = asMap(data.get("update"));
		StringBuilder notes = new StringBuilder();
		for (Object n : (List<?>) u.get("notes")) {
			notes.append(notes.length() > 0 ? "</br>" : "").append(n);
		}
		return "<html><head><meta charset=\"UTF-8\"></head><body>\n<div>版本号</div>\n<div> "
				+ u.get("version") + "</div>\n<div>更新内容</div>\n<div> " + notes + "</div>\n</body></html>\n";
	}

	private static void result(Map<String, Object> r, int result, String mesg) {
		r.put("result", result);
		r.put("mesg", mesg);
	}

	private static String error(Map<String, Object> r, int result, String mesg) {
		result(r, result, mesg);
		return Json.write(r);
	}

	private String hex(int bytes) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < bytes; i++) {
			s.append(String.format("%02x", random.nextInt(256)));
		}
		return s.toString();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String p : raw.split("&")) {
				int eq = p.indexOf('=');
				if (eq > 0) {
					q.put(decode(p.substring(0, eq)), decode(p.substring(eq + 1)));
				}
			}
		}
		return q;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private static int num(Map<String, Object> m, String key) {
		Object o = m.get(key);
		return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o));
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> asMap(Object o) {
		return (Map<String, Object>) o;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		ManagementServer s = start(port, new File(args.length > 1 ? args[1] : DATA_FILE));
		System.out.println("ManagementServer on 127.0.0.1:" + s.getPort() + ", PUTs in "
				+ s.getPutDir().getAbsolutePath());
	}

	/** Reads and writes the JSON of the data file and the replies. */
	static class Json {
		private final String s;
		private int i;

		Json(String s) {
			this.s = s;
		}

		Object value() {
			skip();
			char c = s.charAt(i);
			if (c == '{') {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				i++;
				while (skip() != '}') {
					String k = (String) value();
					skip();
					i++; // ':'
					m.put(k, value());
					if (skip() == ',') {
						i++;
					}
				}
				i++;
				return m;
			}
			if (c == '[') {
				List<Object> l = new ArrayList<Object>();
				i++;
				while (skip() != ']') {
					l.add(value());
					if (skip() == ',') {
						i++;
					}
				}
				i++;
				return l;
			}
			if (c == '"') {
				StringBuilder b = new StringBuilder();
				for (i++; s.charAt(i) != '"'; i++) {
					char ch = s.charAt(i);
					if (ch == '\\') {
						ch = s.charAt(++i);
						if (ch == 'u') {
							ch = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
							i += 4;
						} else {
							ch = ch == 'n' ? '\n' : ch == 't' ? '\t' : ch == 'r' ? '\r' : ch;
						}
					}
					b.append(ch);
				}
				i++;
				return b.toString();
			}
			int start = i;
			while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
				i++;
			}
			String w = s.substring(start, i);
			if (w.equals("true") || w.equals("false")) {
				return Boolean.valueOf(w);
			}
			if (w.equals("null")) {
				return null;
			}
			return w.matches("-?\\d+") ? (Object) Long.valueOf(w) : (Object) Double.valueOf(w);
		}

		private char skip() {
			while (Character.isWhitespace(s.charAt(i))) {
				i++;
			}
			return s.charAt(i);
		}

		static String write(Object o) {
			if (o instanceof Map) {
				StringBuilder b = new StringBuilder("{");
				for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
					b.append(b.length() > 1 ? "," : "").append(write(e.getKey())).append(':')
							.append(write(e.getValue()));
				}
				return b.append('}').toString();
			}
			if (o instanceof List) {
				StringBuilder b = new StringBuilder("[");
				for (Object e : (List<?>) o) {
					b.append(b.length() > 1 ? "," : "").append(write(e));
				}
				return b.append(']').toString();
			}
			if (o instanceof String) {
				StringBuilder b = new StringBuilder("\"");
				for (char c : ((String) o).toCharArray()) {
					if (c == '"' || c == '\\') {
						b.append('\\').append(c);
					} else if (c < ' ') {
						b.append(String.format("\\u%04x", (int) c));
					} else {
						b.append(c);
					}
				}
				return b.append('"').toString();
			}
			return String.valueOf(o);
		}
	}
}
