// Stand-in for the dispatch server's job services: a passenger books (token), drivers see the open jobs
// in their job-list poll, one accepts, steps the trip through its statuses, and the passenger's polls
// and screens read those steps back; plus trip lists, history, ratings, positions and panic reports.
// Part of Dispatch; the records live in its Store.
//
// Job status codes (the "status" the app posts to job_status): 0 open (waiting for a driver),
// 1 accepted, 2 driving to customer, 8 waiting for customer, 5 customer picked up, 6 dropped off
// (completed), 4 no-show, 7 cancelled, 9 expired (no car found in time).
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class Jobs {

	/** The trip steps in order; a job has "reached" a step when its status is that one or a later one. */
	private static final List<String> STEPS = Arrays.asList("0", "1", "2", "8", "5", "6");
	/** Status names for jobStatus (the driver's screens compare "Cancelled"). */
	private static final Map<String, String> NAMES = Map.of("0", "Unassigned", "1", "Assigned", "2",
			"Driving to Customer", "8", "Waiting for Customer", "5", "Customer Picked up", "6", "Customer Dropped Off",
			"4", "No Show", "7", "Cancelled", "9", "Expired");
	/** Average speed in town, for times to reach and fares. */
	private static final double KMH = 30;
	/** Minutes the passenger waits for a driver (Timer_Dialog, IntervalCallService). */
	private static final String INTERVAL_MINUTES = "1";
	/** Minutes the driver waits at the pickup before a no-show may be reported (Show_Navigation_Activity). */
	private static final String WAITING_MINUTES = "5";
	/** The cancel reasons a driver picks from: one entry, its lines split on CRLF. */
	private static final String REASONS = "Customer not at pickup\r\nCustomer not answering the phone\r\n"
			+ "Wrong pickup address\r\nCustomer cancelled at the door";
	/** Booking fields the drivers' and passengers' screens read under the same name. */
	private static final String[] SAME = { "pid", "status", "pickupaddress", "pickuptime", "noofpassanger", "dropoflang",
			"dropoflat", "pickupbetween", "dropoffbetween", "DropAddress", "Name", "ContactNo", "Customer",
			"CurrentAddress", "ArrivalText", "ShowDriver", "ShowUpTime", "Fare", "Voucher", "BaseNote", "DriverNote",
			"AutoAssign", "AutoOffer", "dGender", "applePay", "passanger_id", "domainid", "dropoftime" };
	/** Driver fields get_taxidrivers answers with (password is sent empty). */
	private static final String[] NEARBY = { "taxi_driver_info_id", "email_id", "driver_name", "mobile_number",
			"current_longitude", "current_latitude", "price_per_hour", "udid", "device_token", "profile_image",
			"driver_licence", "driver_number" };

	static void register(Dispatch d) {
		final Store store = d.store;

		// ---- booking and the driver's job list
		d.on("token", b -> {
			if (!taxiAvailable(store, b.optString("taxitype").trim(), true)) {
				// Such a taxi's driver is registered but not signed in: the passenger may save the job to ask later.
				return taxiAvailable(store, b.optString("taxitype").trim(), false)
						? msg("No driver available now").put("status", "Failed") : msg("Taxi not available");
			}
			String pid = store.nextId();
			store.jobs.put(pid, new JSONObject(b.toString()).put("pid", pid).put("status", "0").put("driverid", ""));
			return msg("Success").put("status", "Success").put("pid", pid).put("intervalcall", INTERVAL_MINUTES);
		});
		d.on("job_requests", b -> {
			JSONObject driver = store.drivers.get(b.optString("drid"));
			if (driver == null) {
				return new JSONObject().put("data", "Failed");
			}
			setPosition(driver, b.optDouble("lat", 0), b.optDouble("lon", 0));
			if ("suspended".equals(driver.optString("status"))) {
				JSONObject domain = store.domains.get(driver.optString("domainid"));
				return new JSONObject().put("dStats", "2").put("SuspendedBy", driver.optString("SuspendedBy"))
						.put("Reason", pick(driver, "Reason", "SuspendedReason"))
						.put("DomainName", domain == null ? "" : domain.optString("domainname"))
						.put("SuspendedTill", driver.optString("SuspendedTill"))
						.put("SuspendedFor", driver.optString("SuspendedFor")).put("data", "Failed");
			}
			JSONArray open = new JSONArray(), assigned = new JSONArray();
			for (JSONObject job : store.jobs.values()) {
				String to = job.optString("assignedto");
				if (job.optString("status").equals("0") && to.isEmpty() && fits(job, driver, b.optString("vT").trim())) {
					open.put(describe(job, lat(driver), lon(driver)));
				} else if (job.optString("status").equals("0") && to.equals(driver.optString("taxi_driver_info_id"))) {
					assigned.put(new JSONObject().put("Aid", job.optString("pid")).put("AStatus", "1")
							.put("AutoAssign", job.optString("AutoAssign")).put("driver_number", driver.optString("driver_number"))
							.put("autoAssigntime", job.optString("autoAssigntime")).put("rwd", job.optString("rwd")));
				}
			}
			// The jobs the dispatcher assigned to this driver ("assignedto") come as ACN, by id alone: the app shows
			// them from its cache of earlier lists, kept while the domain's setting sw_asgn is "1". "data" is the
			// driver's trip in progress, which opens the trip screen.
			JSONObject domain = store.domains.get(driver.optString("domainid"));
			return new JSONObject().put("dStats", "1").put("sw_asgn", domain == null ? "0" : domain.optString("sw_asgn", "0"))
					.put("Data", open).put("ACN", assigned.length() == 0 ? "Failed" : assigned)
					.put("data", inProgress(store, driver));
		});
		d.on("incomplete_job", b -> {
			JSONObject driver = store.drivers.get(b.optString("driverid"));
			return new JSONObject().put("data", driver == null ? "Failed" : inProgress(store, driver));
		});
		Dispatch.Endpoint accept = b -> {
			JSONObject job = store.jobs.get(b.optString("pid"));
			String driverId = b.optString("driverid");
			JSONObject driver = store.drivers.get(driverId);
			if (job == null || driver == null) {
				return new JSONObject().put("data", "Job not found");
			}
			boolean again = job.optString("status").equals("1") && job.optString("driverid").equals(driverId);
			if (!job.optString("status").equals("0") && !again) {
				return new JSONObject().put("data", "Job is no longer available");
			}
			job.put("driverid", driverId).put("status", "1").put("accept", b);
			setPosition(driver, b.optDouble("current_latitude", 0), b.optDouble("current_longitude", 0));
			return new JSONObject().put("data", "Success");
		};
		d.on("accept_driver", accept);
		d.on("accept_driver_2", accept);
		d.on("un_accept", b -> {
			JSONObject job = store.jobs.get(b.optString("id"));
			if (job == null || !job.optString("status").equals("1")
					|| !job.optString("driverid").equals(b.optString("driverid"))) {
				return msg("Failed");
			}
			job.put("status", "0").put("driverid", "");
			return msg("Success");
		});

		// ---- trip steps (driver and passenger)
		d.on("job_status", b -> {
			JSONObject job = store.jobs.get(b.optString("pid"));
			if (job == null) {
				return statusReply("Failed", "");
			}
			String now = job.optString("status"), next = b.optString("status");
			if (now.equals("7") && !next.equals("7")) {
				return statusReply("Failed", NAMES.get("7")); // the passenger cancelled it
			}
			if (next.equals("9") && !now.equals("0")) {
				return statusReply("Failed", name(now)); // a driver took it before the passenger's wait ran out
			}
			job.put("status", next).put("reason", b.optString("reason"));
			for (String key : new String[] { "driverid", "favDriver" }) {
				if (b.has(key)) {
					job.put(key, b.optString(key));
				}
			}
			JSONObject answer = statusReply("Success", name(next));
			if (next.equals("6")) {
				job.put("dropoftime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
				answer.put("fare", fare(job, store.drivers.get(job.optString("driverid"))));
			}
			return answer;
		});
		d.on("reason_list", b -> new JSONObject().put("Data", new JSONArray().put(new JSONObject().put("reason", REASONS))));
		d.on("key_up", b -> {
			JSONObject driver = store.drivers.get(b.optString("driverid"));
			if (driver == null) {
				return new JSONObject().put("data", "Failed");
			}
			setPosition(driver, b.optDouble("current_latitude", 0), b.optDouble("current_longitude", 0));
			driver.put("key_up", b);
			return new JSONObject().put("data", "Success");
		});
		d.on("driver_invites", b -> {
			String driverId = b.optString("driverid");
			JSONObject driver = store.drivers.get(driverId);
			if (driver == null) {
				return msg("Failed");
			}
			JSONArray rows = new JSONArray();
			for (JSONObject job : store.jobs.values()) {
				if (job.optString("driverid").equals(driverId)) {
					rows.put(new JSONObject().put("requestdata", describe(job, lat(driver), lon(driver))));
				}
			}
			return new JSONObject().put("Data", rows);
		});

		// ---- the passenger's polls
		d.on("passenger_interval_call", b -> {
			JSONObject job = store.jobs.get(b.optString("pid"));
			if (job == null) {
				return msg("Failed");
			}
			JSONObject driver = assigned(store, job);
			if (driver == null) {
				return new JSONObject().put("Data", new JSONObject().put("driver_name", "null"));
			}
			double lat = b.optDouble("pcurrent_latitude", 0), lon = b.optDouble("pcurrent_longitude", 0);
			return new JSONObject().put("Data", lat == 0 && lon == 0 ? driverInfo(driver, job, pickLat(job), pickLon(job))
					: driverInfo(driver, job, lat, lon));
		});
		// "0" asks whether a driver accepted, "8" whether the driver waits at the pickup, "5" whether the
		// customer was picked up (then the rating screen); "Key" only once the job got that far.
		d.on("npassengerNtf", b -> {
			JSONObject job = store.jobs.get(b.optString("requestID"));
			String asked = b.optString("status");
			int step = STEPS.indexOf(asked.equals("0") ? "1" : asked);
			JSONObject driver = job == null ? null : assigned(store, job);
			if (driver == null || step < 0 || STEPS.indexOf(job.optString("status")) < step) {
				return msg("No notification");
			}
			String name = driver.optString("driver_name");
			String text = asked.equals("0") ? "Driver " + name + " (" + driver.optString("driver_number") + ") accepted your request."
					: asked.equals("8") ? name + " is waiting for you at the pickup." : "Please rate your ride with " + name + ".";
			return new JSONObject().put("Key", asked)
					.put("message", driverInfo(driver, job, pickLat(job), pickLon(job)).put("Notification", text));
		});
		d.on("passenger_price_only", b -> {
			JSONObject passenger = store.passengers.get(b.optString("passanger_id"));
			if (passenger == null) {
				return msg("Failed");
			}
			append(passenger, "price_requests", b);
			return msg("success");
		});
		d.on("passenger_right_there", b -> {
			JSONObject job = store.jobs.get(b.optString("jobid"));
			if (job == null) {
				return msg("Failed");
			}
			job.put("ArrivalText", b.optString("time")); // the driver's trip screen reads it as ArrivalText
			return msg("Success");
		});
		d.on("passenger_rating", b -> {
			JSONObject driver = store.drivers.get(b.optString("driverid"));
			if (driver == null) {
				return msg("Failed");
			}
			double total = driver.optDouble("total_rating", 0) + b.optDouble("rating", 0);
			driver.put("total_rating", total == Math.rint(total) ? String.valueOf((long) total) : String.valueOf(total))
					.put("rating_count", String.valueOf(driver.optInt("rating_count", 0) + 1));
			append(driver, "ratings", b);
			return msg("Success");
		});
		d.on("regular_job", b -> {
			List<JSONObject> trips = trips(store, b.optString("pid"), false);
			int from = Math.max(0, b.optInt("pageno", 0)) * 10;
			if (from >= trips.size()) {
				return msg("No more jobs");
			}
			return list(trips.subList(from, Math.min(from + 10, trips.size())));
		});
		d.on("reserved_job", b -> {
			List<JSONObject> trips = trips(store, b.optString("pid"), true);
			return trips.isEmpty() ? msg("No reserved jobs") : list(trips);
		});

		// ---- positions and panic
		d.on("driver_location", b -> {
			JSONObject driver = store.drivers.get(b.optString("driverid"));
			if (driver == null) {
				return msg("Failed");
			}
			setPosition(driver, b.optDouble("current_latitude", 0), b.optDouble("current_longitude", 0));
			return msg("Success");
		});
		d.on("get_taxidrivers", b -> {
			String me = b.optString("taxi_driver_info_id");
			double lat = b.optDouble("current_latitude", 0), lon = b.optDouble("current_longitude", 0);
			JSONArray near = new JSONArray();
			for (JSONObject driver : store.drivers.values()) {
				if (!driver.optString("taxi_driver_info_id").equals(me) && driver.optString("loggedin").equals("1")) {
					JSONObject row = new JSONObject();
					for (String key : NEARBY) {
						row.put(key, driver.optString(key));
					}
					near.put(row.put("password", "").put("distance", kmText(km(lat, lon, lat(driver), lon(driver)))));
				}
			}
			return near.length() == 0 ? msg("No drivers found") : new JSONObject().put("Data", near);
		});
		d.on("addPanicbtn_details", b -> panic(store, b, "panic_reports"));
		d.on("addPanicbtn_logs", b -> panic(store, b, "panic_logs"));
	}

	// ---- helpers

	private static JSONObject msg(String message) throws Exception {
		return new JSONObject().put("message", message);
	}

	/** job_status answers: message and status alike, plus the job's status name. */
	private static JSONObject statusReply(String result, String jobStatus) throws Exception {
		return msg(result).put("status", result).put("jobStatus", jobStatus);
	}

	private static String name(String status) {
		return NAMES.getOrDefault(status, status);
	}

	/** The first of the keys the record has (the app sends some booking fields under two spellings), else "". */
	private static String pick(JSONObject record, String... keys) {
		for (String key : keys) {
			if (record.has(key)) {
				return record.optString(key);
			}
		}
		return "";
	}

	private static void append(JSONObject record, String key, JSONObject item) throws Exception {
		if (!record.has(key)) {
			record.put(key, new JSONArray());
		}
		record.getJSONArray(key).put(item);
	}

	/** An active driver, signed in if asked, with a taxi of that type ("Any" takes any driver). */
	private static boolean taxiAvailable(Store store, String type, boolean signedIn) throws Exception {
		for (JSONObject driver : store.drivers.values()) {
			if ((!signedIn || driver.optString("loggedin").equals("1")) && !driver.optString("status").equals("suspended")
					&& (type.isEmpty() || type.startsWith("Any") || hasTaxi(driver, type))) {
				return true;
			}
		}
		return false;
	}

	private static boolean hasTaxi(JSONObject driver, String type) throws Exception {
		JSONArray taxis = driver.optJSONArray("TaxiDetail");
		for (int i = 0; taxis != null && i < taxis.length(); i++) {
			if (taxis.getJSONObject(i).optString("taxitype").trim().equalsIgnoreCase(type)) {
				return true;
			}
		}
		return false;
	}

	/** An open job is offered to a driver of its domain whose taxi (the one in use, vT, else any) fits,
	 * unless the passenger asked for another (favourite) driver. */
	private static boolean fits(JSONObject job, JSONObject driver, String taxiInUse) throws Exception {
		String type = job.optString("taxitype").trim(), fav = job.optString("fav_driver");
		String jobDomain = job.optString("domainid"), domain = driver.optString("domainid");
		return (fav.isEmpty() || fav.equals(driver.optString("taxi_driver_info_id")))
				&& (jobDomain.isEmpty() || domain.isEmpty() || jobDomain.equals(domain))
				&& (type.isEmpty() || type.startsWith("Any")
						|| (taxiInUse.isEmpty() ? hasTaxi(driver, type) : taxiInUse.equalsIgnoreCase(type)));
	}

	/** The driver's accepted, unfinished regular trip as the JSON text the trip screen parses, or "Failed". */
	private static String inProgress(Store store, JSONObject driver) throws Exception {
		String id = driver.optString("taxi_driver_info_id");
		for (JSONObject job : store.jobs.values()) {
			int step = STEPS.indexOf(job.optString("status"));
			if (job.optString("driverid").equals(id) && step >= 1 && step <= 4 && !job.optString("IsReserved").equals("1")) {
				return describe(job, lat(driver), lon(driver)).toString();
			}
		}
		return "Failed";
	}

	/** The job's driver once it is accepted (and not cancelled or expired), else null. */
	private static JSONObject assigned(Store store, JSONObject job) {
		return STEPS.indexOf(job.optString("status")) >= 1 ? store.drivers.get(job.optString("driverid")) : null;
	}

	/**
	 * The job as the app reads it everywhere: a job-list row (parseJob_List), the trip screen's JSON
	 * (Show_Navigation_Activity.responseofNotification), the history's requestdata and the passenger's
	 * trip lists. Distance and time to reach are from (lat, lon) to the pickup.
	 */
	private static JSONObject describe(JSONObject job, double lat, double lon) throws Exception {
		JSONObject o = new JSONObject();
		for (String key : SAME) {
			o.put(key, job.optString(key));
		}
		double km = km(lat, lon, pickLat(job), pickLon(job));
		return o.put("id", job.optString("pid")).put("tripno", job.optString("pid"))
				.put("pdevicetoken", job.optString("passangerdeviceToken"))
				.put("pdeviceid", job.optString("passangerdeviceID")).put("requestedcar", job.optString("taxitype").trim())
				.put("clat", String.valueOf(pickLat(job))).put("clong", String.valueOf(pickLon(job)))
				.put("distance", kmText(km)).put("timetoreach", minutesText(km)).put("timefordistnace", minutesText(km))
				.put("distance_in_sec", String.valueOf(seconds(km))).put("passreq", "0") // passreq: read, never used
				.put("AllowPets", pick(job, "AllowPets", "allowpets")).put("AllowChilds", pick(job, "AllowChilds", "allowchilds"))
				.put("smoke", pick(job, "allowsmoke", "smoke")).put("alwCts", pick(job, "alwCts", "allowcats"))
				.put("cardType", pick(job, "crdType", "cardType")).put("waiting_time", WAITING_MINUTES);
	}

	/** The driver of a job as the passenger's screens read it (interval call Data, npassengerNtf message). */
	private static JSONObject driverInfo(JSONObject driver, JSONObject job, double lat, double lon) throws Exception {
		JSONObject taxi = new JSONObject();
		JSONArray taxis = driver.optJSONArray("TaxiDetail");
		for (int i = 0; taxis != null && i < taxis.length(); i++) {
			if (i == 0 || taxis.getJSONObject(i).optString("taxitype").trim().equalsIgnoreCase(job.optString("taxitype").trim())) {
				taxi = taxis.getJSONObject(i);
			}
		}
		double km = km(lat(driver), lon(driver), lat, lon);
		String id = driver.optString("taxi_driver_info_id");
		return new JSONObject().put("taxi_driver_info_id", id).put("driverId", id)
				.put("driver_name", driver.optString("driver_name")).put("domainid", driver.optString("domainid"))
				.put("current_latitude", driver.optString("current_latitude"))
				.put("current_longitude", driver.optString("current_longitude"))
				.put("profile_image", driver.optString("profile_image")).put("driver_number", driver.optString("driver_number"))
				.put("total_rating", driver.optString("total_rating", "0")).put("rating_count", driver.optString("rating_count", "0"))
				.put("mak", taxi.optString("mak")).put("noplate", taxi.optString("noplate"))
				.put("jobid", job.optString("pid")).put("pid", job.optString("pid"))
				.put("distance", kmText(km)).put("duration", minutesText(km));
	}

	/** The passenger's trips, newest first: reserved ones still to come, or all regular ones. */
	private static List<JSONObject> trips(Store store, String passengerId, boolean reserved) {
		List<JSONObject> trips = new ArrayList<JSONObject>();
		for (JSONObject job : store.jobs.values()) {
			String status = job.optString("status");
			if (job.optString("passanger_id").equals(passengerId) && job.optString("IsReserved").equals("1") == reserved
					&& !(reserved && Arrays.asList("4", "6", "7", "9").contains(status))) {
				trips.add(job);
			}
		}
		Collections.reverse(trips);
		return trips;
	}

	private static JSONObject list(List<JSONObject> jobs) throws Exception {
		JSONArray data = new JSONArray();
		for (JSONObject job : jobs) {
			data.put(describe(job, pickLat(job), pickLon(job)));
		}
		return msg("Success").put("data", data);
	}

	private static JSONObject panic(Store store, JSONObject b, String key) throws Exception {
		JSONObject driver = store.drivers.get(b.optString("driverid"));
		if (driver == null) {
			return msg("Failed").put("status", "Failed");
		}
		setPosition(driver, b.optDouble("lat", 0), b.optDouble("lang", 0));
		append(driver, key, b);
		return msg("Success").put("status", "Success");
	}

	/** The fare: the booking's, else the driver's hourly price for the pickup-to-drop-off distance at town speed. */
	private static String fare(JSONObject job, JSONObject driver) {
		if (!job.optString("Fare").isEmpty()) {
			return job.optString("Fare");
		}
		double hours = km(pickLat(job), pickLon(job), job.optDouble("dropoflat", 0), job.optDouble("dropoflang", 0)) / KMH;
		return String.format(Locale.US, "%.2f", hours * (driver == null ? 0 : driver.optDouble("price_per_hour", 0)));
	}

	// ---- positions (0.0 is the app's "no fix yet")

	private static void setPosition(JSONObject record, double lat, double lon) throws Exception {
		if (lat != 0 || lon != 0) {
			record.put("current_latitude", String.valueOf(lat)).put("current_longitude", String.valueOf(lon));
		}
	}

	private static double lat(JSONObject record) {
		return record.optDouble("current_latitude", 0);
	}

	private static double lon(JSONObject record) {
		return record.optDouble("current_longitude", 0);
	}

	/** The pickup: the booking's pickup position, else where the passenger was when booking. */
	private static double pickLat(JSONObject job) {
		double v = job.optDouble("pick_up_latitude", 0);
		return v != 0 ? v : job.optDouble("current_latitude", 0);
	}

	private static double pickLon(JSONObject job) {
		double v = job.optDouble("pick_up_longitude", 0);
		return v != 0 ? v : job.optDouble("current_longitude", 0);
	}

	/** Great-circle distance in km. */
	private static double km(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static long seconds(double km) {
		return Math.round(km / KMH * 3600);
	}

	private static String kmText(double km) {
		return String.format(Locale.US, "%.1f km", km);
	}

	private static String minutesText(double km) {
		return Math.max(1, Math.round(seconds(km) / 60.0)) + " mins";
	}
}
