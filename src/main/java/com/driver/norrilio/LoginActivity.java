/*
 * Runs the driver sign-in screen: on create it asks the server for the domain list, and on each
 * resume it refills saved credentials, toggle states and phone identifiers. A login tap checks the
 * input and the stored location, resolves a domain id, then posts the credentials and device
 * details. Every server reply enters through onResponse, which keeps the body in the shared
 * response field and posts the page id to the handler, where page 1 (login), 2 (domain list) and 4
 * (incomplete job) are processed. A successful login stores the SIP and document values in shared
 * preferences. It then either shows a blocking update dialog or parses the login data, requests
 * the driver's incomplete job and restarts the location service. The reply to that job request
 * decides which screen opens next.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.TabActivity.TabActivityDriver;
import com.driver.dialog.Accept_notification_Dialog;
import com.driver.dialog.Domain_Dialog;
import com.driver.dialog.Forget_Password_Dialog;
import com.norrilio.ConferenceReceiver;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.torvira.serviceIntervalCall.Driver_current_location_service;
import com.splunk.mint.Mint;

import org.json.JSONObject;

/**
 * Acts as its own listener for REST replies, button clicks and toggle changes, so every callback
 * below shares the fields and preferences held here.
 */
public class LoginActivity extends Activity implements RestApiCallListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private EditText user_Name, user_password;
	private Button loginDriver, registerDriver, user_domain, forgetPassword, login_close;
	private ToggleButton toggle_edit_mode, toggle_auto_login;

	private SharedPreferences preferences;
	private TextView savepassword;
	public ProgressDialog dialog;
	public String response;
	public String strManufacturer;
	public String strModel;
	private Bundle mBundle;
	private ImageView login_image;
	/**
	 * Set by get_Stored_Domain_id before each login; on success the handler copies it into the
	 * auto-login store.
	 */
	public String domainid;
	/**
	 * These three start empty and are reset to empty when the phone returns null, so Login can
	 * always put them into the request.
	 */
	public String mobile_number = "";
	public String imei = "";
	public String simno = "";
	private String TAG = getClass().getSimpleName();
	/**
	 * A single object reused for every login; each put overwrites the earlier value under the same
	 * key rather than adding a new one.
	 */
	JSONObject JsonObject = new JSONObject();
	private Domain_Dialog domain_dialog;
	private int i = 0;
	/**
	 * Created while the activity is being constructed, so its messages run on the main thread's
	 * looper. The reply body is not carried in the message; each case reads whatever the response
	 * field holds when the message is handled.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case 1:

				try {
					JSONObject jsonObject = new JSONObject(response);

					// Any key missing from the reply makes getString throw, which jumps to the
					// catch below and dismisses the wait dialog.
					if (jsonObject.getString("message").equals("Success")) {
						String strSipUserName = jsonObject.getString("sip_username");
						Log.i("SIP_USER_NAME", strSipUserName);
						String strSipPassword = jsonObject.getString("sip_password");
						String strSipDomain = jsonObject.getString("sip_domain");
						Log.i("SIP_DOMAIN", strSipDomain);

						String strSipDomainStatus = jsonObject.getString("sip_domain_status");

						String strFadeType = jsonObject.getString("fadein_fadeout");

						String strSipExtension = jsonObject.getString("sip_extension");

						Utils.setSipUserName(preferences, strSipUserName);
						Utils.setSipPassword(preferences, strSipPassword);
						Utils.setSipDomain(preferences, strSipDomain);
						Utils.setSipExtension(preferences, strSipExtension);
						Utils.setFadeType(preferences, strFadeType);
						Utils.setSipDomainStatus(preferences, strSipDomainStatus);

						// The stored auto-login password is only non-empty after the auto-login
						// toggle was switched on. Only then does a successful login turn the
						// auto-login flag on and refresh the saved name, password and domain id.
						if (!Utils.getDrivAutoLoginPassword(preferences).equals("")) {
							Utils.set_Driver_Toggle_auto_login(preferences, true);

							Utils.setDrivAutoLoginPassword(preferences, LoginActivity.this.user_password.getText().toString().trim());
							Utils.setDriAutoLogin_User_Name(preferences, LoginActivity.this.user_Name.getText().toString().trim());
							Utils.set_domainid_auto_login(preferences, domainid);
						}

					} else {
						// Any reply whose message is not "Success" wipes the auto-login flag and
						// credentials.
						Utils.set_Driver_Toggle_auto_login(preferences, false);
						Utils.setDrivAutoLoginPassword(preferences, "");
						Utils.setDriAutoLogin_User_Name(preferences, "");
						Utils.set_domainid_auto_login(preferences, "");
					}

					if (jsonObject.getString("message").equals("Success")) {

						String strLicReason = jsonObject.getString("licReason");
						Log.i("LIC_REASON", strLicReason);
						String strDocDetails = jsonObject.getString("doc_details");

						String docs_expiry_status = jsonObject.getString("docs_expiry_status");

						// Document dates are stored only when the expiry status is not "0" and the
						// licence reason is non-empty. For example, status "1" with reason
						// "expired" takes the else branch and saves all eight dates.
						if (docs_expiry_status.equalsIgnoreCase("0")
								|| strLicReason.equalsIgnoreCase(""))

						{

							// Both branches end the same way: "1" blocks the driver behind the
							// update dialog, and any other value continues the login.
							if (jsonObject.getString("appVersionrequired").equalsIgnoreCase("1"))
							{

								jsonObject.getString("appVersionText");
								VerNumber(jsonObject.getString("appVersionText"), jsonObject.getString("appVersionExists"));

							} else 
							{

								// parseLoginData runs before InComplete_job_of_driver, which reads
								// the driver id from PersonaInformation.
								ParsingUtils.parseLoginData(response, getApplicationContext());
								
								InComplete_job_of_driver();
								start_service();
							}

						} else 

						{
							String strDriverLicenseDate = jsonObject.getString("LicExpDatetnum_monthly");
							String strTLCLicenseDate = jsonObject.getString("TLCExpDate_monthly");
							String strUrineDate = jsonObject.getString("TLCUrineExp_monthly");
							String strDMVRegDate = jsonObject.getString("RegExpDate_monthly");
							String strTLCInspectionDate = jsonObject.getString("TLCInspExpDate_monthly");
							String strInsuranceDate = jsonObject.getString("InsExpDate_monthly");
							String strTCLDiamondDate = jsonObject.getString("DiamExpDate_monthly");
							String strPlateNumber = jsonObject.getString("noplate_monthly");

							Utils.set_DriverLicenseDate(preferences, strDriverLicenseDate);
							Utils.set_TLCLicenseDate(preferences, strTLCLicenseDate);
							Utils.set_UrineDate(preferences, strUrineDate);
							Utils.set_DMVRegDate(preferences, strDMVRegDate);
							Utils.set_TLCInspectionDate(preferences, strTLCInspectionDate);
							Utils.set_InsuranceDate(preferences, strInsuranceDate);
							Utils.set_TCLDiamondDate(preferences, strTCLDiamondDate);
							Utils.set_NumberPlate(preferences, strPlateNumber);

							Utils.set_strLicReason(preferences, strLicReason);
							Utils.set_status(preferences, strDocDetails);
							Utils.set_doc_details(preferences, strDocDetails);

							if (jsonObject.getString("appVersionrequired").equalsIgnoreCase("1"))
							{

								jsonObject.getString("appVersionText");
								VerNumber(
										jsonObject.getString("appVersionText"),
										jsonObject.getString("appVersionExists"));

							} else {

								ParsingUtils.parseLoginData(response,
										getApplicationContext());
								
								InComplete_job_of_driver();
								start_service();
							}

						}

					}

					else if (jsonObject.getString("status").equals("false")) {
						Utils.getAlertDialog(LoginActivity.this, "Invalid credentials supplied or pending verification", new Handler()).show();
					} else if (jsonObject.getString("message").equals("No Device token found")) {
						Utils.getAlertDialog(LoginActivity.this, "No Device token found",new Handler()).show();
					} else if (jsonObject.getString("status").equals("suspended")) {
						Utils.getAlertDialog(LoginActivity.this, jsonObject.getString("message"),new Handler()).show();
					} else if (jsonObject.getString("message").equals("Please use your registered device or call your system administrator for support.")) {
						Utils.getAlertDialog(LoginActivity.this, "Please use your registered device or call your system administrator for support.",new Handler()).show();
					} else if (jsonObject.getString("status").equals("Failed")) {
						Utils.getAlertDialog(LoginActivity.this, jsonObject.getString("message"), new Handler()).show();

					}

					// The wait dialog opened in Login is closed only after the whole reply has
					// been handled.
					if (dialog != null) {
						if (dialog.isShowing()) {
							dialog.cancel(); // cancelling the Procress dialog
							dialog = null;
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					Utils.dismissDialog(dialog);
				}

				break;

			case 2:
				try {
					JSONObject jsonObject1 = new JSONObject(response);

					// The domain list is parsed only when the reply has a "Data" key. Otherwise
					// the driver sees a no-response alert.
					if (jsonObject1.has("Data"))
					{
						ParsingUtils.parseDomainListData(response,
								getApplicationContext());

					} else {
						Utils.getAlertDialog(LoginActivity.this,"No Response from Server.",new Handler()).show();
					}
				} catch (Exception e) {

				}

				// This sits outside the try, so the loading dialog closes even when the reply
				// cannot be parsed.
				if (progressdialog != null) {
					if (progressdialog.isShowing()) {

						progressdialog.cancel();
						progressdialog = null;
					}

				}

				break;

			case 3:

				try {

					JSONObject jsonObject2 = new JSONObject(response);

					if (jsonObject2.has("Data")) {
						ParsingUtils.getReasinList(response, getApplicationContext());
					}

				} catch (Exception e) {
					

				}

				break;
			

			case 4:
				try {
					JSONObject jsonObject3 = new JSONObject(response);
					if (jsonObject3.has("data")) {
						// A data value of "Failed" sends the driver to the taxi list. If a push
						// pop-up is pending (value "1"), the extra is also passed under the empty
						// key.
						if (jsonObject3.getString("data").equals("Failed")) {
							Intent taxis = new Intent(getApplicationContext(), TaxiListActivity.class);

							if (Utils.getPopUpValue(preferences).equals("1")) {
								taxis.putExtra("", extra);

							}

							taxis.putExtra("domainid", "39");

							startActivity(taxis);

						} else {

							// Otherwise the tab screen starts first and the navigation screen
							// second, so navigation ends up on top with the job data under
							// "empty".
							Intent job_list_activity = new Intent(getApplicationContext(), TabActivityDriver.class);
							startActivity(job_list_activity);
							Intent mapactivity = new Intent(getApplicationContext(), Show_Navigation_Activity.class);
							mapactivity.putExtra("empty", jsonObject3.getString("data"));
							startActivity(mapactivity);
						}
					}

				} catch (Exception e) {
				}

				break;



			default:
				break;
			}

		}
	};
	ListView dialog_ListView;
	static ProgressDialog progressdialog;
	String extra;
	public static boolean isPlaced=false;
    MediaPlayer mediaPlayer;
    String[] reasonList;
	/**
	 * Keeps the screen on, loads the layout and starts a location lookup. It then binds the views,
	 * opens the shared preferences and requests the domain list that the login button waits for.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(this.getClass().getSimpleName());
		setContentView(R.layout.login);

		GetCoordinates.getCurrentLocation(getApplicationContext(),LoginActivity.this);
		

		find_Id();
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);

		get_Domain_List();
	}

	/**
	 * Looks up the views and sets their font. Only forget-password and close get click listeners
	 * here; login, register and domain get theirs in onResume.
	 */
	public void find_Id() {
		user_Name = (EditText) findViewById(R.id.user_Name);
		user_password = (EditText) findViewById(R.id.user_password);
		loginDriver = (Button) findViewById(R.id.loginDriver);
		registerDriver = (Button) findViewById(R.id.registerDriver);
		user_domain = (Button) findViewById(R.id.user_domain);
		toggle_edit_mode = (ToggleButton) findViewById(R.id.toggle_edit_mode);
		toggle_auto_login = (ToggleButton) findViewById(R.id.toggle_auto_login);
		user_Name.setWidth(user_Name.getWidth());
		
		user_password.setWidth(user_password.getWidth());
		user_domain.setWidth(user_domain.getWidth());
		forgetPassword = (Button) findViewById(R.id.forgetPassword);
		forgetPassword.setOnClickListener(this);

		login_close = (Button) findViewById(R.id.login_close);
		login_close.setOnClickListener(this);

		savepassword = (TextView) findViewById(R.id.savepassword);

		user_Name.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		user_password.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		user_domain.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		savepassword.setTypeface(Utils.getAvailableFont(getApplicationContext()));

		// Reads the bundle stored under the empty key of the launching intent, if any.
		mBundle = getIntent().getBundleExtra("");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		// Keeps the dialog in domain_dialog so get_Stored_Domain_id can fall back to its
		// selection.
		case R.id.user_domain:
			domain_dialog = new Domain_Dialog(LoginActivity.this,user_domain);
			domain_dialog.show();
			break;
		
		case R.id.loginDriver:

            // Plays the click sound; the completion listener releases each player once it
            // finishes, so repeated taps do not keep players alive.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.button);
            if (mediaPlayer != null) 
            {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                 public void onCompletion(MediaPlayer mp) {
                     mp.release();
                 }
             });
            }
            if (mediaPlayer != null) 
            {
                mediaPlayer.start();
            }
              
            // The alert appears only when all three fields are empty. If any one holds text, the
            // checks go on.
            if (user_Name.getText().toString().equals("")&& user_password.getText().toString().equals("")&& user_domain.getText().toString().equals("")) 
            {
				Utils.getAlertDialog(LoginActivity.this,"Please Enter Full Information.",new Handler()).show();
			  } 
			else if (GetCoordinates.getLatitude(preferences) == 0.0 && GetCoordinates.getLongitude(preferences) == 0.0) 
			{
				Utils.getAlertDialog(LoginActivity.this,"Unbale to get Location.Please Try Again.",new Handler()).show();
			}
		    else if (Domain_ArrayList.getInstance().size() > 0) {
				Login();
			}
		   else 
		   {
			Toast.makeText(getApplicationContext(),"Loading Database. Please Wait....", Toast.LENGTH_SHORT).show();	
			}

			break;
			
		case R.id.login_close:
			// Stops the location service before ending the activity and killing this process.
			stopService(new Intent(getApplicationContext(),Driver_current_location_service.class));
			finish();
			int pid = android.os.Process.myPid();
			android.os.Process.killProcess(pid);
			finish();
			System.exit(0);
			break;
		case R.id.forgetPassword:
			Forget_Password_Dialog forget_password= new Forget_Password_Dialog(LoginActivity.this);
			forget_password.show();
			break;
		case R.id.registerDriver:
			startActivity(new Intent(LoginActivity.this, RegistrationActivity.class));
			break;
		
		default:
			break;
		}

	}



	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * Saves the typed credentials first when remember-me is on, so onResume can refill them later.
	 * It then posts the login request, whose reply arrives as page 1.
	 */
	public void Login() {
		strManufacturer = android.os.Build.MANUFACTURER;
		strModel = android.os.Build.MODEL;
		get_Stored_Domain_id();
		if (Utils.get_Driver_Toggle_Button_Status(preferences).equals("true")) {
			Utils.setDriv_User_Name(preferences, user_Name.getText().toString().trim());
			Utils.setDriv_User_Password(preferences, user_password.getText().toString().trim());
			Utils.setDriv_Company(preferences, user_domain.getText().toString().trim());
		}

		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(LoginActivity.this,
					"No INTERNET CONNECTION", new Handler()).show();

		} else {
			// This dialog is closed by handler case 1 or by onError.
			dialog = Utils.showDialog("Please Wait.....", LoginActivity.this);
			
			try {
				JsonObject.put("email_id", user_Name.getText().toString().trim());
				JsonObject.put("password", user_password.getText().toString().trim());
				JsonObject.put("current_latitude",GetCoordinates.getLatitude(preferences));
				JsonObject.put("current_longitude",GetCoordinates.getLongitude(preferences));
				JsonObject.put("udid",Utils.getDeviceUniqueId(getApplicationContext()));
				JsonObject.put("device_token",Utils.getDeviceToken(preferences));
				JsonObject.put("usertype", "driver");
				JsonObject.put("devicetype", "android");
				// domainid is always sent as the fixed "39", both here and below; the domainid
				// field does not go into this request.
				JsonObject.put("domainid", "39");

				
				// When the phone gave no IMEI, the secure ANDROID_ID is sent as the device number
				// instead.
				if (imei.equalsIgnoreCase("")) {
					String deviceId = android.provider.Settings.Secure.getString( getApplicationContext().getContentResolver(),
									android.provider.Settings.Secure.ANDROID_ID);
					JsonObject.put("eminumber", deviceId);
					Log.i("emi_number",deviceId);
				} else {
					JsonObject.put("eminumber", imei);
					Log.i("emi_number", imei);
				}

				JsonObject.put("mobilenumber", mobile_number);
				JsonObject.put("simno", simno);
				JsonObject.put("app_id", "");
				JsonObject.put("app_current_version",getString(R.string.version_current));

				JsonObject.put("domainid", "39");
				Log.i("APP_VERSION",getResources().getString(R.string.version_current));

				String UpperCase = Utils.capitalize_upper(strManufacturer + " " + strModel);
				JsonObject.put("manf_mod", UpperCase);

				// Math.random() adds a query value, so each login URL differs from the previous
				// one. Page id 1 routes the reply to handler case 1.
				RestApiCallPost apiCallPost = new RestApiCallPost(Constants.AUTHENTICATION + "?" + Math.random(), this, JsonObject, 1);
				apiCallPost.start();
			} catch (Exception e) {

			}

		}
	}

	@Override
	public void onResponse(String response, int pageId) {
		// Stores the body before posting, because the handler reads it from this field. Page ids
		// other than 1, 2 and 4 are dropped.
		this.response = response;
		
		switch (pageId) {
		case 1:
			Utils.printLocCatValue(TAG, "Login Activity", response);
			handler.sendEmptyMessage(pageId);
			break;

		case 2:
			Utils.printLocCatValue(TAG, "Domain List", response);
			handler.sendEmptyMessage(pageId);

			break;

		case 4:
			Utils.printLocCatValue(TAG, "Incomlete JOb List", response);
			handler.sendEmptyMessage(pageId);

			break;
		default:
			break;
		}

	}

	@Override
	public void onError(String error) {
		// Only the login wait dialog is dismissed on an error.
		Utils.dismissDialog(dialog);
	}

	/**
	 * Restarts the location service: if the running check reports true it is stopped and started
	 * again, otherwise it is just started.
	 */
	public void start_service() {
		Intent intent = new Intent(LoginActivity.this,
				Driver_current_location_service.class);
		boolean is_running = isMyServiceRunning();

		if (!is_running) {
			startService(intent);

		} else {
			stopService(intent);
			startService(intent);
		}

	}

	
	
	/**
	 * Reads the driver id from the first PersonaInformation entry and posts it as page 4. Any
	 * exception here, including one from that lookup, is swallowed, and no request goes out.
	 */
	public void InComplete_job_of_driver() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(LoginActivity.this,
					"No INTERNET CONNECTION", new Handler()).show();

		} else {

			try {
				JSONObject JsonObject = new JSONObject();
				JsonObject.put("driverid", PersonaInformation.getInstance()
						.get(0).getTaxi_driver_info_id());
				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.INCOMPLETE_JOB, this, JsonObject,
						4);
				apiCallPost.start();

			} catch (Exception e) {

			}

		}

	}

	
	
	/**
	 * Scans all running services for the one fixed class name in the string below; only a match
	 * returns true.
	 */
	private boolean isMyServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if ("com.torvira.serviceIntervalCall.IntervalCallService".equals(service.service.getClassName())) 
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Shows a pending push pop-up when the stored pop-up value is "1" and the intent has an extra
	 * under the empty key.
	 */
	public void Accept_or_Login()
	{


		if (Utils.getPopUpValue(preferences).equals("1")) 
		{
			if (getIntent().hasExtra("")) 
			{


				Log.e("PUSH_NOTIFICATION_DRIVER_ACCEPT",
						"PUSH_NOTIFICATION_DRIVER_ACCEPT");
				Utils.setExtraValue(getIntent().getStringExtra(""));


				// An empty accepted-driver id means no login yet. In that case the pop-up value
				// stays "1", so the check repeats on the next resume.
				if (Utils.getDriver_id_Accept(preferences).equals("")) 
				{
					Utils.getAlertDialog(LoginActivity.this,"Please Login First.",new Handler()).show();

				} 
				else 
				{
					Accept_notification_Dialog accept = new Accept_notification_Dialog(LoginActivity.this,Utils.getExtraValue());
					accept.show();
					// Set to "0" after showing the accept dialog, so it is not shown again on
					// later resumes.
					Utils.setPopUpValue(preferences, "0");
				}
			}
		} else {

			Log.e("Value of popup when body is null",""+ Utils.getPopUpValue(preferences));

		}


	}

	@Override
	protected void onResume() {
		super.onResume();

		// Shows the session-expired alert once, then clears the flag so later resumes skip it.
		if (ConferenceReceiver.isLogout) {

			String strTitle = "";

			try {
				strTitle = "Your session has been expired.Please login again";

			} catch (Exception e) {
				e.printStackTrace();
			}
			AlertDialog alertDialog = new AlertDialog.Builder(LoginActivity.this).create();

			alertDialog.setTitle("Alert Dialog");

			alertDialog.setMessage(strTitle);

			alertDialog.setIcon(R.drawable.app_icon);
			alertDialog.setButton("OK",new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog,int buttonId)
						{
							dialog.cancel();

						}
					});

			alertDialog.show();
			ConferenceReceiver.isLogout = false;
		}

		// An empty saved name means remember-me is off, so the fields are blanked and the edit
		// toggle shows off.
		if (Utils.getDriv_User_Name(preferences).equals("")) {

			user_Name.setText("");
			user_password.setText("");
			user_domain.setText("");
			toggle_edit_mode.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.off_toggle));
			Utils.printLocCatValue(TAG, "Null Value", "Null");

		} else {

			user_Name.setText(Utils.getDriv_User_Name(preferences));
			user_password.setText(Utils.getDriv_User_Password(preferences));
			user_domain.setText(Utils.getDriv_Company(preferences));
			toggle_edit_mode.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.on_toggle));

		}

		if (Utils.get_Driver_Toggle_auto_login(preferences)) {
			toggle_auto_login.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.on_toggle));
		} else {
			toggle_auto_login.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.off_toggle));
		}

		Accept_or_Login();

		// Listeners are attached on each resume, after the fields are filled. As a result, setting
		// the text above does not trigger the toggle callbacks.
		loginDriver.setOnClickListener(this);

		registerDriver.setOnClickListener(this);

		user_domain.setOnClickListener(this);
		toggle_edit_mode.setOnCheckedChangeListener(this);
		toggle_auto_login.setOnCheckedChangeListener(this);
		// Document dates and statuses are cleared on each resume, so values from an earlier login
		// do not carry over. Handler case 1 refills them on the next login.
		Utils.set_DriverLicenseDate(preferences, "");
		Utils.set_TLCLicenseDate(preferences, "");
		Utils.set_UrineDate(preferences, "");
		Utils.set_DMVRegDate(preferences, "");
		Utils.set_TLCInspectionDate(preferences, "");
		Utils.set_InsuranceDate(preferences, "");
		Utils.set_TCLDiamondDate(preferences, "");
		Utils.set_doc_details(preferences, "");
		Utils.set_strLicReason(preferences, "");
		Utils.set_status(preferences, "");
		// Refreshes the phone identifiers before the next login tap.
		get_mobile_details();

	}

	/**
	 * Reads the IMEI, line number and SIM serial, and turns a null into an empty string. If a call
	 * throws, for example a SecurityException without phone-state permission, the catch leaves the
	 * remaining fields as they were.
	 */
	public void get_mobile_details() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		try {

			imei = tm.getDeviceId();
			Log.e(TAG, "IMEI NUMBER" + imei);
			mobile_number = tm.getLine1Number();
			Log.e(TAG, "mobile_number" + mobile_number);
			simno = tm.getSimSerialNumber();
			Log.e(TAG, "simno" + simno);
			if (mobile_number == null) {

				mobile_number = "";
			}

			if (imei == null) {

				imei = "";

				Log.e(TAG, "Empty IMEI@@@@@@" + imei);

			}

			if (simno == null) {

				simno = "";

				Log.e(TAG, "Empty SIMNO@@@@@@" + simno);

			}

		} catch (Exception e) {

		}
	}
