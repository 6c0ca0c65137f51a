/*
 * Shows the start screen where a user picks driver or passenger, and either logs in at once from
 * stored auto-login credentials or opens the matching login screen. Every server call is a
 * RestApiCallPost with this activity as listener and a page id from 1 to 6. onResponse forwards
 * each body to the handler with that id as msg.what, and handleMessage parses the JSON and shows
 * dialogs or starts activities. A successful driver login chains into the incomplete-job request
 * (id 4), whose reply picks the next screen. onResume reads the phone details that the login
 * bodies send, and the push receiver stores the device token that logins also send.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.TabActivity.TabActivityDriver;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.PassengerMainActivity;
import com.torvira.highclassdeluxe.R;
import com.torvira.highclassdeluxe.passengerCurrentLocationActivity;
import com.torvira.serviceIntervalCall.Driver_current_location_service;
import com.torvira.serviceIntervalCall.Get_Admin_Setting_Service;
import com.splunk.mint.Mint;

import org.json.JSONObject;

/**
 * Serves as click listener for the three buttons and as the listener for all six request types, so
 * page ids must stay unique across the methods that post requests.
 */
public class MainActivity extends Activity implements View.OnClickListener,RestApiCallListener {

	/**
	 * Built from the runtime class name, so log lines carry the full class name.
	 */
	private String TAG = getClass().getName();
	private Button btnLoginDriver, btnRegistration,login_close;
	private SharedPreferences preferences;
	private RegistrationReceiver registrationReceiver;
	/**
	 * Set true when a push registration request is sent and false when the receiver gets an error
	 * result.
	 */
	private boolean callGoingOn = false;
	private LocationManager locationManager;
	private String bestProvider;
	/**
	 * Static, so it outlives this activity instance; filled from the AccountSetUpAction broadcast
	 * and then saved as the device token.
	 */
	public static String registrationID = "";
	/**
	 * Static; set from Utils.getDeviceUniqueId each time pushNotification runs.
	 */
	public static String deviceId = "";
	/**
	 * Holds only the latest click sound; each button tap replaces it with a new player.
	 */
	MediaPlayer mediaPlayer;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//To Keep Screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// To implement Splunk Mint Plugin
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		
		//To display Main Screen
		setContentView(R.layout.main);
		
		// These ids must exist in R.layout.main, or findViewById returns null and the
		// setOnClickListener calls below throw.
		btnLoginDriver = (Button) findViewById(R.id.btnLoginDriver);
		btnRegistration = (Button) findViewById(R.id.btnRegistration);
		login_close = (Button) findViewById(R.id.login_close);

		btnLoginDriver.setOnClickListener(this);
		btnRegistration.setOnClickListener(this);
		login_close.setOnClickListener(this);
		
		//To Get Current Location
		GetCoordinates.getCurrentLocation(getApplicationContext(), this);
		
