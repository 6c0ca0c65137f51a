/*
 * Defines the key names and starting values for the app's locally stored settings, mostly as pairs
 * of public static fields: a key string such as "driver_name" and a matching _VALUE field. The
 * class has no methods and reads or writes no storage itself; it only supplies these names and
 * values as shared static state. None of the fields is final, so any code can reassign a key or a
 * value at run time, and every later reader in the process sees the change. Several constants
 * repeat the same key string, so those pairs address one stored entry rather than two.
 */
package com.norrilio.Utils;

/**
 * Holds only static fields, so it is used through the class name; an instance would carry no state
 * of its own.
 */
public class NorriLioPreferences {

	// name of the local preference file
	public static String NORRILIO_PREFERENCES = "mytaxipreferences";

	// login data for driver
	// driver name and password at login time
	public static String DRIVER_USERNAME = "driver_name";
	/**
	 * Each String _VALUE field starts as an empty string, not null, so code that reads one before
	 * anything is assigned gets "" and can call string methods on it without a null check.
	 */
	public static String DRIVER_USERNAME_VALUE = "";

	public static String DRIVER_PASSWORD = "driver_password";
	public static String DRIVER_PASSWORD_VALUE = "";

	public static String DRIVER_DOMAIN = "driver_domain";
	public static String DRIVER_DOMAIN_VALUE = "";

	/**
	 * Field names and key strings are independent: COMPNAY_NAME names the key "company". Renaming
	 * the field means changing every reference but leaves the stored entry alone, while changing
	 * the string points at a different entry and leaves values saved under "company" unread.
	 */
	public static String COMPNAY_NAME = "company";
	public static String COMPNAY_NAME_VALUE = "";

	// Receive job from server and store in preference
	public static String P_ID = "p_id";
	/**
	 * P_ID, PICK_UP, PICK_UP_TIME and DROP_OFF all keep their values as strings, the time
	 * included, so any conversion to a number or a date falls to the code that reads them.
	 */
	public static String P_ID_VALUE = "";
	public static String PICK_UP = "pick_up";
	public static String PICK_UP_VALUE = "";
	public static String PICK_UP_TIME = "pick_up_time";
	public static String PICK_UP_TIME_VALUE = "";
	public static String DROP_OFF = "drop_off";
	public static String DROP_OFF_VALUE = "";

	public static String POPUP = "popup";
	public static String POPUP_VALUE = "";

	/**
	 * The key "device_token" is also the key of DEVICE_TOKEN_ID further down, so in the same
	 * preference file a write through either constant replaces the value read through the other.
	 */
	public static String DEVICE_TOKEN = "device_token";
	public static String DEVICE_TOKEN_VALUE = "";

	public static String DRIVER_ID_ACCEPT = "driver_id_accept";
	public static String DRIVER_ID_ACCEPT_VALUE = "";

	public static String DRIVER_EMAIL_ID = "email_id";
	public static String DRIVER_EMAIL_ID_VALUE = "";

	// domain id receive from server and store in preference
	public static String DRIVER_DOMAIN_ID = "domain_id";
	/**
	 * The key "domain_id" is shared with PASSENGER_DOMAIN_ID, so a driver domain id and a
	 * passenger domain id stored in the same file occupy one entry, and the later write wins.
	 */
	public static String DRIVER_DOMAIN_ID_VALUE = "";

	public static String FINISH_ACTIVITY = "finish";
	public static String FINISH_ACTIVITY_VALUE = "";

	// flag used to clear and hide widget on home screen
	public static String HAS_ACTIVITY = "has";
	public static String HAS_ACTIVITY_VALUE = "";

	// preference for passenger id
	public static String PASSENGER_ID = "passenger_id";
	public static String PASSENGER_ID_VALUE = "";

	// /preference for passenger id from reg to use for login edit
	public static String PASSENGER_INFO_ID = "passenger_info_id";
	public static String PASSENGER_INFO_ID_VALUE = "";

	// /Received driver's name from job renew
	public static String D_NAME = "d_name";
	public static String D_NAME_VALUE = "";

