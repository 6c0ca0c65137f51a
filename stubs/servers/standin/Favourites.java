// Stand-in for the dispatch server's favourite, reservation and payment services (.../api/*.php): a
// passenger's favourite addresses and drivers, the favourite-driver request flow, a driver's reserved
// trips with their pickup/drop-off logs and signature, and trip payment (fees, card, cash, voucher,
// account credit, promo codes) plus the waiting-screen advertisements. Reserved trips are jobs in
// Store.jobs with IsReserved "1"; the passenger's credit is kept on the passenger record
// ("AvailableCredit", "PromotionalCredit").
package standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

class Favourites {

	/** Convenience fee per domain id. */
	private static final Map<String, String> FEES = Map.of("39", "2.50");
	/** Account credit of a passenger who has not paid from the account yet. */
	private static final double START_CREDIT = 50.00;
	/** Timer_Dialog's advertisements, in turn: image path under the ad host, link, seconds shown. */
	private static final String[][] ADS = { { "banners/airport ride.png", "http://www.adhost.example/airport", "15" },
			{ "banners/night_out.png", "http://www.adhost.example/night", "20" },
			{ "banners/hospital_trips.png", "http://www.adhost.example/care", "15" } };
	/** Job statuses that end a reserved trip: no-show, completed, cancelled, expired. */
	private static final Set<String> ENDED = Set.of("4", "6", "7", "9");
	/** reservation_job_details keys whose job field has the same name. */
	private static final String[] SAME = { "BaseNote", "DriverNote", "ContactNo", "pickupaddress", "DropAddress",
			"noofpassanger", "Name", "status", "altContactNo", "facilityContactNo", "attendent", "carSeatsRequired",
			"trip_distance", "puContactNo", "dropoffContactNo", "pudropoffContactNo", "delivery_name", "Fare", "PickZip",
			"DropZip", "pickupbetween", "dropoffbetween", "passanger_id", "crdType", "Voucher", "dGender", "applePay" };
	/** reservation_job_details keys named otherwise in the booking (TOKENURL) fields: reply key, job key. */
	private static final String[][] RENAMED = { { "requestedcar", "taxitype" }, { "smoke", "allowsmoke" },
			{ "AllowPets", "allowpets" }, { "AllowChilds", "allowchilds" }, { "alwCts", "allowcats" } };
	private static final String[] LOGS = { "logpickup", "logdropoff" };

	private interface Change {
		void on(JSONObject job) throws Exception;
	}

