// Stand-in server (stubs/server) for the app's own server, which cannot be had here: every http:// host of the app reaches it through
// the JVM proxy settings (http.proxyHost/Port), the https:// paths through a CONNECT tunnel (https.proxyHost/Port) to a TLS
// listener with the certificate in stubs/server/stub.p12. Paths are routed whatever the host; answers come from the Store.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.codehaus.jackson.map.ObjectMapper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class StubServer {

	static final File DIR = new File(System.getProperty("stubserver.dir", "stubs/server"));
	private static StubServer running;

	public final Store store;
	private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
	private int httpPort, tunnelPort;

	// starts the server once per class loader and points the JVM's proxy settings at it
	public static synchronized StubServer start() throws Exception {
		if (running == null) running = new StubServer();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + running.httpPort);
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", "" + running.tunnelPort);
		return running;
	}

	private StubServer() throws Exception {
		store = new Store(new File(DIR, "seed"));
		Account.register(this);
		Learning.register(this);
		Exams.register(this);
		Reading.register(this);
		ExecutorService one = Executors.newSingleThreadExecutor(r -> {
			Thread t = new Thread(r, "stubserver");
			t.setDaemon(true);
			return t;
		});
		InetAddress lo = InetAddress.getByName("127.0.0.1");
		HttpServer http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 0), 0);
		SSLContext tls = tls();
		// the JDK's TLS classes set themselves up once; under Robolectric Conscrypt sits first and their EC set-up fails
		Provider first = Security.getProviders()[0];
		if (first.getName().equals("Conscrypt")) Security.removeProvider("Conscrypt");
		try {
			tls.createSSLEngine();
		} finally {
			if (first.getName().equals("Conscrypt")) Security.insertProviderAt(first, 1);
		}
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		for (HttpServer s : new HttpServer[] { http, https }) {
			s.createContext("/", this::serve);
			s.setExecutor(one);
			s.start();
		}
		ServerSocket tunnel = new ServerSocket(0, 50, lo);
		daemon(() -> {
			while (true) {
				Socket c = tunnel.accept();
				daemon(() -> connect(c, https.getAddress().getPort()));
			}
		});
		httpPort = http.getAddress().getPort();
		tunnelPort = tunnel.getLocalPort();
	}

	// one handler per path (any host); a second handler for the same path is a mistake
	public void route(String path, Route r) {
		if (routes.put(path, r) != null) throw new IllegalStateException("two routes for " + path);
	}

	// an HTML page with the font-size functions the app's readers call
	public static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title><script>"
				+ "function setLargeFontSize(){document.body.style.fontSize='20px';}"
				+ "function setMiddleFontSize(){document.body.style.fontSize='16px';}"
				+ "function setSmallFontSize(){document.body.style.fontSize='13px';}"
				+ "</script></head><body><h3>" + title + "</h3>" + body + "</body></html>";
	}

	private void serve(HttpExchange ex) {
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			copy(ex.getRequestBody(), body);
			Req q = new Req(ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(), new String(body.toByteArray(), StandardCharsets.UTF_8));
			Route r = routes.get(q.path);
			Object out = r == null ? null : r.handle(q);
			String type = "application/json; charset=utf-8";
			if (out instanceof byte[]) type = "image/png";
			else if (out instanceof String) type = ((String) out).startsWith("<?xml") ? "text/xml; charset=utf-8" : "text/html; charset=utf-8";
			else if (out != null) out = new ObjectMapper().writeValueAsString(Store.map("response", out));
			byte[] b = out == null ? new byte[0] : out instanceof byte[] ? (byte[]) out : ((String) out).getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(out == null ? 404 : 200, b.length == 0 ? -1 : b.length);
			ex.getResponseBody().write(b);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	private static SSLContext tls() throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(new File(DIR, "stub.p12"))) {
			ks.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "changeit".toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	// CONNECT host:443 → "200 Connection established", then bytes both ways to the TLS listener
	private static void connect(Socket c, int tlsPort) throws Exception {
		InputStream in = c.getInputStream();
		for (int seen = 0, n; seen < 4 && (n = in.read()) >= 0; )
			seen = n == "\r\n\r\n".charAt(seen) ? seen + 1 : n == '\r' ? 1 : 0;
		Socket s = new Socket("127.0.0.1", tlsPort);
		c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
		daemon(() -> {
			try (Socket a = s; Socket b = c) {
				copy(s.getInputStream(), c.getOutputStream());
			}
		});
		try (Socket a = s; Socket b = c) {
			copy(in, s.getOutputStream());
		}
	}

	private static void copy(InputStream in, OutputStream out) throws Exception {
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0; ) {
			out.write(b, 0, n);
			out.flush();
		}
	}

	interface Task {
		void run() throws Exception;
	}

	private static void daemon(Task t) {
		Thread th = new Thread(() -> {
			try {
				t.run();
			} catch (Exception ignored) {
			}
		}, "stubserver-tunnel");
		th.setDaemon(true);
		th.start();
	}
}