	// preference used to grab the job list from server periodically
	public static String JOB_LIST_TIME = "job_list_time";
	public static String JOB_LIST_TIME_VALUE = "";

	public static String JOB_LIST_SHOW_ASSIGN_ON = "showassign";
	public static String JOB_LIST_SHOW_ASSIGN_ON_VALUE = "";
	// preference for Number Setting for auto request and false bck alert
	public static String AUTO_REQUEST_TIME = "auto_request_time";
	/**
	 * The value for AUTO_REQUEST_TIME is AUTO_REQUEST_VALUE, without the TIME part, and
	 * SETTINGS_AUTO_REQUEST_VALUE pairs with SETTINGS_AUTO_REQUEST_TIME; both number settings are
	 * kept as strings.
	 */
	public static String AUTO_REQUEST_VALUE = "";

	public static String SETTINGS_AUTO_REQUEST_TIME = "settings_auto_request_time";
	public static String SETTINGS_AUTO_REQUEST_VALUE = "";
	// preference for Toogle for auto request and false bck alert
	public static String AUTO_REQUEST_TOOGLE = "auto_request_toogle";
	public static String AUTO_REQUEST_TOOGLE_VALUE = "";
	// preference for toogle off on next screen
	public static String AUTO_REQUEST_TOOGLE_FADE = "auto_request_toogle_fade";
	public static String AUTO_REQUEST_TOOGLE_FADE_VALUE = "";

	public static String DRIVER_SETTINGS_FONTS = "font_size";
	public static String DRIVER_SETTINGS_FONTS_VALUE = "";

	// Store driver login password
	public static String D_PASSWORD = "d_password";
	public static String D_PASSWORD_VALUE = "";

	// Store driver taxi type
	public static String TAXI_TYPE = "taxiType";
	/**
	 * The key "taxiType" is reused by PASSENGER_TAXI_TYPE, so both constants read and write the
	 * same stored entry in one file.
	 */
	public static String TAXI_TYPE_VALUE = "";

	// received company name from job renew to used for credit card payment;
	public static String D_COMPNAY = "d_company";
	public static String D_COMPNAY_VALUE = "";

	public static String PID_DELETE = "pid_delete";
	public static String PID_DELETE_VALUE = "";

	public static String REMOVE_RESERVED_JOB = "remove_reserved_job";
	public static String REMOVE_RESERVED_JOB_VALUE = "";

	// preference to store passenger address and lat long
	// preference for latitude and longitude
	public static String PASSENGER_PICK_UP_LATITUDE = "pickUpLatitude";
	public static String PASSENGER_PICK_UP_LATITUDE_VALUE = "";
	public static String PASSENGER_PICK_UP_LONGITUDE = "pickUpLongitude";
	public static String PASSENGER_PICK_UP_LONGITUDE_VALUE = "";
	/**
	 * Here the key constant carries a PREF_ prefix that its value field lacks, and the key string
	 * is "preff_pickUpAddress", so both differ from the pattern of the latitude and longitude
	 * pairs beside it.
	 */
	public static String PREF_PASSENGER_PICK_UP_ADDRESS = "preff_pickUpAddress";
	public static String PASSENGER_PICK_UP_ADDRESS_VALUE = "";

	// preference for latitude and longitude
	public static String PASSENGER_DROP_OFF_LATITUDE = "dropofflatitude";
	public static String PASSENGER_DROP_OFF_LATITUDE_VALUE = "";
	public static String PASSENGER_DROP_OFF_LONGITUDE = "dropoffLongitude";
	public static String PASSENGER_DROP_OFF_LONGITUDE_VALUE = "";
	public static String PASSENGER_DROP_OFF_ADDRESS = "dropoffAddress";
	public static String PASSENGER_DROP_OFF_ADDRESS_VALUE = "";

