// Stand-ins for the servers the app talks to, which can't be had here: the dispatch server (Dispatch),
// Google's map web services (Google), the SMS code service (Sms) and the image hosts (placeholder
// images). One HTTP server on this machine's loopback, on a free port, serves them all; start() points
// the app's settings (the system properties Constants reads) at it. Tests and the start command call
// start(); main() runs it alone.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandIns {

	private static StandIns running;

	public final HttpServer server;
	public final String base;
	public final Dispatch dispatch = new Dispatch();
	public final Google google = new Google();
	public final Sms sms = new Sms();

	private StandIns() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/api/", dispatch);
		server.createContext("/maps/api/", google);
		server.createContext("/sms/", sms);
		server.createContext("/ads/", StandIns::image);
		server.createContext("/profile_image/", StandIns::image);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stand-in");
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	/** Starts the stand-ins once in this JVM and points the app's settings at them. */
	public static synchronized StandIns start() throws IOException {
		if (running == null) {
			running = new StandIns();
			System.setProperty("highclassdeluxe.server", running.base + "/api/");
			System.setProperty("highclassdeluxe.google", running.base + "/maps/api/");
			System.setProperty("highclassdeluxe.sms", running.base + "/sms/");
			System.setProperty("highclassdeluxe.sms.key", Sms.KEY);
			System.setProperty("highclassdeluxe.sms.secret", Sms.SECRET);
			System.setProperty("highclassdeluxe.adhost", running.base + "/ads/");
			System.setProperty("highclassdeluxe.profileimages", running.base + "/profile_image/");
		}
		return running;
	}

	public static void main(String[] args) throws Exception {
		StandIns s = start();
		System.out.println("Stand-in servers on " + s.base + "; run the app with:");
		for (String key : new String[] { "highclassdeluxe.server", "highclassdeluxe.google", "highclassdeluxe.sms",
				"highclassdeluxe.sms.key", "highclassdeluxe.sms.secret", "highclassdeluxe.adhost", "highclassdeluxe.profileimages" }) {
			System.out.println("  -D" + key + "=" + System.getProperty(key));
		}
		Thread.currentThread().join();
	}

	// A 1x1 grey PNG, the placeholder for every advertisement and profile image.
	private static final byte[] PNG = java.util.Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOYMGECAANkAbHtuOatAAAAAElFTkSuQmCC");

	private static void image(HttpExchange exchange) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		send(exchange, 200, PNG);
	}

	static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static void sendText(HttpExchange exchange, int status, String body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
	}

	static String readBody(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString(StandardCharsets.UTF_8);
	}

	/** name=value pairs of a query string or a form body. */
	static Map<String, String> params(String encoded) {
		Map<String, String> map = new HashMap<String, String>();
		if (encoded == null || encoded.isEmpty()) {
			return map;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			map.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return map;
	}
}
