// Stand-in for Google's map web services (Constants.GOOGLE_MAPS_API): geocode/json (latlng= reverse,
// address= forward), place/autocomplete/json, place/nearbysearch/json and directions/json, answered in
// the shape the app parses over a small table of places in one city and three airports. Directions are
// the straight line between the two ends, timed at 40 km/h.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Google implements HttpHandler {

	/** name, formatted address, lat, lng, airport? */
	private static final Object[][] PLACES = {
			{ "Union Station", "225 S Canal St, Chicago, IL 60606, USA", 41.8786, -87.6403, false },
			{ "Navy Pier", "600 E Grand Ave, Chicago, IL 60611, USA", 41.8917, -87.6086, false },
			{ "Art Institute of Chicago", "111 S Michigan Ave, Chicago, IL 60603, USA", 41.8796, -87.6237, false },
			{ "Wrigley Field", "1060 W Addison St, Chicago, IL 60613, USA", 41.9484, -87.6553, false },
			{ "Lincoln Park Zoo", "2001 N Clark St, Chicago, IL 60614, USA", 41.9211, -87.6340, false },
			{ "Museum of Science and Industry", "5700 S DuSable Lake Shore Dr, Chicago, IL 60637, USA", 41.7906, -87.5831, false },
			{ "United Center", "1901 W Madison St, Chicago, IL 60612, USA", 41.8807, -87.6742, false },
			{ "Chinatown Gate", "2206 S Wentworth Ave, Chicago, IL 60616, USA", 41.8528, -87.6320, false },
			{ "O'Hare International Airport", "10000 W O'Hare Ave, Chicago, IL 60666, USA", 41.9742, -87.9073, true },
			{ "Midway International Airport", "5700 S Cicero Ave, Chicago, IL 60638, USA", 41.7868, -87.7522, true },
			{ "Milwaukee Mitchell International Airport", "5300 S Howell Ave, Milwaukee, WI 53207, USA", 42.9476, -87.8966, true },
	};

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = StandIns.params(exchange.getRequestURI().getRawQuery());
		try {
			JSONObject answer;
			if (path.endsWith("/geocode/json")) {
				answer = query.containsKey("latlng") ? reverse(query.get("latlng")) : geocode(query.get("address"));
			} else if (path.endsWith("/place/autocomplete/json")) {
				answer = autocomplete(query.get("input"));
			} else if (path.endsWith("/place/nearbysearch/json")) {
				answer = nearby(query.get("location"), query.get("radius"), query.get("type"));
			} else if (path.endsWith("/directions/json")) {
				answer = directions(query.get("origin"), query.get("destination"));
			} else {
				StandIns.sendText(exchange, 404, "{\"status\":\"INVALID_REQUEST\"}");
				return;
			}
			StandIns.sendText(exchange, 200, answer.toString());
		} catch (Exception e) {
			e.printStackTrace();
			StandIns.sendText(exchange, 500, "{\"status\":\"UNKNOWN_ERROR\"}");
		}
	}

	/** The nearest known place within 2 km of "lat,lng". */
	private JSONObject reverse(String latlng) throws Exception {
		double[] at = position(latlng);
		Object[] nearest = null;
		double best = 2;
		for (Object[] place : PLACES) {
			double km = at == null ? best : km(at[0], at[1], lat(place), lng(place));
			if (km < best) {
				best = km;
				nearest = place;
			}
		}
		return results(nearest == null ? new JSONArray() : new JSONArray().put(result(nearest)));
	}

	/** The known places whose name or address matches the text. */
	private JSONObject geocode(String address) throws Exception {
		JSONArray results = new JSONArray();
		for (Object[] place : PLACES) {
			if (matches(place, address)) {
				results.put(result(place));
			}
		}
		return results(results);
	}

	/** Up to five predictions, each described as "name, address" (which geocodes back to the place). */
	private JSONObject autocomplete(String input) throws Exception {
		JSONArray predictions = new JSONArray();
		for (Object[] place : PLACES) {
			if (matches(place, input) && predictions.length() < 5) {
				predictions.put(new JSONObject().put("description", description(place)));
			}
		}
		return new JSONObject().put("predictions", predictions)
				.put("status", predictions.length() == 0 ? "ZERO_RESULTS" : "OK");
	}

	/** The places of the type (airports for "airport", the others otherwise) within radius metres, nearest first. */
	private JSONObject nearby(String location, String radius, String type) throws Exception {
		final double[] at = position(location);
		JSONArray results = new JSONArray();
		if (at != null) {
			double metres = radius == null ? 50000 : Double.parseDouble(radius);
			List<Object[]> found = new ArrayList<Object[]>();
			for (Object[] place : PLACES) {
				if ((Boolean) place[4] == "airport".equals(type) && km(at[0], at[1], lat(place), lng(place)) * 1000 <= metres) {
					found.add(place);
				}
			}
			found.sort((a, b) -> Double.compare(km(at[0], at[1], lat(a), lng(a)), km(at[0], at[1], lat(b), lng(b))));
			for (Object[] place : found) {
				String address = (String) place[1];
				results.put(result(place).put("name", place[0])
						.put("vicinity", address.substring(0, address.lastIndexOf(", ")))
						.put("types", new JSONArray().put((Boolean) place[4] ? "airport" : "point_of_interest")));
			}
		}
		return results(results);
	}

	/** One route along the straight line between two "lat,lng" positions. */
	private JSONObject directions(String origin, String destination) throws Exception {
		double[] from = position(origin), to = position(destination);
		if (from == null || to == null) {
			return new JSONObject().put("routes", new JSONArray()).put("status", "NOT_FOUND");
		}
		double km = km(from[0], from[1], to[0], to[1]);
		long minutes = Math.max(1, Math.round(km / 40 * 60));
		JSONObject leg = new JSONObject()
				.put("distance", new JSONObject().put("text", String.format(Locale.US, "%.1f km", km)).put("value", Math.round(km * 1000)))
				.put("duration", new JSONObject().put("text", duration(minutes)).put("value", minutes * 60))
				.put("start_location", location(from[0], from[1])).put("end_location", location(to[0], to[1]));
		JSONObject route = new JSONObject().put("legs", new JSONArray().put(leg))
				.put("overview_polyline", new JSONObject().put("points", polyline(from, to, 4)));
		return new JSONObject().put("routes", new JSONArray().put(route)).put("status", "OK");
	}

	/** Google's encoded polyline of the line cut into the given number of equal steps: each point's
	 * change in 1e-5 degrees, zig-zag signed, in 5-bit chunks (low first) plus 63, 0x20 on all but the last. */
	static String polyline(double[] from, double[] to, int steps) {
		StringBuilder out = new StringBuilder();
		long lastLat = 0, lastLng = 0;
		for (int i = 0; i <= steps; i++) {
			long lat = Math.round((from[0] + (to[0] - from[0]) * i / steps) * 1e5);
			long lng = Math.round((from[1] + (to[1] - from[1]) * i / steps) * 1e5);
			for (long delta : new long[] { lat - lastLat, lng - lastLng }) {
				long value = delta < 0 ? ~(delta << 1) : delta << 1;
				while (value >= 0x20) {
					out.append((char) ((0x20 | (value & 0x1f)) + 63));
					value >>= 5;
				}
				out.append((char) (value + 63));
			}
			lastLat = lat;
			lastLng = lng;
		}
		return out.toString();
	}

	private static String duration(long minutes) {
		String mins = minutes % 60 + (minutes % 60 == 1 ? " min" : " mins");
		long hours = minutes / 60;
		return hours == 0 ? mins : hours + (hours == 1 ? " hour " : " hours ") + mins;
	}

	private static JSONObject results(JSONArray results) throws Exception {
		return new JSONObject().put("results", results).put("status", results.length() == 0 ? "ZERO_RESULTS" : "OK");
	}

	private static JSONObject result(Object[] place) throws Exception {
		return new JSONObject().put("formatted_address", place[1])
				.put("geometry", new JSONObject().put("location", location(lat(place), lng(place))));
	}

	private static JSONObject location(double lat, double lng) throws Exception {
		return new JSONObject().put("lat", lat).put("lng", lng);
	}

	private static String description(Object[] place) {
		return place[0] + ", " + place[1];
	}

	/** Each comma-separated part of the text is in the place's name or address, in any order (as a geocoder takes "street,state,city,zip"). */
	private static boolean matches(Object[] place, String text) {
		if (text == null || text.trim().isEmpty()) {
			return false;
		}
		for (String part : text.toLowerCase(Locale.US).split(",")) {
			if (!description(place).toLowerCase(Locale.US).contains(part.trim())) {
				return false;
			}
		}
		return true;
	}

	/** "lat,lng" as two numbers, or null. */
	private static double[] position(String latlng) {
		try {
			String[] parts = latlng.split(",");
			return new double[] { Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()) };
		} catch (Exception e) {
			return null;
		}
	}

	private static double lat(Object[] place) {
		return (Double) place[2];
	}

	private static double lng(Object[] place) {
		return (Double) place[3];
	}

	/** Great-circle distance in km (haversine). */
	static double km(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
