// Stand-in for the app's API server and web pages, which can't be had here. JDK only
// (com.sun.net.httpserver). It listens on 127.0.0.1 ports 80 and 443 (TLS with a key and
// self-signed certificate it makes at start); stubs/hosts points every host name the app uses at
// this machine. It reads requests as the app sends them (RJSApplication.sendRequest: JSON with the
// common params and "data"; sendSignedRequest: RSA-wrapped AES key, AES data and an MD5 sign, which
// it checks with its own RSA key pair; the GETs of net/HttpGetCommand) and answers in the envelope
// utils/JsonUtils.parseResponse reads: {"status":1,"message":..,"data":..}; status other than 1
// is an error. All answers are computed from the in-memory State. Web pages are placeholders.
//
// Standalone: java -cp <classes> stubserver.StubServer (no args). System properties, all optional:
//   stub.httpPort (80), stub.httpsPort (443), stub.host (127.0.0.1), stub.hostsFile (the names for
//   the certificate; default jdk.net.hosts.file, else stubs/hosts), stub.publicKeyOut=<file> (writes
//   the RSA public key), stub.trustStoreOut=<file> (writes a PKCS12 trust store, password changeit).
// In tests (same JVM): StubServer.start(); RsaEncryptor.publicKey = StubServer.publicKey();
//   StubServer.trustInThisJvm(); ... StubServer.stop(). start()/stop() are idempotent; each start
//   begins with fresh seeded state; the keys stay the same for the life of the JVM.
// Test-only hooks: lastSmsCode(phone), addUser(phone, password), setIdentity(phone, name, idCard), lastCaptcha(token), lastEmailToken(email), lastRechargeOrder(user), payRecharge(order),
//   addUser(phone, password, payPassword, card, rateCards, balance), invest(user, productId, amount).
//   Start area: hits(path), setLatestApk(version), setStartAd(on).
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public final class StubServer {
	/** An API path's answer: the "data" of the envelope, computed from the state and the request. */
	interface Api {
		Object call(Req r);
	}

	/** An error answer: the envelope's status (not 1) and message. */
	static final class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int status;
		final Object data;

		Fail(int status, String message) { this(status, message, ""); }

		Fail(int status, String message, Object data) {
			super(message);
			this.status = status;
			this.data = data;
		}
	}

	/** One decoded request. */
	static final class Req {
		String method, host, path;
		final Map<String, String> query = new LinkedHashMap<>();
		Map<String, Object> body = new LinkedHashMap<>();
		Map<String, Object> data = new LinkedHashMap<>();
		String message = "操作成功";
		final State st;

		Req(State st) { this.st = st; }

		String s(String k) {
			Object v = data.containsKey(k) ? data.get(k) : query.get(k);
			return v == null ? "" : v.toString().trim();
		}

		boolean has(String k) { return !s(k).isEmpty(); }

		String need(String k, String msg) {
			if (!has(k)) throw new Fail(0, msg);
			return s(k);
		}

		int i(String k, int def) {
			try { return (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return def; }
		}

		double d(String k, String msg) {
			try { return Double.parseDouble(s(k)); } catch (NumberFormatException e) { throw new Fail(0, msg); }
		}

		String token() {
			Object t = body.get("session_token");
			if (t == null || t.toString().isEmpty()) t = query.get("session_token");
			if (t == null || t.toString().isEmpty()) t = query.get("session_id");
			return t == null ? "" : t.toString();
		}

		State.User userOrNull() { return st.sessions.get(token()); }

		State.User user() {
			State.User u = userOrNull();
			if (u == null) throw new Fail(-1, "请先登录");
			return u;
		}

		Object ok(String msg, Object data) {
			message = msg;
			return data;
		}
	}

	private static final Map<String, Api> ROUTES = new java.util.concurrent.ConcurrentHashMap<>(); // StartApi adds apk paths while serving
	private static State state;
	private static KeyPair rsa;
	private static HttpServer http;
	private static HttpsServer https;
	private static Tls tls;

	static void on(String path, Api api) { ROUTES.put(path, api); }

	static {
		StartApi.register();
		AccountApi.register();
		InvestApi.register();
		MoneyApi.register();
		PersonApi.register();
		EventsApi.register();
	}

	public static void main(String[] args) throws Exception {
		start();
		log("running; stop with Ctrl-C");
		Runtime.getRuntime().addShutdownHook(new Thread(StubServer::stop));
		Thread.currentThread().join();
	}

	/** Starts both listeners with fresh state; does nothing if already running. */
	public static synchronized void start() {
		if (http != null) return;
		try {
			ensureKeys();
			state = new State();
			String bind = System.getProperty("stub.host", "127.0.0.1");
			http = HttpServer.create(new InetSocketAddress(bind, Integer.getInteger("stub.httpPort", 80)), 50);
			https = HttpsServer.create(new InetSocketAddress(bind, Integer.getInteger("stub.httpsPort", 443)), 50);
			https.setHttpsConfigurator(new HttpsConfigurator(tls.context));
			for (HttpServer s : new HttpServer[] { http, https }) {
				s.createContext("/", StubServer::handle);
				s.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "stub-server");
					t.setDaemon(true);
					return t;
				}));
				s.start();
			}
			log("listening on " + bind + " http " + http.getAddress().getPort() + ", https " + https.getAddress().getPort());
			log("RSA public key (for RsaEncryptor.publicKey): " + Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded()));
			String keyOut = System.getProperty("stub.publicKeyOut");
			if (keyOut != null) Files.write(Paths.get(keyOut), Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded()).getBytes(StandardCharsets.US_ASCII));
			String trustOut = System.getProperty("stub.trustStoreOut");
			if (trustOut != null) {
				KeyStore ks = KeyStore.getInstance("PKCS12");
				ks.load(null, null);
				ks.setCertificateEntry("stub-server", tls.certificate);
				try (OutputStream o = Files.newOutputStream(Paths.get(trustOut))) {
					ks.store(o, "changeit".toCharArray());
				}
			}
		} catch (Exception e) {
			stop();
			throw new IllegalStateException("stub server failed to start", e);
		}
	}

	/** Makes the RSA key pair and the TLS key and certificate once per JVM; restarts keep them. */
	private static void ensureKeys() {
		try {
			if (rsa == null) {
				KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
				g.initialize(1024); // RsaEncryptor encrypts in blocks of 117 bytes: a 1024-bit key
				rsa = g.generateKeyPair();
			}
			if (tls == null) tls = new Tls(hostNames());
		} catch (Exception e) {
			throw new IllegalStateException("stub server keys not made", e);
		}
	}

	/** Stops both listeners; does nothing if not running. A later start() begins with fresh state. */
	public static synchronized void stop() {
		if (http != null) http.stop(0);
		if (https != null) https.stop(0);
		http = null;
		https = null;
	}

	/** The public half of this server's RSA key, Base64 X.509, for crypto/RsaEncryptor.publicKey. */
	public static synchronized String publicKey() {
		ensureKeys();
		return Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded());
	}

	/** The TLS certificate it serves (made at first start), for a trust store if one is needed. */
	public static synchronized java.security.cert.X509Certificate certificate() {
		ensureKeys();
		return tls.certificate;
	}

	/** A client TLS context that trusts this server's certificate (made at first start). */
	public static synchronized SSLContext clientContext() {
		try {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(null, null);
			ks.setCertificateEntry("stub-server", certificate());
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(ks);
			SSLContext c = SSLContext.getInstance("TLS");
			c.init(null, tmf.getTrustManagers(), null);
			return c;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Makes this JVM's default TLS (SSLContext.getDefault, HttpsURLConnection) trust this server. */
	public static synchronized void trustInThisJvm() {
		SSLContext c = clientContext();
		SSLContext.setDefault(c);
		HttpsURLConnection.setDefaultSSLSocketFactory(c.getSocketFactory());
	}

	private static final Map<String, Integer> HITS = new java.util.HashMap<>();

	/** How many requests reached a path (any host) since this JVM started the server. */
	public static synchronized int hits(String path) {
		return HITS.getOrDefault(path, 0);
	}

	/** The app version the version check names as the newest (StartApi); returns the one before. */
	public static synchronized String setLatestApk(String version) {
		String before = state.latestApk;
		state.latestApk = version;
		return before;
	}

	/** Runs (true) or withdraws (false) the start ad the app fetches at its start; returns the setting before. */
	public static synchronized boolean setStartAd(boolean on) {
		boolean before = StartApi.startAd;
		StartApi.startAd = on;
		return before;
	}

	/** The last SMS code "sent" to a phone number (also printed to the log), or null. */
	public static synchronized String lastSmsCode(String phone) {
		return state == null ? null : state.smsCodes.get(phone);
	}

	/** Registers a user with this phone number (also its user name) and login password, as sign-up does. */
	public static synchronized void addUser(String phone, String password) {
		AccountApi.create(new Req(state), phone, phone, password, "");
	}

	/** Marks the user with this phone number as real-name verified with this ID-card number. */
	public static synchronized void setIdentity(String phone, String realName, String idCard) {
		State.User u = state.userByName(phone);
		u.realName = realName;
		u.idCard = idCard;
	}

	/** The captcha code last shown to a session token, or null. */
	public static synchronized String lastCaptcha(String sessionToken) {
		return state == null ? null : state.captchas.get(sessionToken == null ? "" : sessionToken);
	}

	/**
	 * Marks a recharge order paid and credits the user's balance. The payment stand-ins never pay;
	 * only a test's own call may do this. Returns false if there is no such unpaid order.
	 */
	public static synchronized boolean payRecharge(String orderNo) {
		State.Recharge o = state == null ? null : state.recharges.get(orderNo);
		if (o == null || o.status != 0) return false;
		o.status = 1;
		State.User u = state.users.get(o.uid);
		u.balance += o.amount;
		state.log(u, 1, o.amount, "充值 " + orderNo);
		log("recharge order " + orderNo + " marked paid by a test");
		return true;
	}

	/** Pays out a user's pending withdrawals (by user name or phone), as the platform's staff do. */
	public static synchronized void payWithdrawals(String user) {
		State.User u = state.userByName(user);
		for (State.Withdrawal w : state.withdrawals) {
			if (w.uid != u.uid || w.status != 0) continue;
			w.status = 1;
			u.frozen -= w.amount;
		}
	}

	/** The newest recharge order number of a user (by user name or phone), or null. */
	public static synchronized String lastRechargeOrder(String user) {
		State.User u = state == null ? null : state.userByName(user);
		String last = null;
		if (u != null) for (State.Recharge o : state.recharges.values()) if (o.uid == u.uid) last = o.orderNo;
		return last;
	}

	/** The confirmation link token last mailed to an address (also printed to the log), or null. */
	public static synchronized String lastEmailToken(String email) {
		String last = null;
		if (state != null) for (Map.Entry<String, State.User> e : state.emailTokens.entrySet())
			if (email.equals(e.getValue().pendingEmail) && !e.getKey().startsWith("sign:")) last = e.getKey();
		return last;
	}

	/**
	 * For tests: a user (user name = phone) with a verified phone and real name and a pay password;
	 * a bank card if asked, rateCards rate cards, and a paid recharge of balance when above 0.
	 */
	public static synchronized void addUser(String phone, String password, String payPassword, boolean card, int rateCards, double balance) {
		MoneyApi.seedUser(state, phone, password, payPassword, card, rateCards, balance);
	}

	/** For tests: the user (by user name or phone) invests amount of the balance in a seeded product, as investmoney does. */
	public static synchronized void invest(String user, int productId, double amount) {
		InvestApi.invest(new Req(state), state.userByName(user), state.products.get(productId), amount, 0, false);
	}

	/** For tests: publishes a product like a seeded one (its type, rate, term and amount) under a new id and name. */
	public static synchronized void addProduct(int likeId, String name) {
		State.Product like = state.products.get(likeId), p = new State.Product();
		p.id = 100 + state.products.size();
		p.borrowType = like.borrowType;
		p.typeName = like.typeName;
		p.name = name;
		p.rate = like.rate;
		p.duration = like.duration;
		p.money = like.money;
		p.cooperateFlag = like.cooperateFlag;
		p.addTime = System.currentTimeMillis();
		p.borrower.putAll(like.borrower);
		p.pawn.putAll(like.pawn);
		state.products.put(p.id, p);
	}

	static void log(String s) { System.out.println("[stub-server] " + s); }

	/** Host names from stubs/hosts (cwd or -Dstub.hostsFile), for the certificate's names. */
	private static Set<String> hostNames() {
		Set<String> names = new LinkedHashSet<>();
		names.add("localhost");
		Path p = Paths.get(System.getProperty("stub.hostsFile", System.getProperty("jdk.net.hosts.file", "stubs/hosts")));
		try {
			if (Files.exists(p)) for (String line : Files.readAllLines(p)) {
				String l = line.replaceAll("#.*", "").trim();
				if (l.isEmpty()) continue;
				String[] f = l.split("\\s+");
				for (int k = 1; k < f.length; k++) names.add(f[k]);
			}
		} catch (IOException e) {
			log("hosts file not read: " + e);
		}
		return names;
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Req r;
			Api api = ROUTES.get(path);
			byte[] body = readAll(ex.getRequestBody());
			synchronized (StubServer.class) {
				r = new Req(state);
				HITS.merge(path, 1, Integer::sum);
			}
			r.method = ex.getRequestMethod();
			r.host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
			r.path = path;
			String q = ex.getRequestURI().getRawQuery();
			if (q != null) for (String kv : q.split("&")) {
				int eq = kv.indexOf('=');
				String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
				r.query.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
			}
			if (api == null) {
				Web.serve(ex, r);
				return;
			}
			String out;
			try {
				decode(r, new String(body, StandardCharsets.UTF_8), ex.getRequestHeaders().getFirst("Content-Type"));
				Object data;
				synchronized (StubServer.class) {
					data = api.call(r);
				}
				if (data instanceof Web.Raw) {
					log(r.method + " " + r.host + path + " -> " + ((Web.Raw) data).type);
					Web.send(ex, (Web.Raw) data);
					return;
				}
				out = Json.write(Json.obj("status", 1, "message", r.message, "data", data == null ? "" : data));
			} catch (Fail f) {
				out = Json.write(Json.obj("status", f.status, "message", f.getMessage(), "data", f.data));
			}
			log(r.method + " " + r.host + path + " " + Json.write(r.data) + " -> " + (out.length() > 300 ? out.substring(0, 300) + "..." : out));
			send(ex, 200, "application/json;charset=UTF-8", out.getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException | IOException e) {
			log("error on " + ex.getRequestURI() + ": " + e);
			e.printStackTrace();
			send(ex, 500, "text/plain", ("error: " + e).getBytes(StandardCharsets.UTF_8));
		}
	}

	@SuppressWarnings("unchecked")
	private static void decode(Req r, String text, String contentType) {
		if (text.isBlank()) return;
		Object parsed;
		try {
			parsed = Json.parse(text);
		} catch (RuntimeException e) {
			// a form post: key=value&...
			for (String kv : text.split("&")) {
				int eq = kv.indexOf('=');
				if (eq > 0) r.data.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
			}
			return;
		}
		if (!(parsed instanceof Map)) throw new Fail(0, "请求格式错误");
		r.body = (Map<String, Object>) parsed;
		Object d = r.body.get("data");
		if (r.body.containsKey("key") && r.body.containsKey("timestamp") && d instanceof String) {
			checkSign(r.body);
			String json = decrypt((String) r.body.get("key"), (String) d);
			Object inner = Json.parse(json);
			if (inner instanceof Map) r.data = (Map<String, Object>) inner;
		} else if (d instanceof Map) {
			r.data = (Map<String, Object>) d;
		}
	}

	/** sign = md5 of the other top-level params, sorted case-insensitively, as key=value joined by &. */
	private static void checkSign(Map<String, Object> body) {
		List<String> keys = new ArrayList<>(body.keySet());
		keys.sort(String.CASE_INSENSITIVE_ORDER);
		StringBuilder b = new StringBuilder();
		for (String k : keys) {
			if ("sign".equals(k)) continue;
			Object v = body.get(k);
			String s = v instanceof Map || v instanceof List ? Json.write(v) : String.valueOf(v);
			if (s.isEmpty() || s.equalsIgnoreCase("null")) continue;
			if (b.length() > 0) b.append('&');
			b.append(k).append('=').append(s);
		}
		String want = md5(b.toString());
		if (!want.equals(String.valueOf(body.get("sign")))) {
			log("sign mismatch over: " + b);
			throw new Fail(0, "签名错误");
		}
	}

	/**
	 * The AES key is 8 chars wrapped with this server's RSA public key (PKCS#1). The app's
	 * crypto/AesCipher padding and key derivation are not given by its callers, so the common ones
	 * are tried: the key's bytes zero-padded to 16 (first), or the MD5 / SHA-256 of the key; ECB or
	 * CBC (IV = zeros or the key bytes); Base64 or hex text. The first that gives JSON wins.
	 */
	private static String decrypt(String wrappedKey, String data) {
		String key = null;
		byte[] wrapped;
		try {
			wrapped = Base64.getMimeDecoder().decode(wrappedKey);
		} catch (IllegalArgumentException e) {
			throw new Fail(0, "密钥错误");
		}
		// "RSA" means PKCS#1 padding on a desktop JVM and no padding on a device: both are read
		for (String mode : new String[] { "RSA/ECB/PKCS1Padding", "RSA/ECB/NoPadding" }) {
			try {
				Cipher rsaCipher = Cipher.getInstance(mode);
				rsaCipher.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
				byte[] plain = rsaCipher.doFinal(wrapped);
				int start = 0;
				while (mode.endsWith("NoPadding") && start < plain.length && plain[start] == 0) start++;
				key = new String(plain, start, plain.length - start, StandardCharsets.UTF_8);
				break;
			} catch (Exception e) {
				// next mode
			}
		}
		if (key == null || key.isEmpty()) throw new Fail(0, "密钥错误");
		byte[] raw = key.getBytes(StandardCharsets.UTF_8);
		List<byte[]> keys = new ArrayList<>();
		keys.add(java.util.Arrays.copyOf(raw, 16));
		try {
			keys.add(MessageDigest.getInstance("MD5").digest(raw));
			keys.add(MessageDigest.getInstance("SHA-256").digest(raw));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		List<byte[]> texts = new ArrayList<>();
		try { texts.add(Base64.getMimeDecoder().decode(data)); } catch (IllegalArgumentException e) { /* not Base64 */ }
		if (data.matches("(?i)[0-9a-f]+") && data.length() % 2 == 0) {
			byte[] h = new byte[data.length() / 2];
			for (int k = 0; k < h.length; k++) h[k] = (byte) Integer.parseInt(data.substring(2 * k, 2 * k + 2), 16);
			texts.add(h);
		}
		for (byte[] ct : texts) for (byte[] k : keys) for (int mode = 0; mode < 3; mode++) {
			try {
				Cipher c = Cipher.getInstance(mode == 0 ? "AES/ECB/PKCS5Padding" : "AES/CBC/PKCS5Padding");
				SecretKeySpec ks = new SecretKeySpec(k, "AES");
				if (mode == 0) c.init(Cipher.DECRYPT_MODE, ks);
				else c.init(Cipher.DECRYPT_MODE, ks, new IvParameterSpec(mode == 1 ? new byte[16] : java.util.Arrays.copyOf(raw, 16)));
				String plain = new String(c.doFinal(ct), StandardCharsets.UTF_8);
				Object o = Json.parse(plain);
				if (o instanceof Map) return plain;
			} catch (Exception e) {
				// next candidate
			}
		}
		throw new Fail(0, "数据解密失败");
	}

	static String md5(String s) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x & 0xff));
			return b.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		in.transferTo(o);
		return o.toByteArray();
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(body);
		}
	}

	// ---- formatting helpers shared by the handler files

	static String money(double v) { return String.format("%.2f", v); }

	static String date(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

	static String day(long t) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)); }

	static long secs(long t) { return t / 1000; }

	/** One page of a list: page numbers from 1. */
	static <T> List<T> page(List<T> all, int pageNo, int size) {
		int from = Math.max(0, (Math.max(1, pageNo) - 1) * size);
		if (from >= all.size()) return new ArrayList<>();
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
	}
}