	static void register(Dispatch d) {
		Store store = d.store;
		Map<String, JSONObject> addresses = new LinkedHashMap<String, JSONObject>(); // by id: id, pid, location, address, latlon, longi, city, state, zip
		Map<String, JSONObject> favDrivers = new LinkedHashMap<String, JSONObject>(); // by id: id, pid, taxi_driver_info_id
		Map<String, JSONObject> promos = new LinkedHashMap<String, JSONObject>(); // by upper-case code
		int[] nextAd = { 0 };
		String seedId = seed(store, promos);

		// ---- favourite addresses (and the update of a favourite driver, which Favourite_Driver posts here)
		d.on("passenger_save_address", b -> {
			String action = b.optString("action");
			if (b.optString("favtype").equals("driver")) {
				JSONObject fav = favDrivers.get(b.optString("id"));
				if (fav == null || !action.equals("update")) {
					return data("Failed");
				}
				JSONObject driver = driverByNumber(store, b.optString("driver_number"));
				if (driver == null) {
					return data("No driver with this number");
				}
				fav.put("taxi_driver_info_id", driver.getString("taxi_driver_info_id"));
				return data("Success");
			}
			if (action.equals("save")) {
				if (!store.passengers.containsKey(b.optString("pid"))) {
					return data("Failed");
				}
				String id = store.nextId();
				addresses.put(id, address(new JSONObject().put("id", id).put("pid", b.getString("pid")), b));
				return data("Success");
			}
			JSONObject address = addresses.get(b.optString("id"));
			if (address == null || !(action.equals("update") || action.equals("delete"))) {
				return data("Failed");
			}
			if (action.equals("delete")) {
				addresses.remove(address.getString("id"));
			} else {
				address(address, b);
			}
			return data("Success");
		});
		d.on("passenger_retrieve_address", b -> {
			JSONArray list = new JSONArray();
			for (JSONObject address : addresses.values()) {
				if (address.getString("pid").equals(b.optString("pid"))) {
					list.put(address);
				}
			}
			return list.length() == 0 ? msg("No favourite addresses") : new JSONObject().put("Data", list);
		});

		// ---- favourite drivers
		d.on("passenger_save_drivers", b -> {
			if (b.optString("action").equals("delete")) {
				return data(favDrivers.remove(b.optString("id")) != null ? "Success" : "Failed");
			}
			String pid = b.optString("pid");
			if (!store.passengers.containsKey(pid)) {
				return data("Failed");
			}
			JSONObject driver = driverByNumber(store, b.optString("driver_number"));
			if (driver == null) {
				return data("No driver with this number");
			}
			String driverId = driver.getString("taxi_driver_info_id");
			if (!favDrivers.values().stream().anyMatch(f -> isFav(f, pid, driverId))) {
				String id = store.nextId();
				favDrivers.put(id, new JSONObject().put("id", id).put("pid", pid).put("taxi_driver_info_id", driverId));
			}
			return data("Success");
		});
		// Always a Data array, even empty: Favourite_Driver asks again on a reply without one.
		d.on("passenger_retrieve_drivers", b -> favList(store, favDrivers, b.optString("pid")));
		d.on("pass_delete_driver", b -> {
			favDrivers.values().removeIf(f -> isFav(f, b.optString("pid"), b.optString("driverid")));
			return favList(store, favDrivers, b.optString("pid"));
		});

		// ---- the favourite-driver request: the driver answers (fav_job with an arrival time, or
		// fav_reject), then the passenger takes that driver (fav_pass_accept) or opens the job to all (fav_accept)
		d.on("fav_job", b -> onJob(store, b.optString("jobid"), job -> job.put("fav_driver", b.optString("driverid"))
				.put("fav_status", "accepted").put("fav_time", b.optString("time"))));
		d.on("fav_reject", b -> onJob(store, b.optString("pid"), job -> job.put("fav_status", "rejected")
				.put("status", b.optString("status")).put("reason", b.optString("reason"))));
		d.on("fav_pass_accept", b -> onJob(store, b.optString("pid"), job -> job.put("fav_status", "confirmed")
				.put("driverid", b.optString("driverid")).put("status", "1")));
		d.on("fav_accept", b -> onJob(store, b.optString("pid"), job -> job.put("fav_status", "open")
				.put("fav_driver", "").put("status", b.optString("status")).put("reason", b.optString("reason"))));

		// ---- reserved trips of a driver (DriverReservation, ReservationDetails, CaptureSignature)
		d.on("get_reservation", b -> {
			String driverId = b.optString("taxi_driver_info_id");
			JSONObject seeded = store.jobs.get(seedId);
			if (seeded != null && seeded.optString("driverid").isEmpty() && store.drivers.containsKey(driverId)) {
				seeded.put("driverid", driverId); // the seeded trip goes to the first driver who asks
			}
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject job : store.jobs.values()) {
				if (job.optString("IsReserved").equals("1") && job.optString("driverid").equals(driverId)
						&& !ENDED.contains(job.optString("status"))) {
					String pid = job.getString("pid");
					rows.add(new JSONObject().put("id", pid).put("mtm_tripno", job.optString("mtm_tripno", pid))
							.put("Name", job.optString("Name")).put("reservationtime", reservationTime(job))
							.put("job_type", job.optString("job_type")));
				}
			}
			if (rows.isEmpty()) {
				return msg("No reserved jobs");
			}
			rows.sort(Comparator.comparing((JSONObject row) -> row.optString("reservationtime")));
			return new JSONObject().put("data", new JSONArray(rows));
		});
		d.on("reservation_job_details", b -> {
			JSONObject job = reserved(store, b.optString("id"));
			return job == null ? msg("failed") : msg("success").put("data", details(job));
		});
		d.on("add_reservation", b -> {
			JSONObject job = reserved(store, b.optString("id"));
			String type = b.optString("type"); // logpickup_datetime or logdropoff_datetime
			if (job == null || !type.matches("log(pickup|dropoff)_datetime")) {
				return msg("failed");
			}
			String log = type.replace("_datetime", "");
			job.put(log, "1").put(type, now()).put(log + "_latitude", b.optString(log + "_latitude"))
					.put(log + "_longitude", b.optString(log + "_longitude"));
			return msg("success");
		});
		d.on("add_signature_detail", b -> {
			JSONObject job = reserved(store, b.optString("id"));
			String type = b.optString("type");
			if (job != null && type.equals("resetLog")) {
				for (String log : LOGS) {
					job.put(log, "0");
					job.remove(log + "_datetime");
					job.remove(log + "_latitude");
					job.remove(log + "_longitude");
				}
				job.put("signature", "0");
				job.remove("signature_image");
				job.remove("signed_by");
				job.remove("signature_datetime");
			} else if (job != null && type.equals("signature") && !b.optString("signature").isEmpty()) {
				job.put("signature", "1").put("signature_image", b.getString("signature"))
						.put("signed_by", b.optString("signed_by")).put("signature_datetime", now());
			} else {
				return msg("failed");
			}
			return msg("success");
		});

