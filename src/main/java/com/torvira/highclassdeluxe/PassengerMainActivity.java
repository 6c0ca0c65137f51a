/*
 * Passenger sign-in screen that collects credentials, checks that a location fix exists, and posts
 * a login request whose reply decides between error dialogs, a forced-update prompt, or opening
 * the passenger location screen. On creation it also requests the domain list, and both network
 * replies arrive through onResponse, which stores the body in the shared response field and
 * signals the handler by page id (1 = login, 2 = domain list). Two toggles persist remembered
 * credentials and auto-login credentials in the app's private SharedPreferences, and onResume
 * refills the fields from those values. The phone number and SIM serial are gathered in onResume
 * for the next login request.
 */
package com.torvira.highclassdeluxe;

import android.app.Activity;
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
import android.widget.ToggleButton;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Preference;
import com.norrilio.Utils.Utils;
import com.torvira.dialog.Forget_Password_Dialog;
import com.splunk.mint.Mint;

import org.json.JSONObject;

/**
 * Serves as its own click, checked-change and REST callback listener, so every button, toggle and
 * network request here routes back into this instance.
 */
public class PassengerMainActivity extends Activity implements View.OnClickListener,RestApiCallListener,CompoundButton.OnCheckedChangeListener
{
	private Button registerPassenger,loginDriver,forgetPassword;

	private ToggleButton toggle_edit_mode,toggle_pas_autologin;
	MediaPlayer mediaPlayer;
	/**
	 * Opened in onCreate after find_Id, so it is null inside find_Id; every later callback reads
	 * and writes the stored credentials and toggle flags through it.
	 */
	private SharedPreferences preferences; 
	private EditText user_Name,user_password;
	/**
	 * Last network body received; onResponse writes it before signalling the handler, which parses
	 * whatever value is stored here when the message runs.
	 */
	private String response; 
	private String TAG=getClass().getSimpleName();

	Context con =this;
	/**
	 * Progress dialog shown by Passenger_Login and dismissed by handler case 1 or onError.
	 */
	public ProgressDialog dialog;

	/**
	 * mobile_number, imei and simno start empty and are refreshed by get_mobile_details on each
	 * onResume before being sent with the login request.
	 */
	private String mobile_number="" ;
	private String imei="" ;
    private String simno ="" ;
	private String strManufacturer;
	private String strModel;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(this.getClass().getSimpleName());

		setContentView(R.layout.passenger_login);
		// Starts a location lookup; the login button later rejects the attempt if the stored
		// latitude and longitude are both still 0.0.
		GetCoordinates.getCurrentLocation(getApplicationContext(), this);
		System.out.println("oncreate");

