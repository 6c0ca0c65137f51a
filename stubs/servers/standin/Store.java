// Stand-in for the dispatch server's database: what the app has posted, kept in memory, shared by the
// endpoint groups (Accounts, Jobs, Favourites). Records are JSONObjects keyed by their id, with the
// field names the app sends and reads. Dispatch calls the endpoints one at a time, under this object's lock.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class Store {

	/** Domains (companies) by id; the seed is domain 39, the one the app sends everywhere. */
	public final Map<String, JSONObject> domains = new LinkedHashMap<String, JSONObject>();
	/** Drivers by taxi_driver_info_id (with password, status, position, and "TaxiDetail" taxis). */
	public final Map<String, JSONObject> drivers = new LinkedHashMap<String, JSONObject>();
	/** Passengers by passanger_info_id (with password). */
	public final Map<String, JSONObject> passengers = new LinkedHashMap<String, JSONObject>();
	/** Jobs booked by passengers, by pid (the booking's fields, status, driverid). */
	public final Map<String, JSONObject> jobs = new LinkedHashMap<String, JSONObject>();

	private int lastId = 100;

	Store() {
		try {
			domains.put("39", new JSONObject().put("id", "39").put("domainname", "Acme Rides & Co")
					.put("emailid", "dispatch@acmerides.example").put("username", "acme").put("password", "")
					.put("logo", "").put("status", "1"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A new id, unique across all records. */
	public String nextId() {
		return String.valueOf(++lastId);
	}

	/** The record of the map whose field equals value (case-insensitive), or null. */
	public static JSONObject find(Map<String, JSONObject> records, String field, String value) {
		for (JSONObject record : records.values()) {
			if (record.optString(field).equalsIgnoreCase(value)) {
				return record;
			}
		}
		return null;
	}
}
