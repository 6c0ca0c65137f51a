/*
 * Turns JSON responses from the server into model objects held in app-wide singleton lists, and
 * copies key identifiers such as driver id, domain, email and passenger id into shared
 * preferences. Most parsers clear their target list, read a "Data" or "data" array or object, and
 * add one model per entry. A JSONException is caught and only logged, so the list keeps whatever
 * was added before the failure. parseJob_List is the most involved: it merges open jobs with
 * assigned jobs rebuilt from a local database cache, filters both against a removal list, and may
 * open a suspension screen. parseDriversInvites reads Domain_ArrayList, which parseDomainListData
 * fills, to turn domain ids into names.
 */
package com.norrilio.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.AbsoluteLayout;

import com.driver.ArrayLists.ArrayListReservedJob;
import com.driver.ArrayLists.ArraylistRemove;
import com.driver.ArrayLists.Different_Job_List;
import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.ArrayLists.Driver_invites_List;
import com.driver.ArrayLists.JobList;
import com.driver.ArrayLists.Make_List;
import com.driver.ArrayLists.Model_List;
import com.driver.ArrayLists.My_Trips_RegularjobList;
import com.driver.ArrayLists.NearByDriverList;
import com.driver.ArrayLists.PersonaInformation;
import com.driver.ArrayLists.Reserved_Array_List;
import com.driver.joblist.database.DatabaseMethod;
import com.driver.model.Domain_getter_setter;
import com.driver.model.Driver_invites;
import com.driver.model.JBReservedJob;
import com.driver.model.Make_Getter_Setter;
import com.driver.model.Model_Getter_Setter;
import com.driver.model.TaxiDetails;
import com.driver.model.job_List;
import com.driver.model.personaldata;
import com.driver.model.reserved_data;
import com.driver.norrilio.Suspend_Jobilst;
import com.torvira.ArrayList.Favourite_Address_List;
import com.torvira.ArrayList.Favourite_Driver_List;
import com.torvira.ArrayList.Registration_List;
import com.torvira.highclassdeluxe.GlobelReservation;
import com.torvira.highclassdeluxe.R;
import com.torvira.modal.Favourite_Address_Getter_Setter;
import com.torvira.modal.Favourite_Drivers_modal;
import com.torvira.modal.Registration_Model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsingUtils {

	/**
	 * Written in this class only by parseJob_List: true once a job response parses without a
	 * JSONException, false when one is thrown.
	 */
	public static boolean isParesd = false;
	/**
	 * Replaced with a new list on every getDrawablesList call.
	 */
	private static List<Drawable> drawables;
	String strUserID;
	/**
	 * Shared by every parser. Most parsers, parseJob_List among them, reassign it from the
	 * context first.
	 */
	private static SharedPreferences preferences;

	/**
	 * Opened at the start of parseJob_List and closed at its end. It serves both the caching of
	 * open jobs and the lookup of assigned jobs.
	 */
	private static DatabaseMethod mDatabaseMethod;

	/**
	 * Builds the single signed-up driver profile from the "Data" object and its "TaxiDetail"
	 * array, then stores the driver id, domain and email in preferences. Values read with a
	 * (String) cast must be JSON strings; a number there throws ClassCastException, which the
	 * catch does not handle.
	 */
	public static void parseRegistrationData(String response, Context context) {
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);

		// Cleared before parsing, so a failed parse leaves no driver profile in the list.
		PersonaInformation.getInstance().clear();
		try {

			final JSONObject jsonObject = new JSONObject(response);
			JSONObject jData = jsonObject.getJSONObject("Data");

			String taxi_driver_info_id = (String) jData.get("taxi_driver_info_id");
			String email_id = (String) jData.get("email_id");
			String driver_name = (String) jData.get("driver_name");
			String mobile_number = (String) jData.get("mobile_number");
			String password = (String) jData.get("password");
			String current_latitude = (String) jData.get("current_latitude");
			String current_longitude = (String) jData.get("current_longitude");
			String profile_image = (String) jData.get("profile_image");
			String govlicense = (String) jData.get("govlicense");
			String driver_licence = (String) jData.get("driver_licence");

			personaldata user_info = new personaldata();
			user_info.setTaxi_driver_info_id(taxi_driver_info_id);
			user_info.setEmail_id(email_id);
			user_info.setDriver_name(driver_name);
			user_info.setMobile_number(mobile_number);
			user_info.setPassword(password);
			user_info.setCurrent_latitude(current_latitude);
			user_info.setCurrent_longitude(current_longitude);
			user_info.setProfile_image(profile_image);
			user_info.setGovlicense(govlicense);
			user_info.setDriver_licence(driver_licence);

			JSONArray jsonArray = jData.getJSONArray("TaxiDetail");

			ArrayList<TaxiDetails> personalInfo = new ArrayList<TaxiDetails>();
			TaxiDetails data;
			String domainid = null;
			// domainid is overwritten on every pass, so the last taxi's domain wins. For entries
			// with domainid "3" then "5", the driver's domain becomes "5". With an empty array it
			// stays null.
			for (int l = 0; l < jsonArray.length(); l++) {
				data = new TaxiDetails();
				JSONObject object = (JSONObject) jsonArray.get(l);

				data.setTaxi_details_id(object.getString("taxi_details_id"));
				data.setTaxi_number(object.getString("taxi_number"));
				data.setTxi_driver_id_list(object.getString("taxi_driver_info_id"));
				data.setVyear(object.getString("vyear"));
				data.setMak(object.getString("mak"));
				data.setModel(object.getString("model"));
				data.setColor(object.getString("color"));
				data.setDiamondno(object.getString("diamondno"));
				data.setInspectiond(object.getString("inspectiond"));
				data.setNoplate(object.getString("noplate"));
				data.setTaxitype(object.getString("taxitype"));
				domainid = object.getString("domainid");

				personalInfo.add(data);
			}

			user_info.setDomainid(domainid);
			// Saved even when domainid is null, which happens when TaxiDetail is empty.
			Utils.setDriver_Domain(preferences, domainid);
			Utils.setDriver_Id_Accept(preferences, taxi_driver_info_id);

			Utils.setEmailId(preferences, email_id);
			user_info.setTaxi_Info(personalInfo);

			PersonaInformation.getInstance().add(user_info);

			// The list was just cleared and given one entry, so this only logs that driver's taxi
			// numbers.
			for (int i = 0; i < PersonaInformation.getInstance().size(); i++) {
				ArrayList<TaxiDetails> a = ((personaldata) PersonaInformation.getInstance().get(i)).getTaxi_Info();

				for (int k = 0; k < a.size(); k++) {
					Utils.printLocCatValue("Prsing Utils", "Taxi Number Added", a.get(k).getTaxi_number());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills Domain_ArrayList with every domain the server returns. parseDriversInvites later
	 * searches this list to map domain ids to names.
	 */
	public static void parseDomainListData(final String response, Context context) {
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		Domain_ArrayList.getInstance().clear();
		try {
			// The response carries domain credentials, so only the event is logged
			Log.e("Domain List", "Parse Domain List");
			final JSONObject jsonObject = new JSONObject(response);
			JSONArray jsonArray = jsonObject.getJSONArray("Data");

			Domain_getter_setter data;

			for (int l = 0; l < jsonArray.length(); l++) {
				data = new Domain_getter_setter();
				JSONObject object = (JSONObject) jsonArray.get(l);

				data.setId(object.getString("id"));
				data.setDomainname(object.getString("domainname"));
				data.setEmailid(object.getString("emailid"));
				data.setUsername(object.getString("username"));
				data.setPassword(object.getString("password"));
				data.setLogo(object.getString("logo"));
				data.setStatus(object.getString("status"));

				Log.e("Domain List", "Domain List" + object.getString("domainname"));

				Domain_ArrayList.getInstance().add(data);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static String[] getArrayOfReason() {
		return null;
	}

	/**
	 * Returns the reason strings of the "Data" array as an array. The result is null when the
	 * array is empty or the response fails to parse.
	 */
	public static String[] getReasinList(String response, Context context) {

		Log.e("Resin List response", "" + response);
		String[] arr = null;
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		try {
			JSONObject jsonobject = new JSONObject(response);
			JSONArray jArray = jsonobject.getJSONArray("Data");
			// Only the reasons of the last entry are kept
			for (int length = 0; length < jArray.length(); length++) {
				JSONObject jsonobject1 = jArray.getJSONObject(length);
				String strResin = (String) jsonobject1.get("reason");
				// Lines are split on a carriage return plus newline only. "Late\r\nNo show" gives
				// ["Late", "No show"], while text joined by a bare "\n" stays one element.
				arr = strResin.split("\r\n");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return arr;
	}

	/**
	 * Loads the logged-in driver from the "Data" object. Unlike registration, domainid and
	 * driver_number come from Data itself, and TaxiDetail is optional. The driver id, domain,
	 * number and email are saved to preferences before any taxi is read.
	 */
	public static void parseLoginData(String response, Context context) {
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		PersonaInformation.getInstance().clear();
		try {

			final JSONObject jsonObject = new JSONObject(response);
			JSONObject jData = jsonObject.getJSONObject("Data");

			String taxi_driver_info_id = (String) jData.get("taxi_driver_info_id");
			String email_id = (String) jData.get("email_id");
			String driver_name = (String) jData.get("driver_name");
			String mobile_number = (String) jData.get("mobile_number");
			String password = (String) jData.get("password");
			String current_latitude = (String) jData.get("current_latitude");
			String current_longitude = (String) jData.get("current_longitude");
			String price_per_hour = (String) jData.get("price_per_hour");
			String profile_image = (String) jData.get("profile_image");
			String govlicense = (String) jData.get("govlicense");
			String driver_licence = (String) jData.get("driver_licence");
			String domainid = (String) jData.get("domainid");
			String driver_number = (String) jData.get("driver_number");

			personaldata user_info = new personaldata();
			user_info.setTaxi_driver_info_id(taxi_driver_info_id);
			user_info.setEmail_id(email_id);
			user_info.setDriver_name(driver_name);
			user_info.setMobile_number(mobile_number);
			user_info.setPassword(password);
			user_info.setCurrent_latitude(current_latitude);
			user_info.setCurrent_longitude(current_longitude);
			user_info.setPrice_per_hour(price_per_hour);
			user_info.setProfile_image(profile_image);
			user_info.setGovlicense(govlicense);
			user_info.setDriver_licence(driver_licence);
			user_info.setDomainid(domainid);
			user_info.setDriver_number(driver_number);

			Utils.printLocCat("Parsing Utils",
					"Driver Number of Login driver###################3" + user_info.getDriver_number());
			user_info.getTaxi_driver_info_id();
			Utils.setDriver_Id_Accept(preferences, taxi_driver_info_id);
			Utils.setDriver_Domain(preferences, domainid);
			Utils.setDriver_Number(preferences, driver_number);
			Utils.setEmailId(preferences, email_id);

			// Reads back the domain just saved, confirming what later calls to getDriver_Domain
			// will return.
			Log.e("Login Domain Id", Utils.getDriver_Domain(preferences));

			// Without TaxiDetail, setTaxi_Info is never called, so the profile keeps whatever
			// default personaldata has.
			if (jData.has("TaxiDetail")) {
				JSONArray jsonArray = jData.getJSONArray("TaxiDetail");
				ArrayList<TaxiDetails> personalInfo = new ArrayList<TaxiDetails>();
				TaxiDetails data;

				for (int l = 0; l < jsonArray.length(); l++) {
					data = new TaxiDetails();
					JSONObject object = (JSONObject) jsonArray.get(l);

					data.setTaxi_details_id(object.getString("taxi_details_id"));
					data.setTaxi_number(object.getString("taxi_number"));
					data.setTxi_driver_id_list(object.getString("taxi_driver_info_id"));
					data.setVyear(object.getString("vyear"));
					data.setMak(object.getString("mak"));
					data.setModel(object.getString("model"));
					data.setColor(object.getString("color"));
					data.setDiamondno(object.getString("diamondno"));
					data.setInspectiond(object.getString("inspectiond"));
					data.setNoplate(object.getString("noplate"));
					data.setTaxitype(object.getString("taxitype"));
					// These three setters repeat the mak, model and vyear values already set
					// above, so the result is unchanged.
					data.setMak(object.getString("mak"));
					data.setModel(object.getString("model"));
					data.setVyear(object.getString("vyear"));

					personalInfo.add(data);
				}

				user_info.setTaxi_Info(personalInfo);
			}
			PersonaInformation.getInstance().add(user_info);

			for (int i = 0; i < PersonaInformation.getInstance().size(); i++) {

			}

		} catch (JSONException e) {
			Log.e("error", e.getMessage());
		}
	}

	/**
	 * Rebuilds NearByDriverList from the "Data" array, one driver per entry. getString also
	 * accepts numeric JSON values and returns them as text, so distance may arrive as a number.
	 * Unlike most parsers here, this one needs no Context.
	 */
	public static void parseNearByDriverLocation(String response) {
		NearByDriverList.getInstance().clear();
		try {
			final JSONObject jsonObject = new JSONObject(response);

			JSONArray jsonArray = jsonObject.getJSONArray("Data");

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);

				String taxi_driver_info_id = object.getString("taxi_driver_info_id");
				String email_id = object.getString("email_id");
				String driver_name = object.getString("driver_name");
				String mobile_number = object.getString("mobile_number");
				String password = object.getString("password");
				String current_longitude = object.getString("current_longitude");
				String current_latitude = object.getString("current_latitude");
				String price_per_hour = object.getString("price_per_hour");
				String udid = object.getString("udid");
				String device_token = object.getString("device_token");
				String profile_image = object.getString("profile_image");
				String driver_licence = object.getString("driver_licence");
				String distance = object.getString("distance");
				String driver_number = object.getString("driver_number");

				final personaldata nearByDriver_info = new personaldata();

				nearByDriver_info.setTaxi_driver_info_id(taxi_driver_info_id);
				nearByDriver_info.setEmail_id(email_id);
				nearByDriver_info.setDriver_name(driver_name);
				nearByDriver_info.setMobile_number(mobile_number);
				nearByDriver_info.setPassword(password);
				nearByDriver_info.setCurrent_latitude(current_latitude);
				nearByDriver_info.setCurrent_longitude(current_longitude);
				nearByDriver_info.setPrice_per_hour(price_per_hour);
				nearByDriver_info.setUdid(udid);
				nearByDriver_info.setDevice_token(device_token);
				nearByDriver_info.setProfile_image(profile_image);
				nearByDriver_info.setDriver_licence(driver_licence);
				nearByDriver_info.setDistance(distance);
				nearByDriver_info.setDriver_number(driver_number);

				NearByDriverList.getInstance().add(nearByDriver_info);

			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collects the ride requests sent to this driver. Entries whose "requestdata" is an empty
	 * string are skipped. Each request's domain id is swapped for its domain name when
	 * Domain_ArrayList knows it.
	 */
	public static void parseDriversInvites(String response, Context context) {
		Driver_invites_List.getInstance().clear();

		try {
			final JSONObject jsonObject = new JSONObject(response);

			JSONArray jsonArray = jsonObject.getJSONArray("Data");

			Driver_invites driver_invites;
			for (int i = 0; i < jsonArray.length(); i++) {

				final JSONObject jData = jsonArray.getJSONObject(i);

				{
					// Any value other than an empty string must be a JSON object. Otherwise
					// getJSONObject throws, and parsing stops with the invites read so far.
					if (!jData.get("requestdata").toString().equals("")) {
						driver_invites = new Driver_invites();
						JSONObject requestdataJObject = jData.getJSONObject("requestdata");
						// The invite's id is taken from the trip number, not from a separate id
						// field.
						driver_invites.setId(requestdataJObject.getString("tripno"));
						driver_invites.setPdevicetoken(requestdataJObject.getString("pdevicetoken"));
						driver_invites.setPdeviceid(requestdataJObject.getString("pdeviceid"));
						driver_invites.setPickupaddress(requestdataJObject.getString("pickupaddress"));
						driver_invites.setPickupbetween(requestdataJObject.getString("pickupbetween"));
						driver_invites.setDropoffbetween(requestdataJObject.getString("dropoffbetween"));
						driver_invites.setPickuptime(requestdataJObject.getString("pickuptime"));
						driver_invites.setNoofpassanger(requestdataJObject.getString("noofpassanger"));
						driver_invites.setDropoflang(requestdataJObject.getString("dropoflang"));
						driver_invites.setDropoflat(requestdataJObject.getString("dropoflat"));
						driver_invites.setName(requestdataJObject.getString("Name"));
						driver_invites.setContactNo(requestdataJObject.getString("ContactNo"));
						driver_invites.setDropAddress(requestdataJObject.getString("DropAddress"));
						driver_invites.setRequestedcar(requestdataJObject.getString("requestedcar"));
						driver_invites.setDomainid(requestdataJObject.getString("domainid"));
						driver_invites.setDropoftime(requestdataJObject.getString("dropoftime"));
						driver_invites.setStatus(requestdataJObject.getString("status"));

						// Replace the domain id with the domain name when it is known
						for (int domain = 0; domain < Domain_ArrayList.getInstance().size(); domain++) {

							// Ids are compared as exact strings. If Domain_ArrayList is empty or
							// has no match, the numeric domain id is kept. For example, "4" with a
							// domain entry of id "4" named "North" becomes "North".
							if (Domain_ArrayList.getInstance().get(domain).getId()
									.equals(requestdataJObject.getString("domainid"))) {

								Utils.printLocCatValue("Driver History Domain", "Domain Id",
										Domain_ArrayList.getInstance().get(domain).getDomainname());
								driver_invites.setDomainid(Domain_ArrayList.getInstance().get(domain).getDomainname());
								break;
							}
						}
						Driver_invites_List.getInstance().add(driver_invites);

					}

				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds Different_Job_List from a job response. When "dStats" is "1", open jobs from "Data"
	 * are added and optionally cached, then assigned jobs listed in "ACN" are rebuilt from that
	 * cache. When "dStats" is "2", a suspension screen is started instead of filling the list.
	 */
	public static void parseJob_List(String response, Context context) {

		// Declared outside the ACN loop. It is refreshed for entries with AStatus "1" and reset to
		// empty for the others.
		String DriverNo = "";
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		// Cleared before anything is parsed, so a suspended driver, a missing "dStats" or a parse
		// error all leave the list empty.
		Different_Job_List.getInstance().clear();

		mDatabaseMethod = new DatabaseMethod(context);
		// Opened before the try so the close after the catch pairs with it on both the success and
		// the JSONException paths.
		mDatabaseMethod.open();
		try {

			JSONObject jsonObject = new JSONObject(response);

			// Without "dStats", nothing is added and isParesd still ends up true.
			if (jsonObject.has("dStats")) {

				String strSuspended = (String) jsonObject.get("dStats");

				if (strSuspended.equalsIgnoreCase("1")) {

					if (jsonObject.has("sw_asgn")) {

						String Show_Assigne = (String) jsonObject.get("sw_asgn");

						// Stored before the job loop, so the caching check below uses this
						// response's value. When sw_asgn is absent, the value saved by an earlier
						// call is used.
						Utils.setShowAssign_ON(preferences, Show_Assigne);

						Log.i("SHOW_ASSIGN_OPTION", Show_Assigne);
					}

					if (jsonObject.has("Data")) {

						JSONArray jsonArray = jsonObject.getJSONArray("Data");

						for (int i = 0; i < jsonArray.length(); i++) {

							JSONObject jData = jsonArray.getJSONObject(i);

							job_List jobs = new job_List();

							String id = (String) jData.get("id");
							String pdevicetoken = (String) jData.get("pdevicetoken");
							String pdeviceid = (String) jData.get("pdeviceid");
							String pickupaddress = (String) jData.get("pickupaddress");
							String pickuptime = (String) jData.get("pickuptime");
							String noofpassanger = (String) jData.get("noofpassanger");
							String dropoflang = (String) jData.get("dropoflang");
							String dropoflat = (String) jData.get("dropoflat");
							String status = (String) jData.get("status");
							String clat = (String) jData.get("clat");
							String clong = (String) jData.get("clong");
							String distance = (String) jData.get("distance");
							String timetoreach = (String) jData.get("timetoreach");
							String JobListStatus = (String) jData.get("passreq");
							String requestedcar = (String) jData.get("requestedcar");
							String pickupbetween = (String) jData.get("pickupbetween");
							String dropoffbetween = (String) jData.get("dropoffbetween");
							String distance_in_sec = (String) jData.get("distance_in_sec");
							String AllowPets = (String) jData.get("AllowPets");
							String AllowChilds = (String) jData.get("AllowChilds");
							String Smoke = (String) jData.get("smoke");
							String cardType = (String) jData.get("cardType");
							String setAlwCts = (String) jData.get("alwCts");
							String voucher = (String) jData.get("Voucher");
							String applePay = (String) jData.get("applePay");
							String dType = (String) jData.get("dGender");

							jobs.setId(id);
							jobs.setPdevicetoken(pdevicetoken);
							jobs.setPdeviceid(pdeviceid);
							jobs.setPickupaddress(pickupaddress);
							jobs.setPickuptime(pickuptime);
							jobs.setNoofpassanger(noofpassanger);
							jobs.setDropoflang(dropoflang);
							jobs.setDropoflat(dropoflat);
							jobs.setStatus(status);
							jobs.setClat(clat);
							jobs.setClong(clong);
							jobs.setDistance(distance);
							jobs.setJoblistStatus(JobListStatus);
							// An empty status type marks an open job. Assigned jobs built below
							// carry their AStatus here instead.
							jobs.setStatusType("");

							jobs.setTimetoreach(timetoreach);
							jobs.setRequestedcar(requestedcar);
							jobs.setPickupbetween(pickupbetween);
							jobs.setDropoffbetween(dropoffbetween);
							jobs.setDistance_in_sec(distance_in_sec);
							jobs.setAllowPets(AllowPets);
							jobs.setAllowChilds(AllowChilds);
							jobs.setSmoke(Smoke);

							jobs.setCardType(cardType);
							jobs.setAlwCts(setAlwCts);
							jobs.setVoucher(voucher);
							jobs.setApplePay(applePay);

							jobs.setdType(dType);
							jobs.setRwd("");

							Log.i("CATTTT", setAlwCts);
							// The removal filter only applies while the JobList singleton exists;
							// otherwise every job is added.
							if (JobList.getInstance() == null) {

								Different_Job_List.getInstance().add(jobs);
							} else {

								// Jobs whose id is in ArraylistRemove are left out of the list but
								// may still be cached below.
								if (!ArraylistRemove.getInstance().contains(id)) {

									Different_Job_List.getInstance().add(jobs);

								}

							}

							// Jobs are cached locally so assigned jobs (ACN) can be rebuilt later
							if (!Utils.getShowAssign_ON(preferences).equalsIgnoreCase("")) {

								// Caching happens only when the stored show-assign flag is "1".
								// Those rows are what the ACN branch can find later by job id.
								if (Utils.getShowAssign_ON(preferences).equalsIgnoreCase("1")) {

									mDatabaseMethod.insertData(id, pickupaddress, pickuptime, noofpassanger, status,
											distance, timetoreach, pickupbetween, dropoffbetween, distance_in_sec);

								}

							}
						} // for loop close...

					}

					// "ACN" is either an array of assigned-job entries or the string "Failed".
					if (jsonObject.has("ACN")) {

						// For an array, getString returns its JSON text, which never equals
						// "Failed", so arrays always reach the loop.
						if (!jsonObject.getString("ACN").equalsIgnoreCase("Failed")) {

							JSONArray jsonArray = jsonObject.getJSONArray("ACN");

							Log.i("ACNNNN::::", "" + jsonArray);

							for (int i = 0; i < jsonArray.length(); i++) {

								job_List jobs = new job_List();

								JSONObject jData = jsonArray.getJSONObject(i);

								// The assigned job's id, used as the key into the local cache.
								String strAssignJobsACN = (String) jData.get("Aid");

								String AStatus = (String) jData.get("AStatus");
								Log.i("STATUS:::::::", AStatus);
								String AutoAssign = "";
								String autoAssigntime="";
								String rwd="";

								// Auto-assign details, driver number and reward are read only for
								// AStatus "1", and all four keys must then be present. Any other
								// status blanks them.
								if (AStatus.equalsIgnoreCase("1")) {

									AutoAssign = (String) jData.get("AutoAssign");

									if (jData.getString("driver_number") != null) {

										DriverNo = (String) jData.get("driver_number");

									}
									
									 autoAssigntime = (String) jData.get("autoAssigntime");
									 rwd = (String) jData.get("rwd");

								} else {

									AutoAssign = "";
									DriverNo = "";
									autoAssigntime="";
									rwd="";
								}

								// The assigned job's details come from the local cache
								Cursor c = mDatabaseMethod.getData_List(strAssignJobsACN);

								// An Aid with no cached row produces no job, since nothing is
								// added outside the count check.
								if (c != null) {

									if (c.getCount() > 0) {

										Log.i("CUrsor_count", "" + c.getCount());

										c.moveToFirst();

										String struserID;

										// The same job object is overwritten for each row. If one
										// Aid matches several rows, only the last row's values are
										// kept and a single job is added.
										do {

											struserID = c.getString(c.getColumnIndex("user_id"));

											Log.i("USER_ID", ""+struserID);

											String pickup_address = c.getString(c.getColumnIndex("pickupaddress"));

											String pickTime = c.getString(c.getColumnIndex("pickuptime"));

											String no_pass = c.getString(c.getColumnIndex("noofpassanger"));

											String status = c.getString(c.getColumnIndex("status"));

											String distance = c.getString(c.getColumnIndex("distance"));

											String timeto_reach = c.getString(c.getColumnIndex("timetoreach"));

											String pickup_between = c.getString(c.getColumnIndex("pickupbetween"));

											String dropoff_between = c.getString(c.getColumnIndex("dropoffbetween"));

											String distance_sec = c.getString(c.getColumnIndex("distance_in_sec"));

											// The job id comes from the cache's user_id column
											// rather than from Aid.
											jobs.setId(struserID);
											jobs.setPickupaddress(pickup_address);
											jobs.setPickuptime(pickTime);
											jobs.setNoofpassanger(no_pass);

											jobs.setStatus(status);
											jobs.setDriver_number(DriverNo);
											jobs.setDistance(distance);
											jobs.setAutoAssign(AutoAssign);
											jobs.setStatusType(AStatus);
											jobs.setTimetoreach(timeto_reach);
											jobs.setPickupbetween(pickup_between);
											jobs.setDropoffbetween(dropoff_between);
											jobs.setDistance_in_sec(distance_sec);
											jobs.setDriver_number(DriverNo);
											jobs.setAutoAssigntime(autoAssigntime);

											// Fields the cache does not hold are set to empty
											// strings, so consumers see "" instead of null.
											jobs.setPdevicetoken("");
											jobs.setPdeviceid("");
											jobs.setDropoflang("");
											jobs.setDropoflat("");
											jobs.setClat("");
											jobs.setClong("");

											jobs.setJoblistStatus("");

											jobs.setRequestedcar("");

											jobs.setAllowPets("");
											jobs.setAllowChilds("");

											jobs.setSmoke("");

											jobs.setCardType("");
											jobs.setAlwCts("");
											jobs.setVoucher("");
											jobs.setApplePay("");

											jobs.setdType("");
											jobs.setRwd(rwd);

										}
										while (c.moveToNext());

										if (JobList.getInstance() == null) {

											Different_Job_List.getInstance().add(jobs);
										} else {

											// Filters on the last cached row's id, the same rule
											// used for open jobs.
											if (!ArraylistRemove.getInstance().contains(struserID)) {

												Different_Job_List.getInstance().add(jobs);

											}

										}

									}

								}

								c.close();

							}

						} else {

							jsonObject.getString("ACN");

						}

					}

				} // dStats check close....

				else if (strSuspended.equalsIgnoreCase("2")) {

					Log.i("strSuspended:::::", strSuspended);

					// All five keys are required. A missing one throws JSONException, so no
					// suspension screen opens and isParesd becomes false.
					String SuspendedBy = (String) jsonObject.get("SuspendedBy");
					String Reason = (String) jsonObject.get("Reason");
					String DomainName = (String) jsonObject.get("DomainName");
					String SuspendedTill = (String) jsonObject.get("SuspendedTill");
					String SuspendedFor = (String) jsonObject.get("SuspendedFor");

					Log.i("SuspendedBy", "" + SuspendedBy);

					if (SuspendedBy != null) {

						if (!SuspendedBy.equalsIgnoreCase("")) {

							// The screen opens only when SuspendedBy is non-empty; otherwise a "2"
							// status changes nothing but the cleared list.
							Intent mIntent = new Intent(context, Suspend_Jobilst.class);
							mIntent.putExtra("SuspendedBy", SuspendedBy);
							mIntent.putExtra("Reason", Reason);
							mIntent.putExtra("DomainName", DomainName);
							mIntent.putExtra("SuspendedTill", SuspendedTill);
							mIntent.putExtra("SuspendedFor", SuspendedFor);
							// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context
							// passed in is not an Activity.
							mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(mIntent);

						}

					}

				}

			} // status check close...

			isParesd = true;
		} catch (JSONException e) {
			isParesd = false;

			e.printStackTrace();

		}

		// Reached after success or a caught JSONException, releasing the database opened above.
		mDatabaseMethod.close();

	}

	/**
	 * Replaces Make_List with one make per entry (id, year, name); the context is not used.
	 */
	public static void parseMake_Data(String response, Context context) {

		Make_List.getInstance().clear();

		try {
			JSONObject jsonObject = new JSONObject(response);

			JSONArray jsonArray = jsonObject.getJSONArray("Data");

			Make_Getter_Setter user_info;
			for (int i = 0; i < jsonArray.length(); i++) {
				user_info = new Make_Getter_Setter();
				JSONObject jData = jsonArray.getJSONObject(i);
				String id = (String) jData.get("id");
				String year = (String) jData.get("year");
				String makename = (String) jData.get("makename");

				user_info.setId(id);
				user_info.setYear(year);
				user_info.setMakename(makename);

				Make_List.getInstance().add(user_info);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Replaces Model_List with one model per entry, each naming its make by id and by name; the
	 * context is not used.
	 */
	public static void parseModel_Data(String response, Context context) {

		Model_List.getInstance().clear();

		try {
			JSONObject jsonObject = new JSONObject(response);

			JSONArray jsonArray = jsonObject.getJSONArray("Data");

			Model_Getter_Setter user_info;
			for (int i = 0; i < jsonArray.length(); i++) {
				user_info = new Model_Getter_Setter();
				JSONObject jData = jsonArray.getJSONObject(i);
				String id = (String) jData.get("id");
				String makeid = (String) jData.get("makeid");
				String modelname = (String) jData.get("modelname");
				String makename = (String) jData.get("makename");
				String year = (String) jData.get("year");

				user_info.setId(id);
				user_info.setMakeid(makeid);
				user_info.setModelname(modelname);
				user_info.setMakename(makename);
				user_info.setYear(year);

				Model_List.getInstance().add(user_info);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns nine marker drawables in a fixed order, index 0 through 8. Each call loads new
	 * drawable instances and replaces the static list.
	 */
	public static List<Drawable> getDrawablesList(Context context) {
		drawables = new ArrayList<Drawable>();
		drawables.add(context.getResources().getDrawable(R.drawable.bull_eye_1));
		drawables.add(context.getResources().getDrawable(R.drawable.bulls_eye_2));
		drawables.add(context.getResources().getDrawable(R.drawable.bulls_eye_3));
		drawables.add(context.getResources().getDrawable(R.drawable.bulls_eye_4));
		drawables.add(context.getResources().getDrawable(R.drawable.bulls_eye_5));
		drawables.add(context.getResources().getDrawable(R.drawable.bulls_eye_6));
		drawables.add(context.getResources().getDrawable(R.drawable.bulls_eye_7));
		drawables.add(context.getResources().getDrawable(R.drawable.bulls_eye_8));
		drawables.add(context.getResources().getDrawable(R.drawable.bulls_eye_9));
		return drawables;
	}

	/**
	 * Sets the layout background to the callout matching a marker position. Positions 0 to 7 map
	 * to call_out_1 to call_out_8; for example, 3 gives call_out_4. Position 8 wraps back to
	 * call_out_1, and any other value leaves the background unchanged.
	 */
	public static void setSelectedImage(Context context, int selectedImagePosition, AbsoluteLayout layout) {

		System.out.println("Dev: " + selectedImagePosition);

		switch (selectedImagePosition) {
		case 0:
			layout.setBackgroundResource(R.drawable.call_out_1);

			break;
		case 1:

			layout.setBackgroundResource(R.drawable.call_out_2);
			break;
		case 2:
			layout.setBackgroundResource(R.drawable.call_out_3);
			break;
		case 3:
			layout.setBackgroundResource(R.drawable.call_out_4);

			break;
		case 4:

			layout.setBackgroundResource(R.drawable.call_out_5);
			break;
		case 5:
			layout.setBackgroundResource(R.drawable.call_out_6);
			break;
		case 6:
			layout.setBackgroundResource(R.drawable.call_out_7);

			break;
		case 7:

			layout.setBackgroundResource(R.drawable.call_out_8);
			break;
		case 8:
			layout.setBackgroundResource(R.drawable.call_out_1);

		}
	}

	/**
	 * Fills Registration_List from Data.passengerDetail. Each entry also writes its email and id
	 * to preferences, so with several entries the last one is what preferences keep.
	 */
	public static void parsePassengerRegistration(final String response, Context context) {
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		Registration_List.getInstance().clear();
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONObject jsonParent = jsonObject.getJSONObject("Data");
			JSONArray jsonArray = jsonParent.getJSONArray("passengerDetail");

			Registration_Model data;

			for (int l = 0; l < jsonArray.length(); l++) {
				data = new Registration_Model();
				JSONObject object = (JSONObject) jsonArray.get(l);
				data.setPassanger_info_id(object.getString("passanger_info_id"));
				data.setEmail_id(object.getString("email_id"));
				data.setPassanger_name(object.getString("passanger_name"));
				data.setMobile_number(object.getString("mobile_number"));
				data.setIs_looged_in(object.getString("is_looged_in"));
				Utils.printLocCatValue("Parsing Utils", "Passeger Response", object.getString("passanger_info_id") + "");
				Utils.setPassenger_Email_Id(preferences, object.getString("email_id"));
				Utils.setPassenger_Info_ID(preferences, object.getString("passanger_info_id"));
				Registration_List.getInstance().add(data);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Loads the logged-in passenger into Registration_List and saves the device token, email, id,
	 * first name, contact number and last name to preferences.
	 */
	public static void parsePassengerLogin(String response, Context context) {
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		Registration_List.getInstance().clear();

		try {
			JSONObject jsonObject = new JSONObject(response);

			JSONObject jData = jsonObject.getJSONObject("Data");

			Registration_Model data;

			data = new Registration_Model();

			data.setPassanger_info_id(jData.getString("passanger_info_id"));
			data.setEmail_id(jData.getString("email_id"));

			// The list holds the full name. For first name "Ana" and last name "Ruiz" it holds
			// "Ana Ruiz", while preferences store the two parts separately.
			data.setPassanger_name(jData.getString("passanger_name") + " " + jData.getString("passenger_lname"));

			data.setMobile_number(jData.getString("mobile_number"));
			data.setIs_looged_in(jData.getString("is_looged_in"));
			String strDeviceToken = jData.getString("device_token");
			// Saved before the remaining keys are read, so a later missing key leaves the token
			// stored but the list empty.
			Utils.setDeviceToken_(preferences, strDeviceToken);

			Utils.printLocCatValue("Parsing Utils", "Passeger Response", jData.getString("passanger_info_id") + "");
			Registration_List.getInstance().add(data);

			Utils.setPassenger_Email_Id(preferences, jData.getString("email_id"));
			Utils.setPassenger_Info_ID(preferences, jData.getString("passanger_info_id"));
			Utils.setPassengerName(preferences, jData.getString("passanger_name"));
			Utils.setPassengerContact(preferences, jData.getString("mobile_number"));
			Utils.setPassengerLast_Name(preferences, jData.getString("passenger_lname"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces Favourite_Address_List with the passenger's saved addresses, one per "Data" entry.
	 */
	public static void parsePassenger_Favourite_Address(final String response, Context context) {
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		Favourite_Address_List.getInstance().clear();
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONArray jsonArray = jsonObject.getJSONArray("Data");

			Favourite_Address_Getter_Setter data;

			for (int l = 0; l < jsonArray.length(); l++) {
				data = new Favourite_Address_Getter_Setter();
				JSONObject object = (JSONObject) jsonArray.get(l);

				data.setId(object.getString("id"));
				data.setPid(object.getString("pid"));
				data.setLocation(object.getString("location"));
				data.setAddress(object.getString("address"));
				data.setLatlon(object.getString("latlon"));
				data.setLongi(object.getString("longi"));
				data.setCity(object.getString("city"));
				data.setState(object.getString("state"));
				data.setZip(object.getString("zip"));

				Favourite_Address_List.getInstance().add(data);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces Favourite_Driver_List with the passenger's favourite drivers, one per "Data" entry.
	 */
	public static void parsePassenger_Favourite_Drivers(final String response, Context context) {
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		Favourite_Driver_List.getInstance().clear();
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONArray jsonArray = jsonObject.getJSONArray("Data");

			Favourite_Drivers_modal data;

			for (int l = 0; l < jsonArray.length(); l++) {
				data = new Favourite_Drivers_modal();
				JSONObject object = (JSONObject) jsonArray.get(l);

				data.setTaxi_driver_info_id(object.getString("taxi_driver_info_id"));
				data.setEmail_id(object.getString("email_id"));

				data.setDriver_name(object.getString("driver_name"));
				data.setMobile_number(object.getString("mobile_number"));
				data.setId(object.getString("id"));

				data.setDriver_number(object.getString("driver_number"));

				Favourite_Driver_List.getInstance().add(data);
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

	}

	/**
	 * Fills ArrayListReservedJob from the lowercase "data" array. It also records where each new
	 * reservation date begins, so a list can show date headers. The application object must be a
	 * GlobelReservation, or the cast throws ClassCastException.
	 */
	public static void parseReservedJob(final String response, Context context) {
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		final GlobelReservation global = (GlobelReservation) context.getApplicationContext();
		ArrayListReservedJob.getInstance().clear();
		try {
			JSONObject jsonObject = new JSONObject(response);
			// Positions at which a new reservation date starts
			ArrayList<Integer> posList = new ArrayList<Integer>();
			String dateold = "";
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			JBReservedJob data;
			for (int l = 0; l < jsonArray.length(); l++) {
				data = new JBReservedJob();
				JSONObject object = (JSONObject) jsonArray.get(l);

				data.setStrReservedJobId(object.getString("id"));
				data.setStrReservedJobMtmTripno(object.getString("mtm_tripno"));
				data.setStrReservedJobName(object.getString("Name"));
				// The date is the text before the first space. With times "D1 08:00", "D1 09:30"
				// and "D2 07:00", positions 0 and 2 are recorded. A time with no space counts as
				// its own date.
				String dateNew = object.getString("reservationtime").split(" ")[0];
				data.setStrReservedJobTime(object.getString("reservationtime"));
				data.setStrReservedJobType(object.getString("job_type"));
				ArrayListReservedJob.getInstance().add(data);

				// dateold starts empty, so a first entry whose date part is also empty does not
				// record position 0.
				if (!dateNew.equals(dateold)) {
					posList.add(l);
					dateold = dateNew;
				}

			}

			// Published only after the whole array parses. A JSONException leaves the previous
			// position list in place while the job list is partly filled.
			global.setPositionList(posList);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Adds regular trips from the "data" array to My_Trips_RegularjobList, keeping status but not
	 * pickup time. It does not clear the list first, so each call appends to the entries already
	 * there.
	 */
	public static void parseMyRegularData(final String response, Context context) {
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			reserved_data data;
			for (int l = 0; l < jsonArray.length(); l++) {
				data = new reserved_data();
				JSONObject object = (JSONObject) jsonArray.get(l);

				data.setPickupaddress(object.getString("pickupaddress"));
				data.setNoofpassenger(object.getString("noofpassanger"));
				data.setDropoffaddress(object.getString("DropAddress"));
				data.setPick_up_between(object.getString("pickupbetween"));
				data.setPid(object.getString("pid"));
				data.setDomainid(object.getString("domainid"));
				data.setStatus(object.getString("status"));
				My_Trips_RegularjobList.getInstance().add(data);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Replaces Reserved_Array_List with the trips in the "data" array. Compared with
	 * parseMyRegularData, it clears the list first and keeps pickup time instead of status.
	 */
	public static void parseMyTripData(final String response, Context context) {
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		Reserved_Array_List.getInstance().clear();
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			reserved_data data;
			for (int l = 0; l < jsonArray.length(); l++) {
				data = new reserved_data();
				JSONObject object = (JSONObject) jsonArray.get(l);

				data.setPickupaddress(object.getString("pickupaddress"));
				data.setNoofpassenger(object.getString("noofpassanger"));
				data.setDropoffaddress(object.getString("DropAddress"));
				data.setPick_up_between(object.getString("pickupbetween"));
				data.setPid(object.getString("pid"));
				data.setDomainid(object.getString("domainid"));
				data.setPickuptime(object.getString("pickuptime"));
				Reserved_Array_List.getInstance().add(data);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
