package com.norrilio.Utils;

/**
 * The addresses of the servers the app talks to. Each one is built on a base read from a system
 * property, whose default is the app's own host, so that a run can point the app at other servers
 * without a code edit:
 * highclassdeluxe.server (the dispatch server's api folder), highclassdeluxe.google (Google's map
 * web services), highclassdeluxe.sms (the SMS verification service) with highclassdeluxe.sms.key and
 * highclassdeluxe.sms.secret, highclassdeluxe.adhost (advertisement images) and
 * highclassdeluxe.profileimages (driver photos).
 */
public class Constants {

	public static String SERVER_URL = System.getProperty("highclassdeluxe.server", "https://taxi-backend.example/api/");
	public static String GOOGLE_MAPS_API = System.getProperty("highclassdeluxe.google", "https://maps.googleapis.com/maps/api/");
	public static String SMS_URL = System.getProperty("highclassdeluxe.sms", "https://api.sms.example/");
	public static String AD_IMAGE_URL = System.getProperty("highclassdeluxe.adhost", "http://www.adhost.example/");
	public static String PROFILE_IMAGE_URL = System.getProperty("highclassdeluxe.profileimages", "http://cab-app.example/api/profile_image/");

	// sign-in, accounts and domains
	public static String AUTHENTICATION = SERVER_URL + "04june2015_authentication.php";
	public static String DOMAIN_LIST = SERVER_URL + "domain_list.php";
	public static String LOGOUT_USER = SERVER_URL + "logout_user.php";
	public static String CHANGE_PASSWORD = SERVER_URL + "change_password.php";
	public static String PASSENGER_FORGET_PASSWORD = SERVER_URL + "forget_password.php";
	public static String PASSENGER_REGISTRATION = SERVER_URL + "passenger_registration.php";
	public static String ACTIVATE_DRIVER = SERVER_URL + "activate_driver.php";
	public static String ADD_LIC_LOGS = SERVER_URL + "add_lic_logs.php";
	public static String SETTING_SERVICE = SERVER_URL + "setting_service.php";

	// taxis
	public static String ADD_TAXI = SERVER_URL + "add_taxi.php";
	public static String MAKE_LIST = SERVER_URL + "make_list.php";
	public static String MODEL_LIST = SERVER_URL + "model_list.php";
	public static String GET_TAXIDRIVERS = SERVER_URL + "get_taxidrivers.php";
	public static String DRIVER_LOCATION = SERVER_URL + "driver_location.php";

	// jobs
	public static String TOKENURL = SERVER_URL + "token.php";
	public static String JOB_REQUESTS = SERVER_URL + "job_requests.php";
	public static String INCOMPLETE_JOB = SERVER_URL + "incomplete_job.php";
	public static String ACCEPT_DRIVER = SERVER_URL + "accept_driver.php";
	public static String ACCEPT_DRIVER_2 = SERVER_URL + "accept_driver_2.php";
	public static String UN_ACCEPT = SERVER_URL + "un_accept.php";
	public static String JOB_STATUS = SERVER_URL + "job_status.php";
	public static String REASON_LIST = SERVER_URL + "reason_list.php";
	public static String KEY_UP = SERVER_URL + "key_up.php";
	public static String DRIVER_INVITES = SERVER_URL + "driver_invites.php";
	public static String PASSENGER_INTERVAL_CALL = SERVER_URL + "passenger_interval_call.php";
	public static String PASSENGER_NOTIFICATION = SERVER_URL + "npassengerNtf.php";
	public static String PASSENGER_PRICE_ONLY = SERVER_URL + "passenger_price_only.php";
	public static String PASSENGER_RIGHT_THERE = SERVER_URL + "passenger_right_there.php";
	public static String PASSENGER_RATING = SERVER_URL + "passenger_rating.php";
	public static String PASSENGER_ADDVERTISEMENT = SERVER_URL + "passenger_addvertisement.php";
	public static String REGULAR_JOB = SERVER_URL + "regular_job.php";
	public static String RESERVED_JOB = SERVER_URL + "reserved_job.php";

	// favourite addresses and drivers
	public static String PASSENGER_SAVE_ADDRESS = SERVER_URL + "passenger_save_address.php";
	public static String PASSENGER_RETRIEVE_ADDRESS = SERVER_URL + "passenger_retrieve_address.php";
	public static String PASSENGER_SAVE_DRIVERS = SERVER_URL + "passenger_save_drivers.php";
	public static String PASSENGER_RETRIEVE_DRIVERS = SERVER_URL + "passenger_retrieve_drivers.php";
	public static String PASS_DELETE_DRIVER = SERVER_URL + "pass_delete_driver.php";
	public static String FAV_JOB = SERVER_URL + "fav_job.php";
	public static String FAV_ACCEPT = SERVER_URL + "fav_accept.php";
	public static String FAV_PASS_ACCEPT = SERVER_URL + "fav_pass_accept.php";
	public static String FAV_REJECT = SERVER_URL + "fav_reject.php";

	// reservations
	public static String GET_RESERVATION = SERVER_URL + "get_reservation.php";
	public static String ADD_RESERVATION = SERVER_URL + "add_reservation.php";
	public static String RESERVATION_JOB_DETAILS = SERVER_URL + "reservation_job_details.php";
	public static String ADD_SIGNATURE_DETAIL = SERVER_URL + "add_signature_detail.php";

	// payments
	public static String FEES = SERVER_URL + "fees.php";
	public static String CREDIT_DETAILS = SERVER_URL + "credit_details.php";
	public static String MTR_ACCOUNT = SERVER_URL + "mtr_account.php";
	public static String PROMO_CODE = SERVER_URL + "promo_code.php";

	// panic button
	public static String ADD_PANIC_DETAILS = SERVER_URL + "addPanicbtn_details.php";
	public static String ADD_PANIC_LOGS = SERVER_URL + "addPanicbtn_logs.php";

	// SMS code request: SMS_REQUEST + SMS_API_KEY + SMS_SECRET_KEY + "&number=..&brand=.."
	public static String SMS_REQUEST = SMS_URL + "verify/json?api_key=";
	// SMS code check: SMS_CHECK + SMS_API_KEY + SMS_SECRET_KEY + "&request_id=..&code=.."
	public static String SMS_CHECK = SMS_URL + "verify/check/json?api_key=";
	public static String SMS_API_KEY = System.getProperty("highclassdeluxe.sms.key", "");
	public static String SMS_SECRET_KEY = "&api_secret=" + System.getProperty("highclassdeluxe.sms.secret", "");
}