	// passenger current latitude and longitude
	public static String PASSENGER_LATITUDE = "passenger_latitude";
	/**
	 * Unlike most _VALUE fields, the passenger coordinates start as "0.0" rather than empty, so
	 * Double.parseDouble on them before a location is stored returns 0.0 instead of throwing
	 * NumberFormatException, as it would for "".
	 */
	public static String PASSENGER_LATITUDE_VALUE = "0.0";
	public static String PASSENGER_LONGITUDE = "passenger_longitude";
	public static String PASSENGER_LONGITUDE_VALUE = "0.0";

	// preference for driver stored bakc alert for home
	public static String DRIVER_REQUEST_JOB = "Request_job";
	public static String DRIVER_REQUEST_JOB_VALUE = "";

	// preference for driver stored bakc alert for home
	public static String DRIVER_ACCEPT_JOB = "Accept_job";
	public static String DRIVER_ACCEPT_JOB_VALUE = "";

	// Admin set on maps as one in green one in red for driver
	public static String ADMIN_REQUEST_TYPE = "Admin_request";
	public static String ADMIN_REQUEST_TYPE_VALUE = "";

	/**
	 * Same key string as DRIVER_DOMAIN_ID above, so the two constants are interchangeable as keys.
	 */
	public static String PASSENGER_DOMAIN_ID = "domain_id";
	public static String PASSENGER_DOMAIN_ID_VALUE = "";

	public static String SAVE_NAME = "save_name";
	public static String SAVE_NAME_VALUE = "";

	public static String DEVICE_TOKEN_ID = "device_token";
	public static String DEVICE_TOKEN_ID_VALUE = "";

	public static String SAVE_LAST_NAME = "save_last_name";
	public static String SAVE_LAST_NAME_VALUE = "";

	public static String SAVE_CONTACT = "save_contact";
	public static String SAVE_CONTACT_VALUE = "";

	public static String SAVE_CUSTOMER = "save_customer";
	public static String SAVE_CUSTOMER_VALUE = "";

	public static String SAVE_NOTE = "save_note";
	public static String SAVE_NOTE_VALUE = "";

	public static String SAVE_BASE = "save_base";
	public static String SAVE_BASE_VALUE = "";

	public static String SAVE_SHOW_TIME = "save_show_time";
	public static String SAVE_SHOW_TIME_VALUE = "";

	public static String SAVE_ARRIVAL_TEXT = "save_arrival_text";
	public static String SAVE_ARRIVAL_TEXT_VALUE = "";

	public static String SAVE_SHOW_DRIVER = "save_show_driver";
	public static String SAVE_SHOW_DRIVER_VALUE = "";

	public static String SAVE_AUTO_ASSIGN = "save_auto_assign";
	public static String SAVE_AUTO_ASSIGN_VALUE = "";

	public static String SAVE_AUTO_OFFER = "save_auto_offer";
	public static String SAVE_AUTO_OFFER_VALUE = "";

	// preference for passenger manage widgets bullseyes
	public static String PASSENGER_BULLS_EYE = "bull_eye_1";
	/**
	 * The int fields start at 0 rather than an empty string, so a reader gets a usable number
	 * before anything is assigned; the stored key is "bull_eye_1".
	 */
	public static int PASSENGER_BULLS_EYE_VALUE = 0;

	// driver settings screen
	public static String DRIVER_SETTINGS_WHEEL_POS = "pos";
	public static int DRIVER_SETTINGS_WHEEL_POS_VALUE = 0;

	// passenger screen
	public static String PASSENGER_USERNAME = "passenger_name";
	public static String PASSENGER_USERNAME_VALUE = "";

	public static String PASSENGER_NEW_USERNAME = "Name";
	public static String PASSENGER_NEW_USERNAME_VALUE = "";

	/**
	 * The passenger password uses the key "driver_password", the same string as DRIVER_PASSWORD,
	 * so a driver and a passenger password saved in one file overwrite each other.
	 */
	public static String PASSENGER_PASSWORD = "driver_password";
	public static String PASSENGER_PASSWORD_VALUE = "";

	public static String PASSENGER_REMEMBER_ADDRESS = "remember_address";
	public static String PASSENGER_REMEMBER_ADDRESS_VALUE = "";

	public static String PASSENGER_REMEMBER_INFO = "remember_Info";
	public static String PASSENGER_REMEMBER_INFO_VALUE = "";