		find_Id();
		preferences = this.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		// Fetched on every creation; the reply is handled as page 2 in the handler.
		get_Domain_List();
	}


	/**
	 * Binds views and registers this activity as listener; must run before onResume, which writes
	 * into these views.
	 */
	public void find_Id()
	{
		registerPassenger = (Button)findViewById(R.id.registerPassenger);
		loginDriver = (Button)findViewById(R.id.loginDriver);
		toggle_edit_mode = (ToggleButton)findViewById(R.id.toggle_edit_mode);
		toggle_pas_autologin  =(ToggleButton)findViewById(R.id.toggle_pas_autologin);
		user_Name = (EditText)findViewById(R.id.user_Name1);
		user_password = (EditText)findViewById(R.id.user_password);
		registerPassenger.setOnClickListener(this);
		loginDriver.setOnClickListener(this);
		toggle_edit_mode.setOnCheckedChangeListener(this);
		toggle_pas_autologin.setOnCheckedChangeListener(this);
		user_Name.setWidth(user_Name.getWidth());
		user_password.setWidth(user_password.getWidth());
		forgetPassword = (Button)findViewById(R.id.forgetPassword);
		forgetPassword.setOnClickListener(this);
		user_Name.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		user_password.setTypeface(Utils.getAvailableFont(getApplicationContext()));
	}
	
	/**
	 * Created during field initialisation on the thread building the activity, so handleMessage
	 * runs there and may touch views even if onResponse was called from another thread.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			switch (msg.what)
			{
			// Login reply: the status string selects the branch, and the progress dialog is
			// dismissed after every branch, including parse failures.
			case 1:
				try 
				{
					JSONObject jsonObject = new JSONObject(response);
					if(jsonObject.getString("status").equals("true"))
					{
						// A non-empty stored auto-login password means the auto-login toggle was
						// switched on, so the flag is set and the just-used, trimmed credentials
						// replace the saved pair.
						if(!Utils.getPassenger_AutoLogin_Password(preferences).equals(""))
						{
							Utils.set_Passenger_Toggle_auto_login(preferences, true);
							Utils.setPassenger_AutoLoginUser_Name(preferences,user_Name.getText().toString().trim());
							Utils.setPassenger_AutoLogin_Password(preferences, user_password.getText().toString().trim());
						}
						// The string "1" forces the update dialog instead of continuing; any other
						// value parses the login data and opens the location screen.
						if(jsonObject.getString("appVersionrequired").equalsIgnoreCase("1"))
						{
							jsonObject.getString("appVersionText");
							VerNumber(jsonObject.getString("appVersionText"), jsonObject.getString("appVersionExists"));
						}
						else
						{
							ParsingUtils.parsePassengerLogin(response, getApplicationContext());
							Intent driverLocation = new Intent(getApplicationContext(), passengerCurrentLocationActivity.class);
							startActivity(driverLocation);
						}
					}
					else  	if(jsonObject.getString("status").equals("false"))
					{
						Utils.getAlertDialog(PassengerMainActivity.this,"Invalid credentials supplied or activation is pending",new Handler()).show();
					}
					else 	if(jsonObject.optString("message").equals("No Device token found"))
					{
						Utils.getAlertDialog(PassengerMainActivity.this,"No Device token found",new Handler()).show();
					}
					else 	if(jsonObject.getString("status").equals("alreadyloggedin"))
					{
						Utils.getAlertDialog(PassengerMainActivity.this,"You are already logged into some other device",new Handler()).show();
					}
					else 	if(jsonObject.optString("message").equals("Please use your registered device or call your system administrator for support."))
					{
						Utils.getAlertDialog(PassengerMainActivity.this,"Please use your registered device or call your system administrator for support.",new Handler()).show();						
					}
					Utils.dismissDialog(dialog);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					Utils.dismissDialog(dialog);
				}
				break;

			// Domain list reply: a body with a "Data" key is parsed and stored, a body without it
			// shows an alert, and malformed JSON is ignored.
			case 2:
				try 
				{
					JSONObject Jobject = new JSONObject(response);
					if(Jobject.has("Data"))
					{
						ParsingUtils.parseDomainListData(response, getApplicationContext());
					}
					else
					{
						Utils.getAlertDialog(PassengerMainActivity.this,"No Response from Server.",new Handler()).show();
					}
				}
				catch (Exception e) 
				{
				}
				break;

			default:
				break;
			}
		};
	};
	
	/**
	 * Posts an empty JSON body as page 2 when the network is available; otherwise only an alert is
	 * shown and no list is fetched.
	 */
	public void get_Domain_List()
	{

		if (!Utils.isNetWorking(getApplicationContext()))
		{
			Utils.getAlertDialog(this,
					"NO INTERNET CONNECTION", new Handler()).show();
		} else
		{
			try {
				JSONObject JsonObject = new JSONObject();
				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.DOMAIN_LIST, this, JsonObject, 2);
				apiCallPost.start();
			} catch (Exception e)
			{

			}
		}
	}
	
	

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.loginDriver:
			// A fresh player per click releases itself once the sound finishes; create returns
			// null if the sound cannot load, hence the null checks.
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);		
			if (mediaPlayer != null) 
			{
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) 
					{

						mp.release();
					}
				});
			}
			if (mediaPlayer != null) {
				mediaPlayer.start();
			}
			Preference.recordWorld("manik", con, "0");
			// Both coordinates at exactly 0.0 are treated as "no fix yet"; a real location of
			// 12.5, 0.0 passes because only one of them is zero.
			if(GetCoordinates.getLatitude(preferences)==0.0 && GetCoordinates.getLongitude(preferences)==0.0)
			{
				Utils.getAlertDialog(PassengerMainActivity.this,"Unbale to get Location.Please Try Again.",new Handler()).show();
			}
			else
				if(user_Name.getText().toString().equals(""))
				{
					Utils.getAlertDialog(PassengerMainActivity.this, "Please Enter User Name.", new Handler()).show();
				} 

				
				else if(user_password.getText().toString().equals(""))
				{
					Utils.getAlertDialog(PassengerMainActivity.this, "Please Enter Password.", new Handler()).show();
				}
				else 
				{
					Passenger_Login();
				}
			break;


		case R.id.forgetPassword:

			Forget_Password_Dialog forget_password = new Forget_Password_Dialog(PassengerMainActivity.this); 
			forget_password.show();		
			break;

		case R.id.registerPassenger:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);		
			if (mediaPlayer != null) 
			{
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {

						mp.release();
					}
				});
			}
			if (mediaPlayer != null) {
				mediaPlayer.start();
			}
			Intent registerDriver = new Intent(getApplicationContext(), PassengerRegistrationActivity.class);
			startActivity(registerDriver);
			break;       


		default:
			break;
		}

	}


	/**
	 * Requires non-empty name and password and a location fix, which onClick has already checked.
	 */
	public void Passenger_Login()
	{
		strManufacturer = android.os.Build.MANUFACTURER;
		strModel = android.os.Build.MODEL;
		// With the remember toggle on, the trimmed name and password are saved before the request
		// is sent, even if the login then fails.
		if (Utils.getToggle_Button_Status(preferences).equals("true"))
		{
			Utils.setPassenger_User_Name(preferences, user_Name.getText().toString().trim());
			Utils.setPassengerPassword(preferences, user_password.getText().toString().trim());
		}
		if (!Utils.isNetWorking(getApplicationContext())) 
		{
			Utils.getAlertDialog(PassengerMainActivity.this,
					"NO INTERNET CONNECTION", new Handler()).show();
		}
		else
		{
			// The dialog opens before the request and is closed by the handler or onError; on no
			// network it is not opened at all.
			dialog=Utils.showDialog("Please Wait.....",PassengerMainActivity.this);
			try 
			{
				
				JSONObject JsonObject = new JSONObject();
				// The untrimmed field text is sent, while the saved copies above are trimmed.
				JsonObject.put("email_id", user_Name.getText().toString());
				JsonObject.put("password", user_password.getText().toString());
				JsonObject.put("current_latitude", GetCoordinates.getLatitude(preferences));
				JsonObject.put("current_longitude", GetCoordinates.getLongitude(preferences));
				JsonObject.put("device_token", Utils.getDeviceToken(preferences));
				JsonObject.put("usertype", "passenger");
				JsonObject.put("devicetype", "android");
				// The domain and app ids are fixed strings here, not values taken from the domain
				// list reply.
				JsonObject.put("domainid", "39");
				JsonObject.put("eminumber", imei);
				JsonObject.put("mobilenumber", mobile_number);
				JsonObject.put("simno", simno);
				JsonObject.put("app_id","10039");
				JsonObject.put("app_current_version",getString(R.string.version_current));

				// Manufacturer and model are joined with one space before being passed to
				// capitalize_upper.
				String UpperCase = Utils.capitalize_upper(strManufacturer +" "+ strModel);
				JsonObject.put("manf_mod", UpperCase);
				
				// Page id 1 routes the reply to the login branch of the handler.
				RestApiCallPost apiCallPost = new RestApiCallPost(Constants.AUTHENTICATION, this, JsonObject, 1);
				apiCallPost.start();
			} 
			catch (Exception e)
			{

			}
		}
	}
	@Override
	public void onResponse(String response, int pageId) 
	{

		// Stored before the message is sent, so the handler sees this body when it runs.
		this.response = response;
		switch (pageId)
		{
		case 1:
			handler.sendEmptyMessage(pageId);
			break;

		case 2 :
			Log.e("Response of Domain List", response);
			handler.sendEmptyMessage(pageId);
			break;

		default:
			break;
		}

	}

	/**
	 * Failures for either request end up here; runOnUiThread is needed because the dialog and
	 * alert must be touched on the UI thread.
	 */
	@Override
	public void onError(String error) 
	{
		runOnUiThread(new Runnable() {
			public void run() {
				Utils.dismissDialog(dialog);
				Utils.getAlertDialog(PassengerMainActivity.this, "No Response from server.", new Handler()).show();
			}
		});
	}
	/**
	 * The first argument becomes the dialog message and the second the title, so the caller passes
	 * the update text first and the existing-version text second.
	 */
	public void VerNumber(String strTitle,String strAlert)
	{

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				this);
		alertDialogBuilder.setTitle(strAlert);

			alertDialogBuilder
			.setMessage(strTitle)
			.setCancelable(false).setIcon(R.drawable.topbarlogo)
			.setPositiveButton("Update Now",new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog,int id)
				{
					String url ="https://play.google.com/store/apps/details?id=com.torvira.highclassdeluxe";
					if (url != null) {
						try {
							Uri uri = Uri.parse(url);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							// Opens the app's store listing in whatever activity handles the view
							// intent; a failure is only logged and the screen still closes.
							startActivity(intent);
						} catch (Exception e) {
							Log.e(TAG, "is update url correct?" + e);
						};
					}
					PassengerMainActivity.this.finish();
				}
			});
		

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{
		if(isChecked)
		{}
		else if(!isChecked)
		{}
		// Each toggle handles its own checked state independently; checked state is also mirrored
		// in the background drawable.
		switch (buttonView.getId()) 
		{
		case R.id.toggle_edit_mode:

			// Turning remember on clears the stored email id, saves status "true" and stores the
			// current trimmed name under both name keys plus the password.
			if (toggle_edit_mode.isChecked()) 
			{
				mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.button);
				mediaPlayer.start();
				if (!Utils.getemail_id(preferences).equalsIgnoreCase(""))
				{
					Utils.setemail_id(preferences, "");

				}
				Utils.setToggle_Button_Status(preferences, "true");
				Utils.printLocCatValue(TAG, "Toggle Value When On", "");
				Utils.setPassengerUser_Name(preferences, user_Name.getText().toString().trim());
				Utils.setPassenger_User_Name(preferences, user_Name.getText().toString().trim());
				Utils.setPassengerPassword(preferences, user_password.getText().toString().trim());
				toggle_edit_mode.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonon));
			}
			else if (!toggle_edit_mode.isChecked()) 
			{
				mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.button);
				mediaPlayer.start();
				Utils.setToggle_Button_Status(preferences, "");
				Utils.printLocCatValue(TAG, "Toggle Value When OFF", "");
				Utils.setPassenger_User_Name(preferences, "");
				Utils.setPassengerPassword(preferences, "");
				Utils.setemail_id(preferences,"");
				toggle_edit_mode.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonoff));
			}
			break;

			// IF TOGGLE VALUE IS ON PASSENGER WILL AUTOMATICALLY LOGIN APP
		case R.id.toggle_pas_autologin:
			// Switching on only saves the auto-login credentials; the auto-login flag itself is
			// set by the handler after a successful login.
			if (toggle_pas_autologin.isChecked()) 
			{
				mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.button);
				mediaPlayer.start();
				Utils.setPassenger_AutoLoginUser_Name(preferences, user_Name.getText().toString().trim());
				Utils.setPassenger_AutoLogin_Password(preferences, user_password.getText().toString().trim());
				toggle_pas_autologin.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonon));

			}
			else if (!toggle_pas_autologin.isChecked()) 
			{
				mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.button);
				mediaPlayer.start();
				// Switching off clears the flag and both saved values, so the handler no longer
				// re-saves credentials on login.
				Utils.set_Passenger_Toggle_auto_login(preferences, false);
				Utils.setPassenger_AutoLoginUser_Name(preferences, "");
				Utils.setPassenger_AutoLogin_Password(preferences, "");

				toggle_pas_autologin.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonoff));
			}
			break;

		default:
			break;

		}
	}
	/**
	 * Not calling super leaves the back key without effect on this screen.
	 */
	@Override
	public void onBackPressed() 
	{

	}
	//############################auto populate when user save the username and password###########################
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		// An empty saved passenger name means remember is off, so the fields are cleared.
		if (Utils.getPassenger_User_Name(preferences).equals("")) 
		{

			user_Name.setText("");
			user_password.setText("");
			toggle_edit_mode.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonoff));
			Utils.printLocCatValue(TAG, "Null Value", "Null");
		}
		else
		{

			user_password.setText(Utils.getPassengerPassword(preferences));
			user_Name.setText(Utils.getemail_id(preferences).toString());
			user_password.setText(Utils.getPassengerPassword(preferences));

			toggle_edit_mode.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonon));
			// Set last, so the saved passenger name wins over the email id written just above.
			user_Name.setText(Utils.getPassengerUser_Name(preferences).toString());
		}

		// With auto-login on, the email id is cleared and the fields are refilled from the saved
		// passenger name and password.
		if (Utils.get_Passenger_Toggle_auto_login(preferences)) 
		{
			toggle_pas_autologin.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonon));
			Utils.setemail_id(preferences, "");
			user_Name.setText(Utils.getPassengerUser_Name(preferences).toString());
			user_password.setText(Utils.getPassengerPassword(preferences));
		}
		else 
		{
			toggle_pas_autologin.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonoff));
		}
		// Runs after the fields are filled and may overwrite the password field and, when no
		// device id is returned, the name field.
		get_mobile_details();
	}



	//##########################clear the stored email id when the user leaves this Activity################################
	@Override
	protected void onPause()
	{
		super.onPause();
		if (!Utils.getemail_id(preferences).equalsIgnoreCase("")) 
		{
			Utils.setemail_id(preferences, "");
		}

	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// onStop and onDestroy repeat the same clearing, so it happens even if onPause did not run
		// it.
		if (!Utils.getemail_id(preferences).equalsIgnoreCase(""))
		{
			Utils.setemail_id(preferences, "");

		}
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		if (!Utils.getemail_id(preferences).equalsIgnoreCase("")) 
		{
			Utils.setemail_id(preferences, "");

		}
	}

	/**
	 * Reads phone details from TelephonyManager; any exception, such as a SecurityException when
	 * phone-state permission is missing, skips the remaining steps and keeps earlier values.
	 */
	public void get_mobile_details()
	{

		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		try
		{

			imei 			=   tm.getDeviceId();


			mobile_number   =   tm.getLine1Number();

			simno           =   tm.getSimSerialNumber();

			// A null line number becomes "" so the login JSON always holds a string.
			if(mobile_number == null)
			{
				mobile_number = "";
			}
			if(imei == null)
			{
				// A null device id triggers refilling the name field from the saved passenger
				// name.
				user_Name.setText(Utils.getPassenger_User_Name(preferences));
			}
			user_password.setText(Utils.getPassengerPassword(preferences));
			
			Utils.printLocCatValue(TAG, "Utils.getDriverUser_Name(preferences)",""+Utils.getPassenger_User_Name(preferences));
			// the device id is always sent empty
			imei = "";
			Log.e(TAG, "Empty IMEI@@@@@@" + imei);
			
			// A null SIM serial is replaced with "" for the same reason as the phone number.
			if(simno == null  )
			{
				simno = "";
				Log.e(TAG, "Empty SIMNO@@@@@@" + simno);
			}
		}
		catch (Exception e) 
		{
		}

	}
}