private Button loginfbDriver,logintwitterDriver;
	/**
	 * Finds the domain id whose name equals the domain text. For example, with entries {"A","5"}
	 * and {"B","7"} and text "B", domainid becomes "7"; with no match, domainid keeps its earlier
	 * value.
	 */
	public void get_Stored_Domain_id()
	{

		try 
		{

			Utils.printLocCatValue(TAG, "Size Of Array List",+ Domain_ArrayList.getInstance().size() + "");

			// Both branches compare against the text on the domain button, not the saved company.
			// They differ only in that the second falls back to the dialog selection when the text
			// is empty.
			if (!Utils.getDriv_Company(preferences).equals("")) {

				for (int i = 0; i < Domain_ArrayList.getInstance().size(); i++) {

					if (Domain_ArrayList.getInstance().get(i).getDomainname().equals(user_domain.getText().toString().trim())) {

						Utils.printLocCatValue(TAG, "Domain Id In Json@@@@@@",Domain_ArrayList.getInstance().get(i).getId());

						domainid = Domain_ArrayList.getInstance().get(i).getId();

						break;

					}

				}
			} else {

				// With no text and no dialog ever opened, domain_dialog is null, and the exception
				// is swallowed.
				if (!user_domain.getText().toString().trim().equals("")) {

					for (int i = 0; i < Domain_ArrayList.getInstance().size(); i++)
					{

						if (Domain_ArrayList.getInstance().get(i).getDomainname().equals(user_domain.getText().toString().trim()))
						{

							Utils.printLocCatValue(TAG, "Domain Id In Json@@@@@@*******************************************",Domain_ArrayList.getInstance().get(i).getId());

							domainid = Domain_ArrayList.getInstance().get(i).getId();

							break;

						}

					}

				} 
				else 
				{
					// No domain text entered: use the domain picked in the domain dialog.
					domainid = domain_dialog.getSelectedDomainObject().getId();
				}

			}

		} catch (Exception e) {

		}

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		Utils.printLocCat(TAG, "OnChecked called");

        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.button);
        mediaPlayer.start();
		switch (buttonView.getId()) {

		case R.id.toggle_edit_mode:

			if (toggle_edit_mode.isChecked()) 
			{

				// "true" is the value Login checks before saving credentials again at login time.
				Utils.set_Driver_Toggle_Button_Status(preferences, "true");

				Utils.printLocCatValue(TAG, "Toggle Value When On", "");
				Utils.setDriv_User_Name(preferences, user_Name.getText().toString().trim());
				Utils.setDriv_User_Password(preferences, user_password.getText().toString().trim());
				Utils.setDriv_Company(preferences, user_domain.getText().toString().trim());

				if (!Utils.getDriv_Company(preferences).equals("")) {
					Utils.setDriv_Company(preferences,user_domain.getText().toString().trim());
				}

				toggle_edit_mode.setBackgroundDrawable(getResources().getDrawable(R.drawable.on_toggle));

			} else if (!toggle_edit_mode.isChecked()) 
			{

				// Turning remember-me off stores an empty status and wipes the saved name,
				// password and company, so onResume blanks the fields.
				Utils.set_Driver_Toggle_Button_Status(preferences, "");
				Utils.printLocCatValue(TAG, "Toggle Value When OFF", "");
				Utils.setDriv_User_Name(preferences, "");
				Utils.setDriv_User_Password(preferences, "");
				Utils.setDriv_Company(preferences, "");
				toggle_edit_mode.setBackgroundDrawable(getResources().getDrawable(R.drawable.off_toggle));

			}

			break;

		case R.id.toggle_auto_login:

			if (toggle_auto_login.isChecked()) {

				// Only the auto-login name and password are saved here. The auto-login flag itself
				// is switched on by handler case 1 after a successful login.
				Utils.setDriAutoLogin_User_Name(preferences, user_Name.getText().toString().trim());
				Utils.setDrivAutoLoginPassword(preferences, user_password.getText().toString().trim());
				toggle_auto_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.on_toggle));

			} else if (!toggle_auto_login.isChecked()) 
			{
				
				Utils.set_Driver_Toggle_auto_login(preferences, false);
				Utils.setDriAutoLogin_User_Name(preferences, "");
				Utils.setDrivAutoLoginPassword(preferences, "");
				toggle_auto_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.off_toggle));

			}

			break;

		default:
			break;
		}
	}


	
	/**
	 * Requests the domain list with an empty body as page 2. The loading dialog is cancelable and
	 * kept in the static progressdialog, which handler case 2 cancels.
	 */
	public void get_Domain_List() 
	{
		if (!Utils.isNetWorking(getApplicationContext()))
		{
			Utils.getAlertDialog(LoginActivity.this,"No Internet Connection....", new Handler()).show();

		} else {
			progressdialog = ProgressDialog.show(LoginActivity.this, "Loading",
					"Please wait", false, true);

			try {
				JSONObject JsonObject = new JSONObject();

				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.DOMAIN_LIST, this, JsonObject,
						2);
				apiCallPost.start();

			} catch (Exception e) {

			}

		}

	}

	
	@Override
	public void onBackPressed() {
		// super is not called, so Back does not close this screen; it only stops the location
		// service.
		stopService(new Intent(getApplicationContext(),Driver_current_location_service.class));
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		stopService(new Intent(getApplicationContext(),Driver_current_location_service.class));
	
	}

	/**
	 * Builds an update dialog titled with appVersionExists and showing appVersionText. It cannot
	 * be cancelled, so its only exit is the button, which opens the app's store listing and then
	 * finishes this activity.
	 */
	public void VerNumber(String strTitle, String strAlert) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				LoginActivity.this);

		alertDialogBuilder.setTitle(strAlert);
		alertDialogBuilder
				.setMessage(strTitle)
				.setCancelable(false)
				.setIcon(R.drawable.app_icon)
				.setPositiveButton("Update Now",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								String url = "https://play.google.com/store/apps/details?id=com.torvira.highclassdeluxe";
								if (url != null) {
									try {
										Uri uri = Uri.parse(url);
										Intent intent = new Intent(
												Intent.ACTION_VIEW, uri);
										startActivity(intent);
									} catch (Exception e) {
										Log.e(TAG, "is update url correct?" + e);
									}
								}
								// Runs whether or not opening the store page succeeded.
								finish();

							}
						});

		// create alert dialog
		final AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}
}