	public static String PASSENGER_TOGGLE_STATUS = "passenger_toggle_status";
	public static String PASSENGER_TOGGLE_STATUS_VALUE = "";

	// Driver Panel screen
	public static String DRIVER_TOGGLE_STATUS = "driver_toggle_status";
	public static String DRIVER_TOGGLE_STATUS_VALUE = "";

	// auto push request toggle status
	// Driver Panel screen
	public static String JOB_REQUEST_TOGGLE_STATUS = "job_request_toggle_status";
	public static String JOB_REQUEST_TOGGLE_STATUS_VALUE = "";

	// busy/available status
	public static String BZY_AVAILABLE = "bzy_available";
	/**
	 * The busy/available flag is a boolean that starts as true, not an empty string like most
	 * values here.
	 */
	public static boolean BZY_AVAILABLE_VALUE = true;

	// driver auto login
	public static String DRIVER_AUTO_LOGIN = "driver_auto_login";
	/**
	 * DRIVER_AUTO_LOGIN on the line above has no value beside it; its value is the boolean
	 * DRIVER_AUTO_LOGIN_VALUE further down, while AUTO_DOMAIN_ID has its own string value.
	 */
	public static String AUTO_DOMAIN_ID = "auto_domain_id";
	public static String AUTO_DOMAIN_ID_VALUE = "";

	/******************** Preference for document *********************************/
	// Document screen preference to grab data and place on screen
	public static String EXPRI_DATE = "date";
	public static String EXPRI_DATE_VALUE = "";

	public static String EXPRI_strLicReason = "db";
	public static String EXPRI_strLicReason_value = "";

	public static String EXPRI_status = "db_status";
	public static String EXPRI_status_value = "";

	public static String MOBILE_TYPE = "mobile_type";
	public static String MOBILE_TYPE_value = "";

	public static String DOC_DETAILS = "details";
	public static String DOC_DETAILS_VALUE = "";

	/**
	 * The key "date" is also the key of EXPRI_DATE, so the driver licence date and that expiry
	 * date share one stored entry.
	 */
	public static String DOC_DriverLicenseDate = "date";
	public static String DOC_DriverLicenseDate_VALUE = "";

	public static String DOC_TLCLicenseDate = "TLCDate";
	public static String DOC_TLCLicenseDate_VALUE = "";

	public static String DOC_UrineDate = "Urine";
	public static String DOC_UrineDate_VALUE = "";

	public static String DOC_DMVRegDate = "DMVReg";
	public static String DOC_DMVRegDate_VALUE = "";

	public static String DOC_NumberPlate = "NumberPlate";
	public static String DOC_NumberPlate_VALUE = "";

	public static String DOC_TLCInspectionDate = "TLCInspection";
	public static String DOC_TLCInspectionDate_VALUE = "";

	public static String DOC_InsuranceDate = "InsuranceDate";
	public static String DOC_InsuranceDate_VALUE = "";

	public static String DOC_TCLDiamondDate = "TCLDiamondDate";
	public static String DOC_TCLDiamondDate_VALUE = "";

	// auto login drivernamr and password for driver
	public static String AUTOLOGIN_DRIVER_NAME = "auto_logind_name";
	public static String AUTOLOGIN_DRIVER_NAME_VALUE = "";
	public static String AUTOLOGIN_DRIVER_PASSWORD = "autologin_password";
	public static String AUTOLOGIN_DRIVER_PASSWORD_VALUE = "";

	// SIp status
	public static String SIP_STATUS = "sip_status";
	public static String SIP_STATUS_VALUE = "";

	// SIP Credentials
	public static String SIP_USER_NAME = "sip_user_name";
	public static String SIP_USER_NAME_VALUE = "";

	// fade text pop up screeen
	public static String FADE_TYPE = "fadetype";
	public static String FADE_TYPE_VALUE = "";

	public static String SIP_PASSWORD = "sip_password";
	public static String SIP_PASSWORD_VALUE = "";