		//To Get Prefernces
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES,Context.MODE_PRIVATE);
		
		//To Register for Push Notifications
		pushNotification();
		
		//To Check Google Services Installed or Not
		if (!isGoogleMapsInstalled()) {
			// Not cancelable, so the user has to answer Install or No to close it.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Install Google Maps");
			builder.setCancelable(false);
			builder.setIcon(R.drawable.app_icon);
			builder.setPositiveButton("Install",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						// Tries the store app's market scheme first; if no activity handles it,
						// the catch opens the same listing as a web page instead.
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(),"Android Market is not installed",Toast.LENGTH_SHORT).show();
						Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.gms");
						Intent intent = new Intent(Intent.ACTION_VIEW,uri);
						startActivity(intent);
					}
				}
			});
			builder.setNegativeButton("No",	new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			AlertDialog dialog = builder.create();
			dialog.show();
		}
		
	}

	/**
	 * Built by a field initializer during construction on the main thread, so it is bound to the
	 * main looper and its cases can show dialogs and start activities.
	 */
	Handler	handler = new Handler() {
		public void handleMessage(Message msg){
			String response = (String) msg.obj;
			
		// Each case parses the response carried by the message as JSON. Any parse or missing-key
		// exception is caught, so a malformed reply in the cases with empty catch blocks shows nothing to the
		// user.
		switch(msg.what){
		
		//Domain List
		case 1:	
			try{
				JSONObject js = new JSONObject(response);
				// The domain list reply is tested for "Data" with a capital D, while the
				// incomplete-job reply in case 4 uses "data".
				if(js.has("Data")){
					ParsingUtils.parseDomainListData(response, getApplicationContext());
					
				}else{
					Utils.getAlertDialog(MainActivity.this,"No Response from Server.", new Handler()).show();
				}
			}catch(Exception e){
				
			}
				break;
		
		//Log In Driver
		case 2:
		
			try {
						JSONObject js = new JSONObject(response);
							// The checks run in order and getString throws when a key is absent,
							// so for example a reply holding only a status key fails on this first
							// line, jumps to the catch, and none of the status checks run.
							if(js.getString("message").equals("Success")){
							
							// Parsed before the job request because InComplete_job_of_driver
							// builds its body from the first PersonaInformation entry.
							ParsingUtils.parseLoginData(response, getApplicationContext());
							
							InComplete_job_of_driver();
						
								// Called right after the job request starts, not after its reply,
								// so the location service restarts whatever that reply holds.
								start_service();
								
							
					
							}else if(js.getString("status").equals("false")){
							Utils.getAlertDialog(MainActivity.this,"Invalid credentials supplied or pending verification", new Handler()).show();
							
						}
						else if(js.getString("message").equals("No Device token found")){
							
							Utils.getAlertDialog(MainActivity.this,"No Device token found", new Handler()).show();
							
						}
						else if(js.getString("message").equals("Please use your registered device or call your system administrator for support.")){
							Utils.getAlertDialog(MainActivity.this, "Please use your registered device or call your system administrator for support.", new Handler()).show();
						}
						else if(js.getString("status").equals("Failed")){
							// For a "Failed" status the server's own message text is shown rather
							// than a fixed one.
							Utils.getAlertDialog(MainActivity.this, js.getString("message"), new Handler()).show();
						}
						else if(js.getString("status").equals("suspended")){
							Utils.getAlertDialog(MainActivity.this, "You account has been suspended by the administrator. Please contact your administrator.", new Handler()).show();
						}
						
				 
					
			} catch (Exception e) {
				e.printStackTrace();
			}
				break;
				
		//Log In Passenger
		case 3:
		try {
			JSONObject js = new JSONObject(response);
			// Unlike the driver case, status is tested before message, so a passenger reply must
			// carry "status" or nothing at all is shown.
			if(js.getString("status").equals("true")){
				
				ParsingUtils.parsePassengerLogin(response, getApplicationContext());
				
				
				// The application context is used here; the handler runs while this activity
				// exists, and the new screen opens on top of it.
				Intent	intent2 = new Intent(getApplicationContext(),passengerCurrentLocationActivity.class);
				startActivity(intent2);
				
			}else if(js.getString("status").equals("false")){
				
				Utils.getAlertDialog(MainActivity.this,"Invalid credentials supplied or activation is pending", new Handler()).show();
				
			}
			else if(js.getString("message").equals("No Device token found")){
				
				Utils.getAlertDialog(MainActivity.this,"No Device token found", new Handler()).show();
				
			}
			else if(js.getString("status").equals("alreadyloggedin")){
				Utils.getAlertDialog(MainActivity.this,"You are already logged into some other device", new Handler()).show();
			}
			
			else if(js.getString("status").equals("suspended")){
				Utils.getAlertDialog(MainActivity.this,"You account has been suspended by the administrator. Please contact your administrator.", new Handler()).show();
			}
			else if(js.getString("message").equals("Please use your registered device or call your system administrator for support.")){
				Utils.getAlertDialog(MainActivity.this, "Please use your registered device or call your system administrator for support.",new Handler()).show();
			}
			
		} catch (Exception e) {
			
		}
		
		
			break;
			
		//Get Incomplete job list	
		case 4:
			try {
				JSONObject js = new JSONObject(response);
				if(js.has("data")){
					// A data value of "Failed" opens the taxi list with a fixed domain id; any
					// other value opens the job tabs and then the navigation screen on top,
					// passing the data string as the "empty" extra. A reply without "data" changes
					// nothing.
					if(js.getString("data").equals("Failed")){
					Intent	intent = new Intent(getApplicationContext(),TaxiListActivity.class);
					intent.putExtra("domainid", "39");
					startActivity(intent);
					}else{
					// Started first so it sits under the navigation screen and is shown once that
					// screen closes.
					Intent	job_list_activity = new Intent(getApplicationContext(),TabActivityDriver.class);
					startActivity(job_list_activity);
					Intent	mapactivity = new Intent(getApplicationContext(),Show_Navigation_Activity.class);
					mapactivity.putExtra("empty", js.getString("data"));
					startActivity(mapactivity);
					}
				
				}
			} catch (Exception e) {
			
			}
			break;
			
		//Passenger Log out
		case 5:
		
			try {
		        JSONObject js = new JSONObject(response);
		     
					// A successful passenger logout has no visible effect here; only failure shows
					// a dialog.
					if(js.getString("message").equals("Logged out successfully")){
						
					}
					else
					{
						Utils.getAlertDialog(MainActivity.this, "Please Try Later.", new Handler()).show();
					}
			    
			} catch (Exception e) {
				
			}
		 
			break;
		
		//Driver Log out	
		case 6:
	
			try {
		        JSONObject js = new JSONObject(response);
		     
					if(js.getString("message").equals("Logged out successfully")){
							
								// Killing its own process ends the app at once, so nothing after a
								// successful driver logout runs in this process.
								int pocessId = android.os.Process.myPid();
								android.os.Process.killProcess(pocessId);
						
					}
					else
					{
						Utils.getAlertDialog(MainActivity.this, "Please Try Later.", new Handler()).show();
					}
			    
			} catch (Exception e) {
				
			}
		 
			break;
		}
		}
	};
	
	@Override
	public void onResponse(String response,int pageId) {
		// Passes the body with the message, because the handler reads it from the message
		// on the main thread. The page id becomes msg.what, so each case number here must
		// match one in handleMessage.
		switch (pageId) {

		//Domain List
		case 1:
			// Response bodies are logged at error level even on success.
			Log.e("Response of Domain List", response);
			handler.obtainMessage(pageId, response).sendToTarget();
			break;

		//Log in Driver
		case 2:
			Utils.printLocCatValue(TAG, "Login Activity", response);
			handler.obtainMessage(pageId, response).sendToTarget();

			break;
		//Pasenger Login
		case 3:
		
			Log.e("Response of Passenger Login", response);
			handler.obtainMessage(pageId, response).sendToTarget();
			
			break;
			
		//Incomplete JOb list	
		case 4:
				
			  Utils.printLocCatValue(TAG, "Incomlete JOb List", response);
			 
			    handler.obtainMessage(pageId, response).sendToTarget();
			
			
			break;
			
		//Log out Passenger
		case 5:
		
			Log.e("Response of Log Out Passenger", response);
			
			handler.obtainMessage(pageId, response).sendToTarget();
			
			break;
			
		//Log Out Driver
		case 6:
			Log.e("Response of Log Out Driver.", response);
			handler.obtainMessage(pageId, response).sendToTarget();
			break;
			
		}
		

	}

	/**
	 * Errors reported here show nothing and post no handler message, so the screen stays as it
	 * was.
	 */
	@Override
	public void onError(String message) {

	}
	
	
	/**
	 * When isMyServiceRunning reports true the service is stopped and started again; otherwise it
	 * is just started.
	 */
	public void start_service()
	{
		Intent startService = new Intent(this , Driver_current_location_service.class);
		if(!isMyServiceRunning()){
			startService(startService);
		}else{
			stopService(startService);
			startService(startService);
		}
	}
	
	/**
	 * Scans every running service, with Integer.MAX_VALUE as the limit, for one fixed class name
	 * and returns true on the first match, false if the list has none.
	 */
	private boolean isMyServiceRunning() {
	    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if ("com.torvira.serviceIntervalCall.IntervalCallService".equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}

	public void InComplete_job_of_driver(){
	
		// Without a network only the dialog appears and no request is sent, so a successful login
		// leads to no further screen.
		if(!Utils.isNetWorking(getApplicationContext())){
			
			Utils.getAlertDialog(MainActivity.this, "No INTERNET CONNECTION", new Handler()).show();
		
		} else {
			try{
				
				JSONObject JsonObject = new JSONObject();
				// Reads the first PersonaInformation entry; if that fails, the empty catch below
				// swallows it and no request is sent.
				JsonObject.put("driverid", PersonaInformation.getInstance().get(0).getTaxi_driver_info_id());
				
				RestApiCallPost apiCallPost = new RestApiCallPost(Constants.INCOMPLETE_JOB, this,
						JsonObject, 4);
				apiCallPost.start();

			}catch(Exception e){
				
			}
		}
}



	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		//For Login Driver
		case R.id.btnLoginDriver:
			// Auto-login needs the stored toggle to be true and a stored fix; only both
			// coordinates exactly 0.0 count as missing, so latitude 0.0 with longitude 12.5 still
			// logs in.
			if(Utils.get_Driver_Toggle_auto_login(preferences)==true){
			
					if(GetCoordinates.getLatitude(preferences)==0.0 && GetCoordinates.getLongitude(preferences)==0.0){
						Utils.getAlertDialog(MainActivity.this, "Unbale to get Location.Please Try Again.", new Handler()).show();
					}else{
					Login();
					}
			}else{
				// MediaPlayer.create returns null when the sound cannot be prepared, hence both
				// null checks; the listener releases the player once playback ends.
				mediaPlayer=MediaPlayer.create(getApplicationContext(),R.raw.beep_one);
				if (mediaPlayer != null) {
					  
					  mediaPlayer
					    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					     @Override
					     public void onCompletion(MediaPlayer mp) {
					      mp.release();
					      
					     }
					    });
					 
					 }
				if (mediaPlayer != null) {
				  mediaPlayer.start();
				  
				 }
			// Without auto-login the manual login screen opens while the beep is still playing.
			Intent	driverLocation = new Intent(getApplicationContext(),LoginActivity.class);
				startActivity(driverLocation);
			}
			break;
			
			//For close button of Main Screen
		case R.id.login_close:
				// Both background services are stopped before the process is killed.
				stopService(new Intent(getApplicationContext(),Driver_current_location_service.class));
				stopService(new Intent(getApplicationContext(),Get_Admin_Setting_Service.class));
				int pid = android.os.Process.myPid();
				android.os.Process.killProcess(pid);
				finish();
				System.exit(0);
			break;
			
			//For Passenger Login
		case R.id.btnRegistration:
				// The passenger button plays its sound before checking auto-login, so it sounds on
				// every tap.
				mediaPlayer=MediaPlayer.create(getApplicationContext(),R.raw.select);
				mediaPlayer.start();
			
			// Same rule as the driver path, but with the passenger toggle and Passenger_Login.
			if(Utils.get_Passenger_Toggle_auto_login(preferences)==true){
				if(GetCoordinates.getLatitude(preferences)==0.0 && GetCoordinates.getLongitude(preferences)==0.0){
					Utils.getAlertDialog(MainActivity.this, "Unbale to get Location.Please Try Again.", new Handler()).show();
				}else{
					Passenger_Login();
				}
			}else{
				// Without passenger auto-login this opens the passenger start screen.
				Intent	driverLocation = new Intent(getApplicationContext(),PassengerMainActivity.class);
				startActivity(driverLocation);
			}
			break;
			
		}
		
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.universal_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		//For Passenger and Driver Logout
		case R.id.menu_Ok:
			// Both logout requests are sent whoever is signed in, and the services stop right away
			// without waiting for either reply; a successful driver reply (id 6) then kills the
			// process.
			Logout_Passenger();
			Logout_Driver();
			stopService(new Intent(getApplicationContext(),Driver_current_location_service.class));
			stopService(new Intent(getApplicationContext(),Get_Admin_Setting_Service.class));
			
			
			break;
			
		// Cancel does nothing but consume the menu event.
		case R.id.menu_Cancel:
			
			break;

		default:
			return super.onOptionsItemSelected(item);
		}

		return true;
	
	}
	
	/**
	 * Posts with page id 5; user_id and usertype go in only when a passenger email is stored,
	 * otherwise an empty JSON body is still posted.
	 */
	public void Logout_Passenger() {

		if (!Utils.isNetWorking(getApplicationContext())) {

			Utils.getAlertDialog(MainActivity.this,
					"No INTERNET CONNECTION", new Handler()).show();

		} else {
			try {
				JSONObject JsonObject = new JSONObject();
			
				if(!Utils.getPassenger_Email_Id(preferences).equals("")){	
					
					JsonObject.put("user_id",Utils.getPassenger_Info_ID(preferences));
					JsonObject.put("usertype", "passenger");
					
				}
				
				
				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.LOGOUT_USER, this, JsonObject,
						5);
				apiCallPost.start();

			} catch (Exception e) {

			}
		}
	}
	
	/**
	 * Posts with page id 6, sending the id from getDriver_id_Accept when a driver email is stored,
	 * or an empty body when none is.
	 */
	public void Logout_Driver()
	{
		if (!Utils.isNetWorking(getApplicationContext())) {

			Utils.getAlertDialog(MainActivity.this,
					"No INTERNET CONNECTION", new Handler()).show();

		} else {
			try {
				JSONObject JsonObject = new JSONObject();
			
				if(!Utils.getEmailId(preferences).equals("")){	
					
					JsonObject.put("user_id",Utils.getDriver_id_Accept(preferences));
					JsonObject.put("usertype","driver");
					
				}
			
				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.LOGOUT_USER, this, JsonObject,
						6);
				
				apiCallPost.start();
			} catch (Exception e) {

			}
		}

		
	}
	
	@Override
	protected void onResume() {
		// Runs on every return to the foreground, so the domain list is fetched again, the phone
		// details are read again, and the settings service gets a new start command each time.
		super.onResume();
		//To Get Domain List
		get_Domain_List();
		get_mobile_details();
		 Intent Admin_Setting_service = new Intent(this , Get_Admin_Setting_Service.class);
		startService(Admin_Setting_service);
		
	}
	
	/**
	 * Posts an empty body with page id 1; the handler passes the reply to
	 * ParsingUtils.parseDomainListData.
	 */
	public void get_Domain_List() {

		if (!Utils.isNetWorking(getApplicationContext())) {

			Utils.getAlertDialog(MainActivity.this,
					"No Internet Connection....", new Handler()).show();

		} else {
			try {
				JSONObject JsonObject = new JSONObject();
				
				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.DOMAIN_LIST, this, JsonObject,
						1);
				apiCallPost.start();

			} catch (Exception e) {

			}
		}
	}
	
	@Override
	protected void onDestroy() {
	super.onDestroy();
	// Stops only the location service; the admin-setting service started in onResume keeps
	// running.
	stopService(new Intent(getApplicationContext(),Driver_current_location_service.class));
	}
	
	/**
	 * Left empty, so the back button does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
		
	}

	
	/**
	 * Builds the driver login from stored auto-login credentials, stored coordinates, the device
	 * id and token, and the phone fields filled in by get_mobile_details.
	 */
	public void Login() {

		if (!Utils.isNetWorking(getApplicationContext())) {

			Utils.getAlertDialog(MainActivity.this,"No internet connection", new Handler()).show();

		} else {
			try {
				JSONObject	JsonObject = new JSONObject();
				
				JsonObject.put("email_id",Utils.getDriAutoLogin_User_Name(preferences));
			
				JsonObject.put("password",Utils.getDrivAutoLoginPassword(preferences));
				JsonObject.put("current_latitude",GetCoordinates.getLatitude(preferences));
				JsonObject.put("current_longitude", GetCoordinates.getLongitude(preferences));
				JsonObject.put("udid", Utils.getDeviceUniqueId(getApplicationContext()));
				JsonObject.put("device_token", Utils.getDeviceToken(preferences));
				
				JsonObject.put("usertype", "driver"); 
				JsonObject.put("devicetype", "android");
				JsonObject.put("domainid", "39");
				JsonObject.put("eminumber", imei);
				JsonObject.put("mobilenumber", mobile_number);
				JsonObject.put("simno", simno);
				JsonObject.put("app_id", "");
				// A random number is appended as a query string, so each login URL differs, for
				// example AUTHENTICATION plus "?0.7312", and no cached reply is reused; page id 2
				// routes the reply to case 2.
				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.AUTHENTICATION + "?"
						+ Math.random(), this, JsonObject,
						2);
				apiCallPost.start();

			} catch (Exception e) {
				
			}
		}
	}
	
	/*Variable for fetching Mobile details */
	public String mobile_number = "";
	/**
	 * Start as empty strings, so a login body still gets these keys if get_mobile_details fails
	 * before setting them.
	 */
	public String imei  = "";
	public String simno = "";
	/**
	 * Reading these values may need phone-state permission; on any exception the empty catch keeps
	 * the previous values.
	 */
	public void get_mobile_details( ) {
		TelephonyManager tm =  (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);  

		try {
			imei= tm.getDeviceId();
			Log.e(TAG, "IMEI NUMBER" + imei);
			mobile_number = tm.getLine1Number();
			Log.e(TAG, "mobile_number" + mobile_number);
			simno = tm.getSimSerialNumber();
			Log.e(TAG, "simno" + simno);

			// JSONObject.put with a null value removes the key, so replacing null with an empty
			// string keeps each key in the login bodies.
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
	
	

	/**
	 * Mirrors Login for passengers but sends no udid, uses the plain AUTHENTICATION URL, and uses
	 * page id 3.
	 */
	public void Passenger_Login() {

		if (!Utils.isNetWorking(getApplicationContext())) {

			Utils.getAlertDialog(MainActivity.this,"No internet connection", new Handler()).show();

		} else {
			try {
				JSONObject JsonObject = new JSONObject();
				
				JsonObject.put("email_id",Utils.getPassenger_AutoLoginUser_Name(preferences));
				JsonObject.put("password",Utils.getPassenger_AutoLogin_Password(preferences));
				JsonObject.put("current_latitude",GetCoordinates.getLatitude(preferences));
				JsonObject.put("current_longitude", GetCoordinates.getLongitude(preferences));
				JsonObject.put("device_token", Utils.getDeviceToken(preferences));
			
				JsonObject.put("usertype", "passenger");
				JsonObject.put("devicetype","android");
				JsonObject.put("eminumber", imei);
				JsonObject.put("mobilenumber", mobile_number);
				JsonObject.put("simno", simno);
				JsonObject.put("app_id", "");
				JsonObject.put("domainid", "39");
				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.AUTHENTICATION, this, JsonObject,3);
						
				apiCallPost.start();
			

			} catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * Registers a receiver for push registration results and requests a registration.
	 */
	public void pushNotification() {
		// Refreshed on each call, including retries from the receiver.
		deviceId = Utils.getDeviceUniqueId(getApplicationContext());
		
		registrationReceiver = new RegistrationReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("");
		intentFilter.addAction("AccountSetUpAction");
		// From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts from
		// other apps do not reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(registrationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(registrationReceiver, intentFilter);
		}
		this.registerAppForNotification();

	}
	/**
	 * Checks only whether the "com.google.android.gms" package is installed; a
	 * NameNotFoundException leaves the result false.
	 */
	public boolean isGoogleMapsInstalled(){
		boolean verify = false;
		try {
			getPackageManager().getApplicationInfo("com.google.android.gms", 0);
			Utils.printLocCat(TAG, "Google servcies installed");
			verify = true;
		} catch (PackageManager.NameNotFoundException e) {
			Utils.printLocCat(TAG, "Google servcies not installed");
		}
		return verify;
	}
	
	private void registerAppForNotification() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			// Without a network only the dialog is shown and no registration is sent, so no token
			// arrives until pushNotification runs again.
			Utils.getAlertDialog(this,"No INTERNET CONNECTION", handler).show();

		} else {
			setCallGoingOn(true);
			// Sends an explicit REGISTER intent to the Google services package, with a
			// PendingIntent under "app" and a sender extra; FLAG_IMMUTABLE is set only from API
			// 23, where that flag exists.
			Intent registrationIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
			registrationIntent.setPackage("com.google.android.gms");
			registrationIntent.putExtra("app",PendingIntent.getBroadcast(MainActivity.this, 0, new Intent(),
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
			registrationIntent.putExtra("sender", "YOUR_GCM_SENDER_ID");
			startService(registrationIntent);
		}
	}

	private void setCallGoingOn(boolean callGoingOn) {
		this.callGoingOn = callGoingOn;
	}

	/**
	 * An inner class, so it can show dialogs on this activity and write the token to its
	 * preferences.
	 */
	class RegistrationReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
					
			if (intent.getAction().equals("")) {
				setCallGoingOn(false);
				String msg = intent.getStringExtra("message");
				// Reads the error text from the "message" extra.
				if (msg.equals("SERVICE_NOT_AVAILABLE")) {
					AlertDialog alertDs = new AlertDialog.Builder(MainActivity.this).create();
					alertDs.setTitle("Service Not Available");
					alertDs.setMessage("Notification Service is Not Available");
					alertDs.setButton("ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

						}
					});
					alertDs.show();

				} else if (msg.equals("ACCOUNT_MISSING")) {
					setCallGoingOn(false);
					AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
					alert.setMessage("Set up your Account ").setCancelable(false).setPositiveButton("ok",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,	int id) {
									// Opens the add-account settings with request code 1; choosing
									// cancel finishes this activity instead.
									startActivityForResult(new Intent("android.settings.ADD_ACCOUNT_SETTINGS"), 1);
								}
							}).setNegativeButton("cancel",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,	int id) {
									dialog.cancel();
									finish();
								}
							});
					AlertDialog alertDialog = alert.create();
					alertDialog.show();
				} 
				}
			else if(intent.getAction().equals("AccountSetUpAction")){
				registrationID = intent.getStringExtra("registrationID");
				Log.e("devicetok+en", registrationID);
				// An empty token starts the whole registration again, and each retry registers one
				// more receiver; a non-empty token is saved, and both login methods read it back
				// through Utils.getDeviceToken.
				if (registrationID.equalsIgnoreCase("")) {
					pushNotification();
				}else{
					Utils.setDEviceToken(preferences,registrationID);
				}
			}
		}
	}
}