		// ---- payment (Instant_Pay_Activity, Cash_Voucher_Activity, PromoCode) and advertisements
		d.on("fees", b -> {
			JSONObject passenger = passenger(store, b.optString("passanger_id"), store.jobs.get(b.optString("jobid")));
			return msg("Success").put("ConvenienceFee", FEES.getOrDefault(b.optString("domainid"), "0.00"))
					.put("PromotionalCredit", passenger == null ? "0.00" : money(passenger.optDouble("PromotionalCredit", 0)))
					.put("AvailableCredit", passenger == null ? "0.00" : money(credit(passenger)));
		});
		d.on("credit_details", b -> {
			JSONObject job = store.jobs.get(b.optString("jobid"));
			String type = b.optString("payment_type"); // cc card, c cash, v voucher
			if (job == null || !Set.of("cc", "c", "v").contains(type)) {
				return paid(false, "No such job or payment type");
			}
			if (type.equals("cc") && !validExpiry(b.optString("exp_date"))) {
				return paid(false, "Credit card expiration date is invalid.");
			}
			JSONObject payment = new JSONObject(b.toString()).put("paid_at", now());
			String card = b.optString("cardnum");
			if (!card.isEmpty()) {
				payment.put("cardnum", card.substring(Math.max(0, card.length() - 4))); // last four digits only
			}
			job.put("payment", payment);
			return paid(true, "Payment successful");
		});
		d.on("mtr_account", b -> {
			JSONObject job = store.jobs.get(b.optString("jobid"));
			JSONObject passenger = passenger(store, b.optString("passanger_id"), job);
			if (job == null || passenger == null) {
				return msg("No such job or passenger").put("AvailableCredit", "0.00");
			}
			double credit = credit(passenger), amount = b.optDouble("amount", Double.NaN);
			if (!(amount >= 0) || amount > credit) {
				return msg("Insufficient credit in your account").put("AvailableCredit", money(credit));
			}
			passenger.put("AvailableCredit", money(credit - amount));
			job.put("payment", new JSONObject().put("payment_type", "account").put("amount", money(amount))
					.put("driverid", b.optString("driverid")).put("paid_at", now()));
			return msg("Paid from your account").put("AvailableCredit", money(credit - amount));
		});
		d.on("promo_code", b -> {
			JSONObject promo = promos.get(b.optString("promo_code").trim().toUpperCase(Locale.US));
			if (promo == null || !promo.getString("domainid").equals(b.optString("domainid"))) {
				return msg("Invalid promo code"); // PromoCode takes any reply containing "Data" as a success
			}
			promo.put("promo_usagecnt", String.valueOf(promo.getInt("promo_usagecnt") + 1));
			JSONObject passenger = store.passengers.get(b.optString("passanger_info_id"));
			if (passenger != null) {
				passenger.put("PromotionalCredit",
						money(passenger.optDouble("PromotionalCredit", 0) + promo.getDouble("promo_amt")));
			}
			// Data is a JSON string holding the coupon list.
			return msg("Success").put("Data", new JSONObject().put("CouponDetails", new JSONArray().put(promo)).toString());
		});
		d.on("passenger_addvertisement", b -> {
			String[] ad = ADS[nextAd[0]++ % ADS.length];
			return new JSONObject().put("image_path", ad[0]).put("link", ad[1]).put("running_time", ad[2]);
		});
	}

	/** Two promo codes of domain 39 and one reserved MTPA trip (tomorrow 09:30) of the first passenger, if any; returns its id. */
	private static String seed(Store store, Map<String, JSONObject> promos) {
		try {
			promos.put("WELCOME10", promo("1", "WELCOME10", "10.00"));
			promos.put("RIDE5", promo("2", "RIDE5", "5.00"));
			Calendar tomorrow = Calendar.getInstance();
			tomorrow.add(Calendar.DATE, 1);
			tomorrow.set(Calendar.HOUR_OF_DAY, 9);
			tomorrow.set(Calendar.MINUTE, 30);
			String id = store.nextId();
			String passengerId = store.passengers.isEmpty() ? "" : store.passengers.keySet().iterator().next();
			store.jobs.put(id, new JSONObject().put("pid", id).put("IsReserved", "1").put("job_type", "MTPA")
					.put("mtm_tripno", "MT" + id).put("status", "1").put("driverid", "").put("passanger_id", passengerId)
					.put("domainid", "39").put("pickuptime", new SimpleDateFormat("MM-dd-yyyy hh:mm a", Locale.US).format(tomorrow.getTime()))
					.put("Name", "Dora Whitfield").put("ContactNo", "5550142").put("altContactNo", "5550143")
					.put("facilityContactNo", "5550190").put("puContactNo", "5550142").put("dropoffContactNo", "5550191")
					.put("pudropoffContactNo", "5550191").put("delivery_name", "Front desk")
					.put("pickupaddress", "221 Oak Street, Brooklyn, NY").put("PickZip", "11201")
					.put("DropAddress", "900 Elm Avenue (Clinic entrance), Brooklyn, NY").put("DropZip", "11215")
					.put("pick_up_latitude", "40.6928").put("pick_up_longitude", "-73.9903").put("dropoflat", "40.6680")
					.put("dropoflang", "-73.9800").put("pickupbetween", "Oak St & 3rd Ave").put("dropoffbetween", "Elm Ave & 7th St")
					.put("taxitype", "Sedan").put("noofpassanger", "1").put("carSeatsRequired", "0").put("attendent", "No")
					.put("trip_distance", "3.8").put("Fare", "24.00").put("BaseNote", "Walker; help to the door")
					.put("DriverNote", "").put("waiting_time", "5").put("allowsmoke", "0").put("allowpets", "0")
					.put("allowchilds", "0").put("allowcats", "0").put("crdType", "0").put("Voucher", "1")
					.put("dGender", "a").put("applePay", "0").put("logpickup", "0").put("logdropoff", "0")
					.put("signature", "0"));
			return id;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static JSONObject promo(String id, String code, String amount) throws Exception {
		return new JSONObject().put("taxi_promo_id", id).put("promo_code", code).put("promo_type", "ride")
				.put("promo_usagecnt", "0").put("promo_amt", amount).put("promoamt_type", "flat")
				.put("promo_creationdate", "2015-06-01 00:00:00").put("promo_status", "1").put("domainid", "39");
	}

	/** Every key ReservationDetails and DriverReservation read, from the job's fields. */
	private static JSONObject details(JSONObject job) throws Exception {
		JSONObject data = new JSONObject();
		for (String key : SAME) {
			data.put(key, job.optString(key));
		}
		for (String[] key : RENAMED) {
			data.put(key[0], job.optString(key[1]));
		}
		String pid = job.getString("pid"), when = reservationTime(job);
		return data.put("id", pid).put("mtm_tripno", job.optString("mtm_tripno", pid)).put("reservationDateTime", when)
				.put("reservationDate", when.length() >= 10 ? when.substring(0, 10) : when)
				.put("reservationTime", when.length() > 11 ? when.substring(11) : "")
				.put("waitingtime", job.optString("waiting_time", "0")).put("logpickup", job.optString("logpickup", "0"))
				.put("logdropoff", job.optString("logdropoff", "0")).put("signature", job.optString("signature", "0"));
	}

	/** "yyyy-MM-dd HH:mm:ss" from the booking's pickuptime (PickUpTime_Dialog's "MM-dd-yyyy hh:mm a"). */
	private static String reservationTime(JSONObject job) {
		String pickup = job.optString("pickuptime");
		try {
			return format(new SimpleDateFormat("MM-dd-yyyy hh:mm a", Locale.US).parse(pickup));
		} catch (ParseException e) {
			return pickup;
		}
	}

	private static String now() {
		return format(new Date());
	}

	private static String format(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
	}

	private static JSONObject reserved(Store store, String id) {
		JSONObject job = store.jobs.get(id);
		return job != null && job.optString("IsReserved").equals("1") ? job : null;
	}

	/** Applies a change to the job; message and status "Success", or "Failed" for an unknown job. */
	private static JSONObject onJob(Store store, String pid, Change change) throws Exception {
		JSONObject job = store.jobs.get(pid);
		if (job != null) {
			change.on(job);
		}
		String answer = job != null ? "Success" : "Failed";
		return msg(answer).put("status", answer);
	}

	private static JSONObject address(JSONObject address, JSONObject body) throws Exception {
		return address.put("location", body.optString("location")).put("address", body.optString("address"))
				.put("latlon", body.optString("lat")).put("longi", body.optString("long"))
				.put("city", body.optString("city")).put("state", body.optString("state")).put("zip", body.optString("zip"));
	}

	private static boolean isFav(JSONObject fav, String pid, String driverId) {
		return fav.optString("pid").equals(pid) && fav.optString("taxi_driver_info_id").equals(driverId);
	}

	/** The passenger's favourite drivers as parsePassenger_Favourite_Drivers reads them. */
	private static JSONObject favList(Store store, Map<String, JSONObject> favDrivers, String pid) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject fav : favDrivers.values()) {
			JSONObject driver = store.drivers.get(fav.getString("taxi_driver_info_id"));
			if (fav.getString("pid").equals(pid) && driver != null) {
				JSONObject row = new JSONObject().put("id", fav.getString("id"));
				for (String key : new String[] { "taxi_driver_info_id", "email_id", "driver_name", "mobile_number", "driver_number" }) {
					row.put(key, driver.optString(key));
				}
				list.put(row);
			}
		}
		return new JSONObject().put("Data", list);
	}

	/** The driver whose number matches, "7", "0007" and "D0007" alike. */
	private static JSONObject driverByNumber(Store store, String number) {
		String wanted = driverNumber(number);
		for (JSONObject driver : store.drivers.values()) {
			if (!wanted.isEmpty() && driverNumber(driver.optString("driver_number")).equals(wanted)) {
				return driver;
			}
		}
		return null;
	}

	private static String driverNumber(String number) {
		String digits = number.trim().toUpperCase(Locale.US).replaceFirst("^D", "");
		return digits.isEmpty() ? "" : "D" + "0000".substring(Math.min(4, digits.length())) + digits;
	}

	/** The passenger named in the request, else the job's passenger (Instant_Pay's passid is not always one). */
	private static JSONObject passenger(Store store, String id, JSONObject job) {
		JSONObject passenger = store.passengers.get(id);
		return passenger != null || job == null ? passenger : store.passengers.get(job.optString("passanger_id"));
	}

	private static double credit(JSONObject passenger) {
		return passenger.optDouble("AvailableCredit", START_CREDIT);
	}

	/** A card expiry "MM/YY" not in the past. */
	private static boolean validExpiry(String expiry) {
		return expiry.matches("(0[1-9]|1[0-2])/\\d{2}") && !YearMonth.of(2000 + Integer.parseInt(expiry.substring(3)),
				Integer.parseInt(expiry.substring(0, 2))).isBefore(YearMonth.now());
	}

	private static String money(double amount) {
		return String.format(Locale.US, "%.2f", amount);
	}

	private static JSONObject data(String value) throws Exception {
		return new JSONObject().put("data", value);
	}

	private static JSONObject msg(String message) throws Exception {
		return new JSONObject().put("message", message);
	}

	private static JSONObject paid(boolean ok, String message) throws Exception {
		return msg(message).put("status", ok ? "true" : "false");
	}
}
