// Stand-in for the SMS verification service (Constants.SMS_REQUEST / SMS_CHECK): verify/json asks for a
// code to be texted to a number, verify/check/json checks the code the user typed against the request.
// It texts nobody: the message the phone would receive is kept for lastMessage(number), so a test can
// deliver it to MySMSReceiver. Status "0" is success; any other status carries error_text.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class Sms implements HttpHandler {

	/** The account the app must send (StandIns sets them as the app's key and secret settings). */
	static final String KEY = "standin-key";
	static final String SECRET = "standin-secret";

	private final SecureRandom random = new SecureRandom();
	/** Open requests: request_id to the code sent. */
	private final Map<String, String> codes = new HashMap<String, String>();
	/** The last text sent to each number. */
	private final Map<String, String> messages = new HashMap<String, String>();

	/**
	 * Test-facing side of the stand-in: the text the phone with this number would have received last
	 * ("<brand> code: NNNN."), or null if none was sent.
	 */
	public synchronized String lastMessage(String number) {
		return messages.get(number);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = StandIns.params(exchange.getRequestURI().getRawQuery());
		try {
			JSONObject answer;
			if (!KEY.equals(query.get("api_key")) || !SECRET.equals(query.get("api_secret"))) {
				answer = error("2", "Bad Credentials");
			} else if (path.endsWith("/verify/check/json")) {
				answer = check(query.get("request_id"), query.get("code"));
			} else if (path.endsWith("/verify/json")) {
				answer = request(query.get("number"), query.get("brand"));
			} else {
				StandIns.sendText(exchange, 404, error("3", "No such service").toString());
				return;
			}
			StandIns.sendText(exchange, 200, answer.toString());
		} catch (Exception e) {
			e.printStackTrace();
			StandIns.sendText(exchange, 500, "{\"status\":\"5\",\"error_text\":\"" + e + "\"}");
		}
	}

	/** A new request with a random 4-digit code, "texted" to the number. */
	private synchronized JSONObject request(String number, String brand) throws Exception {
		if (number == null || number.isEmpty() || brand == null || brand.isEmpty()) {
			return error("2", "Your request is incomplete and missing the mandatory parameter `"
					+ (number == null || number.isEmpty() ? "number" : "brand") + "`");
		}
		String requestId = UUID.randomUUID().toString().replace("-", "");
		String code = String.format("%04d", random.nextInt(10000));
		codes.put(requestId, code);
		messages.put(number, brand + " code: " + code + ".");
		return new JSONObject().put("request_id", requestId).put("status", "0");
	}

	/** The right code closes the request; a wrong one leaves it open for another try. */
	private synchronized JSONObject check(String requestId, String code) throws Exception {
		String expected = requestId == null ? null : codes.get(requestId);
		if (expected == null) {
			return error("101", "No response found");
		}
		if (!expected.equals(code)) {
			return error("16", "The code provided does not match the expected value").put("request_id", requestId);
		}
		codes.remove(requestId);
		return new JSONObject().put("request_id", requestId).put("status", "0");
	}

	private static JSONObject error(String status, String text) throws Exception {
		return new JSONObject().put("status", status).put("error_text", text);
	}
}