	public static String SIP_DOMAIN = "sip_domain";
	public static String SIP_DOMAIN_VALUE = "";

	public static String SIP_EXTENSION = "sip_extension";
	public static String SIP_EXTENSION_VALUE = "";

	public static String SIP_DOMAIN_STATUS = "sip_domain_status";
	public static String SIP_DOMAIN_STATUS_VALUE = "";

	// Passenger Auto Login for Autologin
	public static String PASSENGER_AUTO_LOGIN = "passenger_auto_login";
	public static String PASSENGER_AUTOLOGIN_USERNAME = "passenger_autologin_name";
	/**
	 * PASSENGER_AUTO_LOGIN on the line above pairs with the boolean PASSENGER_AUTO_LOGIN_VALUE
	 * declared further down, not with these username and password fields.
	 */
	public static String PASSENGER_AUTOLOGIN_USERNAME_VALUE = "";

	public static String PASSENGER_AUTOLOGIN_PASSWORD = "pas_autologin_password";
	public static String PASSENGER_AUTOLOGIN_PASSWORD_VALUE = "";

	/********* Passenger Play Sound Only save **************************************/
	public static String PLAY_SOUND = "play_sounds";
	/**
	 * Has no initializer, so as a static boolean it starts as false.
	 */
	public static boolean PLAY_SOUND_VALUE;

	/********* Autologin Preference****************************************/
	public static boolean DRIVER_AUTO_LOGIN_VALUE;
	public static boolean PASSENGER_AUTO_LOGIN_VALUE;


	/*********************** NEW Passenger PREFRROENCE ********************************/

	public static String PASSENGER_TAXI_TYPE = "taxiType";
	public static String PASSENGER_TAXI_TYPE_VALUE = "";

	public static String PASSENGER_PICKUP_TIME = "pickuptime";
	public static String PASSENGER_PICKUP_TIME_VALUE = "";

	public static String PASSENGER_NUMBER = "noofpassanger";
	public static String PASSENGER_NUMBER_VALUE = "";

	/**
	 * The key "AutoAssign" is shared with Auto_Assign_ON further down, so both constants address
	 * one stored entry.
	 */
	public static String PASSENGER_AUTO_ASSIGN = "AutoAssign";
	public static String PASSENGER_AUTO_ASSIGN_VALUE = "";

	public static String PASSENGER_DOMAIN_SEND = "domainidtosend";
	public static String PASSENGER_DOMAIN_SEND_VALUE = "";

	public static String PASSENGER_PET = "allowPet";
	public static String PASSENGER_PET_VALUE = "";

	public static String PASSENGER_CAT = "allowCat";
	public static String PASSENGER_CAT_VALUE = "";

	public static String PASSENGER_CARD = "allowCard";
	public static String PASSENGER_CARD_VALUE = "";

	public static String PASSENGER_CHILD = "allowChild";
	public static String PASSENGER_CHILD_VALUE = "";

	public static String PASSENGER_FAV_DRIVER = "favouriteDriver";
	public static String PASSENGER_FAV_DRIVER_VALUE = "";

	public static String KEY_SMS = "smsValue";
	/**
	 * KEY_SMS and KEY_EMAIL use KEY_ and VALUE_ prefixes instead of the _VALUE suffix used
	 * elsewhere, so a search for the suffix pattern misses them.
	 */
	public static String VALUE_SMS = "";

	public static String KEY_EMAIL = "emailValue";
	public static String VALUE_EMAIL = "";

	public static String PASSENGER_TAXI_NUM = "nooftaxi";
	public static String PASSENGER_TAXI_NUM_VALUE = "";

	public static String PASSENGER_IS_RESERVED = "IsReserved";
	public static String PASSENGER_IS_RESERVED_VALUE = "";

	public static String PASSENGER_SMOKE = "allowsmoke";
	public static String PASSENGER_SMOKE_VALUE = "";

	// preference to store other preference
	public static String Auto_Assign_ON = "AutoAssign";
	public static String Auto_Assign_ON_VALUE = "";

	public static String JOBLIST_TEMP = "tempvalue";
	public static String JOBLIST_TEMP_VALUE = "";

