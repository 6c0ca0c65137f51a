// Stand-in for the dispatch server's account and taxi services: sign-in and sign-out of drivers and
// passengers, domains, registration, passwords, taxis with their make/model lists, reactivation,
// licence logs and the admin settings. Part of Dispatch; the records live in its Store.
package standin;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class Accounts {

	/** The driver record fields a driver sends in registration and in the info update. */
	private static final String[] DRIVER_FIELDS = { "driver_name", "driver_lname", "mobile_number", "govlicense",
			"price_per_hour" };
	/** The taxi fields TaxiListActivity and RegistrationActivity send, as the login's TaxiDetail reads them. */
	private static final String[] TAXI_FIELDS = { "vyear", "mak", "model", "color", "diamondno", "inspectiond",
			"noplate", "taxitype" };
	/** The make list: a make followed by its models, offered for every year from FIRST_YEAR to LAST_YEAR. */
	private static final String[][] MAKES = { { "Toyota", "Camry", "Sienna" }, { "Honda", "Accord", "Odyssey" },
			{ "Ford", "Crown Victoria", "Explorer" } };
	private static final int FIRST_YEAR = 2000, LAST_YEAR = 2014;
	/** The document expiry dates (and plate) of the month, sent at sign-in while documents expire. */
	private static final String[] EXPIRY_FIELDS = { "LicExpDatetnum_monthly", "TLCExpDate_monthly",
			"TLCUrineExp_monthly", "RegExpDate_monthly", "TLCInspExpDate_monthly", "InsExpDate_monthly",
			"DiamExpDate_monthly", "noplate_monthly" };

	static void register(Dispatch d) {
		final Store store = d.store;
		seed(store);
		d.on("04june2015_authentication", body -> "passenger".equals(body.optString("usertype"))
				? passengerLogin(store, body) : driverLogin(store, body));
		d.on("domain_list", body -> store.domains.isEmpty() ? reply("message", "No domains")
				: reply("Data", new JSONArray(store.domains.values())));
		d.on("logout_user", body -> logout(store, body));
		d.on("change_password", body -> changeDriver(store, body));
		d.on("forget_password", body -> {
			JSONObject user = Store.find("1".equals(body.optString("user_type")) ? store.drivers : store.passengers,
					"email_id", body.optString("email").trim());
			if (user == null) {
				return reply("message", "No account for this email");
			}
			// The real server mails the new password; here it stays on the record for a test to read.
			user.put("password", "Temp" + store.nextId());
			return reply("message", "success");
		});
		d.on("passenger_registration", body -> registerPassenger(store, body));
		d.on("add_taxi", body -> body.has("taxi_driver_info_id") ? addTaxi(store, body) : registerDriver(store, body));
		d.on("make_list", body -> makesOrModels(body.optString("year").trim(), false));
		d.on("model_list", body -> makesOrModels(body.optString("year").trim(), true));
		d.on("activate_driver", body -> {
			JSONObject driver = store.drivers.get(body.optString("id"));
			if (driver == null || !"1".equals(body.optString("status"))) {
				return reply("status", "Failed");
			}
			driver.put("status", "active");
			return reply("status", "Success");
		});
		d.on("add_lic_logs", body -> {
			JSONObject driver = store.drivers.get(body.optString("driverid"));
			if (driver == null) {
				return reply("status", "Failed");
			}
			if (!driver.has("lic_logs")) {
				driver.put("lic_logs", new JSONArray());
			}
			driver.getJSONArray("lic_logs").put(new JSONObject().put("domainid", body.optString("domainid"))
					.put("driver_number", body.optString("driver_number")).put("doc_details", body.optString("doc_details")));
			return reply("status", "Success");
		});
		d.on("setting_service", body -> {
			JSONObject domain = store.domains.get(body.optString("domainid"));
			return domain == null ? reply("message", "No settings for this domain") : reply("Data", new JSONObject()
					.put("time", domain.getString("time")).put("distance", domain.getString("distance"))
					.put("requesttype", domain.getString("requesttype")));
		});
	}

	/** The admin settings of every domain ("joblist": drivers take jobs from the job list). */
	private static void seed(Store store) {
		try {
			for (JSONObject domain : store.domains.values()) {
				domain.put("time", "30").put("distance", "5").put("requesttype", "joblist");
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- sign-in and sign-out

	/** LoginActivity reads message "Success" first, MainActivity too, TaxiListActivity status "true". */
	private static JSONObject driverLogin(Store store, JSONObject body) throws Exception {
		JSONObject driver = Store.find(store.drivers, "email_id", body.optString("email_id").trim());
		if (driver == null || !driver.getString("password").equals(body.optString("password"))) {
			return reply("status", "false").put("message", "Invalid credentials supplied");
		}
		if ("suspended".equals(driver.optString("status"))) {
			String reason = driver.optString("Reason");
			return reply("status", "suspended").put("message", "Your account has been suspended by the administrator."
					+ (reason.isEmpty() ? "" : " Reason: " + reason));
		}
		// The device a driver first signs in from (eminumber: IMEI, else ANDROID_ID) is the registered one.
		String device = body.optString("eminumber"), registered = driver.optString("eminumber");
		if (!registered.isEmpty() && !device.isEmpty() && !registered.equals(device)) {
			return reply("status", "Failed").put("message",
					"Please use your registered device or call your system administrator for support.");
		}
		signIn(driver, body);
		driver.put("udid", body.optString("udid")).put("loggedin", "1").put("eminumber", registered.isEmpty() ? device : registered);
		JSONObject answer = reply("message", "Success");
		for (String key : EXPIRY_FIELDS) {
			answer.put(key, driver.optString(key));
		}
		// The SIP account the dispatcher gave the driver's record, if any; the app version is never forced;
		// the documents expire as the driver record says.
		return appVersion(answer.put("status", "true").put("sip_username", driver.optString("sip_username"))
				.put("sip_password", driver.optString("sip_password")).put("sip_domain", driver.optString("sip_domain"))
				.put("sip_domain_status", "0").put("fadein_fadeout", "0")
				.put("sip_extension", driver.optString("sip_extension")).put("licReason", driver.getString("licReason"))
				.put("doc_details", driver.getString("doc_details"))
				.put("docs_expiry_status", driver.getString("docs_expiry_status")).put("Data", driver));
	}

	/** One device per passenger: a signed-in passenger is refused on a device with another push token. */
	private static JSONObject passengerLogin(Store store, JSONObject body) throws Exception {
		JSONObject passenger = Store.find(store.passengers, "email_id", body.optString("email_id").trim());
		if (passenger == null || !passenger.getString("password").equals(body.optString("password"))) {
			return reply("status", "false").put("message", "Invalid credentials supplied");
		}
		String token = passenger.getString("device_token");
		if ("1".equals(passenger.getString("is_looged_in")) && !token.isEmpty()
				&& !token.equals(body.optString("device_token"))) {
			return reply("status", "alreadyloggedin").put("message", "You are already logged into some other device");
		}
		signIn(passenger, body);
		passenger.put("is_looged_in", "1");
		return appVersion(reply("status", "true").put("message", "Success").put("Data", passenger));
	}

	private static void signIn(JSONObject user, JSONObject body) throws Exception {
		user.put("device_token", body.optString("device_token")).put("current_latitude", body.optString("current_latitude"))
				.put("current_longitude", body.optString("current_longitude"));
	}

	private static JSONObject appVersion(JSONObject reply) throws Exception {
		return reply.put("appVersionrequired", "0").put("appVersionText", "").put("appVersionExists", "");
	}

	/** Passenger_Settings_Activity sends email_id where the others send user_id. */
	private static JSONObject logout(Store store, JSONObject body) throws Exception {
		boolean driver = "driver".equals(body.optString("usertype"));
		Map<String, JSONObject> users = driver ? store.drivers : "passenger".equals(body.optString("usertype"))
				? store.passengers : null;
		JSONObject user = users == null ? null : body.has("user_id") ? users.get(body.optString("user_id"))
				: Store.find(users, "email_id", body.optString("email_id"));
		if (user == null) {
			return reply("message", "User not found").put("status", "false");
		}
		user.put(driver ? "loggedin" : "is_looged_in", "0");
		return reply("message", "Logged out successfully");
	}

	// ---- registration and account changes

	private static JSONObject registerPassenger(Store store, JSONObject body) throws Exception {
		if (Store.find(store.passengers, "email_id", body.optString("email_id").trim()) != null) {
			return reply("status", "Failed").put("message", "This email is already registered");
		}
		newPassenger(store, body);
		return reply("status", "Success").put("message", "Registered successfully");
	}

	private static JSONObject newPassenger(Store store, JSONObject body) throws Exception {
		String id = store.nextId();
		// SmsVerification sends the latitude under "current_latitude " (with a space).
		JSONObject passenger = new JSONObject().put("passanger_info_id", id)
				.put("email_id", body.optString("email_id").trim()).put("passanger_name", body.optString("passenger_name"))
				.put("passenger_lname", body.optString("passenger_lname")).put("mobile_number", body.optString("mobile_number"))
				.put("password", body.optString("password")).put("is_looged_in", "0").put("device_token", "")
				.put("current_latitude", body.optString("current_latitude", body.optString("current_latitude ")))
				.put("current_longitude", body.optString("current_longitude"));
		store.passengers.put(id, passenger);
		return passenger;
	}

	/** RegistrationActivity: the driver with the first taxi; the reply is read by parseRegistrationData. */
	private static JSONObject registerDriver(Store store, JSONObject body) throws Exception {
		if (Store.find(store.drivers, "email_id", body.optString("email_id").trim()) != null) {
			return reply("status", "Failed").put("message", "This email is already registered");
		}
		JSONObject driver = newDriver(store, body);
		addTaxiTo(store, driver, body);
		return reply("message", "Success").put("Data", driver);
	}

	private static JSONObject newDriver(Store store, JSONObject body) throws Exception {
		String id = store.nextId();
		JSONObject driver = new JSONObject().put("taxi_driver_info_id", id)
				.put("email_id", body.optString("email_id").trim()).put("password", body.optString("password"))
				.put("driver_licence", body.optString("licenseno")).put("profile_image", "")
				.put("current_latitude", body.optString("current_latitude"))
				.put("current_longitude", body.optString("current_longitude"))
				.put("driver_number", String.format("D%04d", store.drivers.size() + 1)).put("TaxiDetail", new JSONArray())
				.put("status", "active").put("loggedin", "0").put("device_token", body.optString("device_token"))
				.put("udid", "").put("licReason", "").put("doc_details", "").put("docs_expiry_status", "0");
		copy(body, driver, DRIVER_FIELDS);
		setDomainAndImage(store, driver, body);
		store.drivers.put(id, driver);
		return driver;
	}

	/** change_password carries the new password; Change_Reg_Info_Activity posts the driver's info instead. */
	private static JSONObject changeDriver(Store store, JSONObject body) throws Exception {
		JSONObject driver = store.drivers.get(body.optString("driverid"));
		if (driver == null) {
			return reply("data", "Failed");
		}
		if (body.has("password")) {
			driver.put("password", body.optString("password"));
		} else {
			copy(body, driver, DRIVER_FIELDS);
			copy(body, driver, "driver_licence");
			setDomainAndImage(store, driver, body);
		}
		return reply("data", "Success");
	}

	/** The domain named in domain_name, else domainid; a new profile image (Base64) gets a file name. */
	private static void setDomainAndImage(Store store, JSONObject driver, JSONObject body) throws Exception {
		JSONObject domain = Store.find(store.domains, "domainname", body.optString("domain_name"));
		driver.put("domainid", domain != null ? domain.getString("id") : body.optString("domainid", "39"));
		if (!body.optString("profile_image").isEmpty()) {
			driver.put("profile_image", driver.getString("taxi_driver_info_id") + ".jpg");
		}
	}

	// ---- taxis

	private static JSONObject addTaxi(Store store, JSONObject body) throws Exception {
		JSONObject driver = store.drivers.get(body.optString("taxi_driver_info_id"));
		if (driver == null) {
			return reply("message", "Driver not found");
		}
		addTaxiTo(store, driver, body);
		return reply("message", "Success").put("Data", driver);
	}

	private static void addTaxiTo(Store store, JSONObject driver, JSONObject body) throws Exception {
		JSONObject taxi = new JSONObject().put("taxi_details_id", store.nextId())
				.put("taxi_number", body.optString("noplate"))
				.put("taxi_driver_info_id", driver.getString("taxi_driver_info_id"))
				.put("domainid", driver.getString("domainid"));
		copy(body, taxi, TAXI_FIELDS);
		driver.getJSONArray("TaxiDetail").put(taxi);
	}

	/** Data[{id, year, makename}] or, for models, Data[{id, makeid, modelname, makename, year}]; no Data for an unknown year. */
	private static JSONObject makesOrModels(String year, boolean models) throws Exception {
		int y;
		try {
			y = Integer.parseInt(year);
		} catch (NumberFormatException e) {
			y = 0;
		}
		if (y < FIRST_YEAR || y > LAST_YEAR) {
			return reply("message", "No Value Found");
		}
		JSONArray data = new JSONArray();
		for (int m = 0; m < MAKES.length; m++) {
			String makeId = String.valueOf(m + 1);
			if (!models) {
				data.put(new JSONObject().put("id", makeId).put("year", year).put("makename", MAKES[m][0]));
			}
			for (int k = 1; models && k < MAKES[m].length; k++) {
				data.put(new JSONObject().put("id", makeId + k).put("makeid", makeId).put("modelname", MAKES[m][k])
						.put("makename", MAKES[m][0]).put("year", year));
			}
		}
		return reply("Data", data);
	}

	// ---- helpers

	private static JSONObject reply(String key, Object value) throws Exception {
		return new JSONObject().put(key, value);
	}

	/** Copies the named fields that the body carries, as strings. */
	private static void copy(JSONObject from, JSONObject to, String... keys) throws Exception {
		for (String key : keys) {
			if (from.has(key)) {
				to.put(key, from.optString(key).trim());
			}
		}
	}
}
