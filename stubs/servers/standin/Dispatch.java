// Stand-in for the dispatch server (the app's .../api/*.php endpoints). It is not a rebuild: it keeps in
// memory what the app posts (Store) and answers each endpoint, in the shape its caller parses, from that
// state. It commands no device: where the real server would push a message, a test delivers the intent
// to ConferenceReceiver. The endpoints are registered by Accounts, Jobs and Favourites.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Dispatch implements HttpHandler {

	/** One endpoint: the request's JSON body in, the answer (a JSONObject or a String) out. */
	public interface Endpoint {
		Object answer(JSONObject body) throws Exception;
	}

	public final Store store = new Store();
	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();

	Dispatch() {
		Accounts.register(this);
		Jobs.register(this);
		Favourites.register(this);
	}

	/** Registers the endpoint for .../api/NAME.php. */
	void on(String name, Endpoint endpoint) {
		endpoints.put(name, endpoint);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
		Endpoint endpoint = endpoints.get(name);
		if (endpoint == null) {
			StandIns.sendText(exchange, 404, "{\"message\":\"No such service\"}");
			return;
		}
		try {
			JSONObject body = body(StandIns.readBody(exchange));
			Object answer;
			synchronized (store) {
				answer = endpoint.answer(body);
			}
			StandIns.sendText(exchange, 200, answer.toString());
		} catch (Exception e) {
			e.printStackTrace();
			StandIns.sendText(exchange, 500, "{\"message\":\"" + e + "\"}");
		}
	}

	/** The app posts its JSON as the form field JsonObject; an empty body is {}. */
	private static JSONObject body(String raw) throws Exception {
		String json = StandIns.params(raw).get("JsonObject");
		if (json == null) {
			json = raw.trim().startsWith("{") ? raw : "{}";
		}
		return new JSONObject(json);
	}
}