	// Options Preference
	public static String Flag_Minor_child = "Minor_childe";
	/**
	 * Each Flag_ option keeps its state as a string that stays empty until assigned. Key strings
	 * such as "Minor_childe", "Vocher" and "Visa" are used exactly as written, so a corrected
	 * spelling would name a different stored entry.
	 */
	public static String Flag_Minor_child_VALUE = "";

	public static String Flag_Cats = "Cats";
	public static String Flag_Cats_VALUE = "";

	public static String Flag_Dogs = "Dogs";
	public static String Flag_Dogs_VALUE = "";

	public static String Flag_Smoke = "Smoke";
	public static String Flag_Smoke_VALUE = "";

	public static String Flag_CardTypeVisa = "Visa";
	public static String Flag_CardTypeVisa_VALUE = "";

	public static String Flag_CarType = "CarType";
	public static String Flag_CarType_VALUE = "";

	public static String Flag_Vocher = "Vocher";
	public static String Flag_Vocher_VALUE = "";

	public static String Flag_ApplePay = "ApplePay";
	public static String Flag_ApplePay_VALUE = "";

	// Driver Type Preference for passenger
	public static String Flag_DType = "DType";
	public static String Flag_DType_VALUE = "";

	// cardType preference for passenger
	public static String Flag_CardTypeAmerican = "american_card";
	public static String Flag_CardTypeAmerican_VALUE = "";

	public static String Flag_CardTypeMaster = "master_card";
	public static String Flag_CardTypeMaster_VALUE = "";

	public static String Flag_CardTypeDiscover = "Discover_card";
	public static String Flag_CardTypeDiscover_VALUE = "";

	public static String Flag_SedanCarType = "Sedan";
	public static String Flag_SedanCarType_VALUE = "";

	public static String Flag_SUVCarType = "SUV";
	public static String Flag_SUVCarType_VALUE = "";

	public static String Flag_MinivanCarType = "Minivan";
	public static String Flag_MinivanCarType_VALUE = "";

	public static String Flag_LuxurySUVCarType = "LuxurySUV";
	public static String Flag_LuxurySUVCarType_VALUE = "";

	public static String Flag_LuxuryCarType = "LuxuryCar";
	public static String Flag_LuxuryCarType_VALUE = "";

	public static String Flag_AccessRideCarType = "AccessRide";
	public static String Flag_AccessRideCarType_VALUE = "";

	public static String Flag_AnyCarType = "Any";
	public static String Flag_AnyCarType_VALUE = "";

	// Driver & Admin number save from web service to use for sms send

	public static String DRIVER_NUMBER = "driver_number";
	public static String DRIVER_NUMBER_VALUE = "";

	public static String HIDE_PICK = "HidePick";
	public static String HIDE_PICK_VALUE = "";

	public static String BLUETOOTH_AUDIO = "bluetooth";
	public static String BLUETOOTH_AUDIO_VALUE = "";

	public static String SMS_CODE = "sms";
	public static String SMS_CODE_VALUE = "";

	// save request id for dispatch app to find on hsitory and accept job
	public static String REQUEST_ID = "requestid";
	public static String REQUEST_ID_VALUE = "";

	// Passenger signup screen
	public static String Passenger_name = "passenger_fname";
	public static String Passenger_name_VALUE = "";

	public static String passenger_lname = "passenger_lname";
	public static String passenger_lname_VALUE = "";

	public static String email_id = "email_id";
	/**
	 * The key "email_id" is the same string as DRIVER_EMAIL_ID, so the signup email and the driver
	 * email share an entry within one file.
	 */
	public static String email_id_VALUE = "";

	public static String mobile_number = "mobile_number";
	public static String mobile_number_VALUE = "";

	public static String password = "password";
	public static String password_VALUE = "";

	public static String mobilenumber = "mobilenumber";
	/**
	 * "mobilenumber" and "mobile_number" are two different keys, so values stored under them are
	 * separate and neither reads the other.
	 */
	public static String mobilenumber_VALUE = "";

}
