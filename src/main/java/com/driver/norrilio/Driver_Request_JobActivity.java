/*
 * Runs the driver's job screen: a list of pending jobs that a background job-list service fills,
 * buttons for busy/available, panic, settings, key up, logout and auto-request, and a push-to-talk
 * button that places a SIP audio call. The service reports new data through a Messenger around
 * handler_service, which creates the list adapter over the shared Different_Job_List singleton or
 * refreshes it. Server calls go out through RestApiCallPost with a page id; onResponse stores the
 * reply in the response field and passes the id to handler, which parses it. When the stored
 * toggle is "1", AutoRequestOn runs every 10 seconds on handler1 and opens an accept dialog for
 * each listed job. onCreate must call find_Id before anything else reads preferences, because
 * find_Id assigns that static field.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.sip.SipAudioCall;
import android.net.sip.SipException;
import android.net.sip.SipManager;
import android.net.sip.SipProfile;
import android.net.sip.SipRegistrationListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.ArrayLists.ArraylistRemove;
import com.driver.ArrayLists.Different_Job_List;
import com.driver.ArrayLists.JobList;
import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.broadcastReceiver.HeadSetReceiver;
import com.driver.dialog.Accept_notification_Dialog;
import com.driver.dialog.AutoRequst;
import com.driver.dialog.DateExpire;
import com.driver.dialog.EmergencyPanic;
import com.driver.joblist.database.DatabaseMethod;
import com.driver.model.job_List;
import com.driver.sip.IncomingCallReceiver;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.GlobelReservation;
import com.torvira.highclassdeluxe.R;
import com.torvira.serviceIntervalCall.Driver_current_location_service;
import com.torvira.serviceIntervalCall.Get_Admin_Setting_Service;
import com.torvira.serviceIntervalCall.Get_JobListService;
import com.splunk.mint.Mint;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class Driver_Request_JobActivity extends Activity implements View.OnClickListener, RestApiCallListener, View.OnTouchListener
{
	private String TAG = this.getClass().getSimpleName();
	/**
	 * Static and assigned in find_Id; every Utils getter and setter in this class reads or writes
	 * through it, so it must not be used before find_Id has run.
	 */
	private static SharedPreferences preferences;
	GlobelReservation mGlobelReservation;
	private ListView listdriver_invites;
	private Different_Job_List_Adapter jon_list_Adapter;
	AudioManager audioManager;
	/**
	 * Ids of jobs accepted on this device: the accept button adds one, un-accept removes it, and
	 * each onResume empties the list.
	 */
	ArrayList<String> mArrayList;
	ArrayList<String> mArrayListRemoveJob;
	public Button requestJob;
	private Button btnSettings;

	private ImageView btnTalkToBase;
	private Button gps_status;
	private double currentLatitude;
	private double currentLongitude;
	private TextView disabledtext;
	public Button btn_panic;
	private Button btn_bzy;
	private static Button key_up;
	private Intent mIntent;
	public int joblistPopup;
	public int joblistTimeServer;
	private ImageView logout;
	ComponentName component;
	private ImageView toggle_send_request;
	private ImageView toggle_send_request1;
	/**
	 * True while an AutoRequestOn chain is scheduled on handler1; onResume checks it so that a
	 * second chain is not posted on top of a running one.
	 */
	private boolean chekbox_status = false;
	int previousJobs = 1;
	String address = "";
	/**
	 * Static so that the static chabge_background_key_up can post the one-second revert of the key
	 * up image.
	 */
	static Handler handler2 = new Handler();
	/**
	 * Carries only the auto-request chain, so removeCallbacksAndMessages(null) on it stops that
	 * chain and touches no other handler.
	 */
	Handler handler1 = new Handler();
	private String strTime = "";
	public String strdistance_in_sec;

	/**
	 * SIP state: initializeManager creates manager, initializeLocalProfile builds me, initiateCall
	 * sets call, and releasing the talk button ends and closes that call.
	 */
	public SipManager manager = null;
	public SipProfile me = null;
	public SipAudioCall call = null;
	SipAudioCall incomingCall = null;
	public IncomingCallReceiver callReceiver;
	HeadSetReceiver headSetReceiver;
	private String strUserID;
	List<String> mListACNuserIds;
	List<String> mListUserIds;
	/**
	 * Holds only the latest server reply; handler parses this field when the page-id message
	 * arrives, not a copy taken at send time.
	 */
	public String response;
	int addedJobs;
	public String strMessage;

	List<String> tempArrayList;
	public ProgressDialog dialog;
	MediaPlayer mediaPlayer;
	public ProgressDialog mProgressDialog;
	public ProgressDialog mProgressDialog2;

	Animation animFadeOut;
	Animation animSlideUp;
	private String strSipUserName;
	private String strSipPassword;
	private String strSipDomain;
	public String sipAddress;

	private String strSipExtension;
	private String strSipDomainStatus;
	TextView labelView;
	String idBeforeParsed;
	boolean isCallEnd;
	boolean isToggleCheck;
	int pos;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps the display on for as long as this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(this.getClass().getSimpleName());
		setContentView(R.layout.driver_request_job);

		// Must come first: it assigns preferences, the views and the database, and all steps below
		// use them.
		find_Id();

		IntentFilter filter = new IntentFilter();
		// This is the action the PendingIntent built in initializeLocalProfile broadcasts for an
		// incoming SIP call; onDestroy unregisters both receivers registered here.
		filter.addAction("android.SipDemo.INCOMING_CALL");
		callReceiver 		= new IncomingCallReceiver();
		this.registerReceiver(callReceiver, filter);
		// Plugging or unplugging a headset switches the call audio. HEADSET_PLUG only reaches
		// receivers registered at run time.
		headSetReceiver = new HeadSetReceiver();
		this.registerReceiver(headSetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));

		// Set mobile type
		boolean tabletSize = getResources().getBoolean(R.bool.isTablet);
		if (tabletSize)
		{
			Utils.set_Mobile_Type(preferences, "TABLET");
		}
		else
		{
			Utils.set_Mobile_Type(preferences, "PHONE");
		}

		// With no network the SIP manager is never created, so manager stays null and the profile
		// methods return early.
		if (!Utils.isNetWorking(this))
		{
			Utils.getAlertDialog(this, "NO INTERNET CONNECTION", new Handler()).show();
		}
		else
		{
			initializeManager();
		}

		// A stored licence reason together with a status other than "0" opens the DateExpire
		// screen over this one.
		if (!Utils.get_strLicReason(preferences).equalsIgnoreCase("") && !Utils.get_status(preferences).equalsIgnoreCase("0"))
		{
			Intent mIntent = new Intent(Driver_Request_JobActivity.this, DateExpire.class);
			startActivity(mIntent);
		}

		// One-shot timer: after 10 000 ms it sends what=1 to whatever mHandler is current at that
		// moment, which hides labelView, and then cancels itself.
		mTime = new Timer();

		mTime.schedule(new TimerTask()
		{

			@Override
			public void run()
			{
				mHandler.sendEmptyMessage(1);
				mTime.cancel();
			}
		}, 10000);

		try
		{

			// The hide handler below is installed only when the label starts out empty; otherwise
			// mHandler is first set by updateStatus.
			strPostion = labelView.getText().toString();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (strPostion != null && strPostion.equalsIgnoreCase(""))
		{

			mHandler = new Handler()
			{

				@Override
				public void handleMessage(Message msg)
				{
					super.handleMessage(msg);
					if (msg.what == 1)
					{
						try
						{
							labelView.setVisibility(View.GONE);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

					}
				}
			};

		}
	}
	
	

	/**
	 * Enabled state of the media-button receiver, read once in find_Id.
	 */
	int				status;

	/**
	 * <p>
	 * This method is used for calling the method of sqlDatabase to create
	 * table.
	 * </p>
	 * 
	 */

	public void dropcreatejobstable()
	{

		try
		{
			// Open the database here...
			// Drop and create new Table
			mDatabaseMethod.open();

			mDatabaseMethod.DropCreateTable();
		}
		catch (Exception e)
		{

		}
		finally
		{

			mDatabaseMethod.close();
		}

	}

	DatabaseMethod	mDatabaseMethod;
	/**
	 * Hides labelView on what=1; updateStatus replaces it with a new instance each time it runs.
	 */
	Handler			mHandler;
	private Timer	mTime;
	String			strPostion;

	/**
	 * <p>
	 * This method is used for defining the unique Id for each element here
	 * </p>
	 * 
	 */
	public void find_Id()
	{
		// The jobs table is dropped and created again on every onCreate, so it always starts empty
		// for a new instance of this screen.
		mDatabaseMethod = new DatabaseMethod(Driver_Request_JobActivity.this);
		dropcreatejobstable();
		mListUserIds = new ArrayList<String>();
		mListACNuserIds = new ArrayList<String>();

		tempArrayList = new ArrayList<String>();

		mGlobelReservation = (GlobelReservation) getApplicationContext();
		mArrayList = new ArrayList<String>();
		mArrayListRemoveJob = new ArrayList<String>();
		// Mode 0 is private mode; this is the preference file that every Utils helper in this
		// class is given.
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		// Coordinates are read once here; the getAddress thread started in onResume uses these
		// values, not fresh ones.
		currentLatitude = GetCoordinates.getLatitude(preferences);
		currentLongitude = GetCoordinates.getLongitude(preferences);
		disabledtext = (TextView) findViewById(R.id.disabledtext);
		btn_panic = (Button) findViewById(R.id.btn_panic);
		btn_panic.setOnClickListener(this);
		logout = (ImageView) findViewById(R.id.logout);
		logout.setOnClickListener(this);
		btnTalkToBase = (ImageView) findViewById(R.id.talk_to_base);
		btnTalkToBase.setOnTouchListener(this);
		key_up = (Button) findViewById(R.id.key_up);
		key_up.setOnClickListener(this);
		btn_bzy = (Button) findViewById(R.id.btn_bzy);
		btn_bzy.setOnClickListener(this);
		listdriver_invites = (ListView) findViewById(R.id.listdriver_invites);
		toggle_send_request = (ImageView) findViewById(R.id.toggle_send_request);
		toggle_send_request.setOnClickListener(this);
		toggle_send_request1 = (ImageView) findViewById(R.id.toggle_send_request1);
		toggle_send_request1.setOnClickListener(this);
		btnSettings = (Button) findViewById(R.id.btnSettings);
		
		labelView = (TextView) findViewById(R.id.txtValue);
		btnSettings.setOnClickListener(this);
		gps_status = (Button) findViewById(R.id.gps_status);

		// create the ComponentName object which identifies your BroadcastReceiver class
		component = new ComponentName(this, MediaButtonIntentReceiver.class);

		// read the current enabled state of the media button receiver
		status = getPackageManager().getComponentEnabledSetting(component);

		animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);

		// load the animation
		animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
	}

	/***********************************************************************************************************
	 * <p>
	 * *touchListener for the talk to base button
	 * </p>
	 * 
	 **********************************************************************************************************/
	public boolean onTouch(View v, MotionEvent event)
	{
		// True is returned for press and release and false for every other action.
		boolean flag = true;

		switch (event.getAction())
		{

			case MotionEvent.ACTION_DOWN:
			{
				// Push to talk: pressing the button places the call and releasing it ends the
				// call.
				v.setPressed(true);
				btnTalkToBase.setBackgroundResource(R.drawable.talk_to_base_hover);

				if (!labelView.toString().equalsIgnoreCase(""))
				{

					if (!Utils.isNetWorking(Driver_Request_JobActivity.this))
					{
						Utils.getAlertDialog(this, "No INTERNET CONNECTION", new Handler()).show();
					}
					else
					{
						initiateCall();
					}
					
				}
				break;

			}
			case MotionEvent.ACTION_UP:
			{
				btnTalkToBase.setBackgroundResource(R.drawable.talk_to_base);

				// call is set only when initiateCall created one.
				if (!labelView.toString().equalsIgnoreCase("") && call != null)
				{

					try
					{
						call.endCall();
					}
					catch (SipException se)
					{
						Log.d("WalkieTalkieActivity/onOptionsItemSelected", "Error ending call.", se);
					}
					// close runs even when endCall threw, so the call's resources are released
					// either way.
					call.close();

				}
				break;
			}
			default:
				flag = false;
				break;
		}

		return flag;
	}

	/**
	 * This method is controlling the events for method when this activity is
	 * resuming.
	 */

	protected void onResume()
	{
		System.gc();
		// Accepted ids and the JobList singleton start empty each time the screen comes back.
		mArrayList.clear();
		JobList.getInstance().clear();
		super.onResume();
		// All booking option flags are reset to "" on each resume.
		Utils.setMinor_child(preferences, "");
		Utils.setFlag_Vocher(preferences, "");
		Utils.setFlag_ApplePay(preferences, "");
		Utils.setFlag_Cats(preferences, "");
		Utils.setFlag_Dogs(preferences, "");
		Utils.setFlag_Smoke(preferences, "");
		Utils.setFlag_VisaCardType(preferences, "");
		Utils.setFlag_AmericanCardType(preferences, "");
		Utils.setFlag_MasterCardType(preferences, "");
		Utils.setFlag_DiscoverCardType(preferences, "");
		Utils.setFlag_CarType(preferences, "");
		Utils.setFlag_DType(preferences, "");
		Utils.setFlag_SedanCarType(preferences, "");
		Utils.setFlag_SUVCarType(preferences, "");
		Utils.setFlag_MinivanCarType(preferences, "");
		Utils.setFlag_LuxurySUVCarType(preferences, "");
		Utils.setFlag_LuxuryCarType(preferences, "");
		Utils.setFlag_AccessRideCarType(preferences, "");
		Utils.setFlag_AnyCarType(preferences, "");

		// The notice shows when the admin request type is "passanger"; the first test always holds
		// when the second one does.
		if (!Utils.getAdminRequestType(preferences).equals("driver") && Utils.getAdminRequestType(preferences).equals("passanger"))
		{
			disabledtext.setVisibility(View.VISIBLE);
		}
	
		getGPS_Status();
	
		// Starts the job list service again with a Messenger bound to this instance's
		// handler_service.
		start_service();
		// Fills address in the background; until it is done address stays "", and key up shows
		// "Address not available.".
		getAddress getadd = new getAddress(Driver_Request_JobActivity.this, currentLongitude, currentLatitude);
		getadd.start();
		// The stored toggle "0" shows the off image and stops the auto-accept chain; "1" shows the
		// on image and starts the chain unless it runs already. An empty or other value leaves both
		// as they are.
		if (!Utils.getAutoRequestToggle(preferences).equalsIgnoreCase(""))
		{
			if (Utils.getAutoRequestToggle(preferences).equalsIgnoreCase("0"))
			{
				toggle_send_request1.setVisibility(View.GONE);
				toggle_send_request.setVisibility(View.VISIBLE);
				if (chekbox_status)
				{
					handler1.removeCallbacksAndMessages(null);
					chekbox_status = false;
				}

			}
			else if (Utils.getAutoRequestToggle(preferences).equalsIgnoreCase("1"))
			{

				toggle_send_request1.setVisibility(View.VISIBLE);
				toggle_send_request.setVisibility(View.GONE);
				if (!chekbox_status)
				{
					chekbox_status = true;
					// post runs the first pass at once; each pass then schedules the next one.
					handler1.post(new AutoRequestOn());
				}
			}
		}
		// Pairs with the disable step in onPause and onDestroy.
		getPackageManager().setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

	}

	/**
	 * Each run sets the flag, offers every listed job through Accept_Request_Automatically and
	 * posts a fresh instance 10 000 ms later. The chain stops only when handler1's callbacks are
	 * removed: by the on switch, logout, back, onDestroy, or onResume finding toggle "0".
	 */
	class AutoRequestOn implements Runnable
	{

		@Override
		public void run()
		{
			chekbox_status = true;
			Accept_Request_Automatically();
			handler1.postDelayed(new AutoRequestOn(), 10000);
		}
	}

	/**
	 * This method is controlling the events for method when this activity is
	 * pausing.
	 */

	protected void onPause()
	{
		super.onPause();
		System.gc();

		// The job list service runs only while the screen is shown; onResume starts it again.
		if (isMyServiceRunning())
		{
			stopService(intent);
		}

		getPackageManager().setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		Log.i("DISABLE", "SERVICE_DISABLE");
	}

	/**
	 * The last Intent built by start_service; onPause stops the service through it.
	 */
	Intent	intent;


	public void start_service()
	{

		// The service gets a Messenger around handler_service in order to report new job data.
		intent = new Intent(Driver_Request_JobActivity.this, Get_JobListService.class);
		Messenger messenger = new Messenger(handler_service);
		intent.putExtra("messenger", messenger);
		if (!isMyServiceRunning())
		{
			startService(intent);
		}
		else
		{
			// If the service is already running it is stopped and started again, so it runs with
			// this intent and its messenger.
			stopService(intent);
			startService(intent);
		}

	}

	/**
	 * <p>
	 * this method is check service is running or not
	 * </p>
	 */

	private boolean isMyServiceRunning()
	{
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// Looks the service up by its fully qualified class name among the running services;
		// Integer.MAX_VALUE asks for the whole list.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
		{
			if ("com.torvira.serviceIntervalCall.Get_JobListService".equals(service.service.getClassName()))
			{
				return true;
			}
		}
		return false;
	}

	public void ReleaseMemory()
	{
		PackageManager pm = getPackageManager();
		// Looks by reflection for a method named freeStorage on the PackageManager class, calls
		// the first match with 0 and null, and stops there; any failure is ignored.
		Method[] methods = pm.getClass().getDeclaredMethods();
		for (Method m : methods)
		{
			if (m.getName().equals("freeStorage"))
			{
				try
				{
					long desiredFreeStorage = 0;
					m.invoke(pm, desiredFreeStorage, null);
				}
				catch (Exception e)
				{
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.logout:
			{
				// Short click sound; the completion listener releases the player once it has
				// played.
				mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.button);
				if (mediaPlayer != null)
				{
					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
					{
						public void onCompletion(MediaPlayer mp)
						{
							mp.release();
						}
					});
				}
				if (mediaPlayer != null)
				{
					mediaPlayer.start();
				}
				// Logout stops the three services, clears the auto-request time, stores toggle "0"
				// and stops the chain before the logout request is sent. The screen only closes
				// when handler case 5 gets "Logged out successfully".
				stopService(new Intent(getApplicationContext(), Driver_current_location_service.class));
				stopService(new Intent(getApplicationContext(), Get_Admin_Setting_Service.class));
				stopService(new Intent(this, Get_JobListService.class));
				Utils.setSettingsAutoRequestTime(preferences, "");
				Utils.setAutoRequestToggle(preferences, "0");
				handler1.removeCallbacksAndMessages(null);
				Logout_User();
			}
				break;
			case R.id.btn_bzy:
			{
				Availale_busy_Function();
			}
				break;

			case R.id.btn_panic:
			{
				mIntent = new Intent(Driver_Request_JobActivity.this, EmergencyPanic.class);
				startActivity(mIntent);
			}
				break;
			case R.id.btnSettings:
			{
				mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.button);
				if (mediaPlayer != null)
				{
					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
					{
						public void onCompletion(MediaPlayer mp)
						{
							mp.release();
						}
					});
				}
				if (mediaPlayer != null)
				{
					mediaPlayer.start();
				}
				mIntent = new Intent(Driver_Request_JobActivity.this, DriverSettings.class);
				startActivity(mIntent);
			}
				break;

			// The off switch asks for the auto-request time; onActivityResult turns it on.
			case R.id.toggle_send_request:
			{
				mIntent = new Intent(Driver_Request_JobActivity.this, AutoRequst.class);
				startActivityForResult(mIntent, 999);
			}
				break;
			case R.id.toggle_send_request1:
			{
				// Turns auto request off: clears the stored toggle and time, shows the off image
				// and stops the chain.
				Utils.setAutoRequestToggle(preferences, "0");
				Utils.setSettingsAutoRequestTime(preferences, "");
				toggle_send_request1.setVisibility(View.GONE);
				toggle_send_request.setVisibility(View.VISIBLE);
				handler1.removeCallbacksAndMessages(null);
				chekbox_status = false;
			}
				break;

			case R.id.key_up:
			{
				// Plays the accept sound and then posts the key up request.
				MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.accept);
				mediaPlayer.start();
				key_up_Functionality();
			}
				break;
		}
	}

	/**
	 * This method is controlling the events after calling the activity while
	 * going another.
	 */

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 999 carries AUTO_REQUEST_TIME back, stored where DriverSettings keeps it,
		// and turns auto request on. Other codes and non-OK results are ignored.
		if (requestCode == 999)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				strTime = data.getStringExtra("AUTO_REQUEST_TIME");
				Utils.setSettingsAutoRequestTime(preferences, strTime);
				// Only the toggle is stored here; onResume runs after this method and sees "1", so
				// it shows the on image and starts the chain.
				Utils.setAutoRequestToggle(preferences, "1");

			}

		}
	}

	TimerTask mTimerTask;

	/**
	 * Toggles the busy/available button. When the driver becomes available the
	 * job list service is started, otherwise it is stopped.
	 */
	public void Availale_busy_Function()
	{
		// The button's own text holds the state: "Busy" turns into "Available" and starts the
		// service, "Available" turns into "Busy" and stops it, and any other text changes nothing.
		if (btn_bzy.getText().toString().trim().equals("Busy"))
		{
			btn_bzy.setText("Available");
			btn_bzy.setTypeface(Utils.getAvailableFont(getApplicationContext()));
			Utils.set_bzy_available_value(preferences, true);
			start_service();

		}
		else if (btn_bzy.getText().toString().trim().equals("Available"))
		{
			btn_bzy.setText("Busy");
			btn_bzy.setTypeface(Utils.getAvailableFont(getApplicationContext()));

			Utils.set_bzy_available_value(preferences, false);
			Utils.printLocCat(TAG, "Value of chk availability" + Utils.get_bzy_available_value(preferences));

			stopService(new Intent(Driver_Request_JobActivity.this, Get_JobListService.class));
		}
	}

	public void key_up_Functionality()
	{
		// address is written by the getAddress thread that onResume starts, so a key up pressed
		// before the lookup finishes shows the alert.
		if (address == null || address.equals(""))
		{

			Utils.getAlertDialog(Driver_Request_JobActivity.this, "Address not available.", new Handler()).show();
		}
		else
		{
			if (!Utils.isNetWorking(getApplicationContext()))
			{
				Utils.getAlertDialog(Driver_Request_JobActivity.this, "No INTERNET CONNECTION", new Handler()).show();
			}
			else
			{
				try
				{
					JSONObject JsonObject = new JSONObject();
					// Uses the first PersonaInformation entry; if that list is empty the call
					// throws, the catch below swallows it and nothing is sent.
					JsonObject.put("driverid", PersonaInformation.getInstance().get(0).getTaxi_driver_info_id());
					JsonObject.put("domainid", "39");
					JsonObject.put("current_latitude", GetCoordinates.getLatitude(preferences));
					JsonObject.put("current_longitude", GetCoordinates.getLongitude(preferences));
					JsonObject.put("realaddress", address);
					JsonObject.put("driver_number", PersonaInformation.getInstance().get(0).getDriver_number());
					// Page id 6 routes the reply to handler case 6.
					RestApiCallPost apiCallPost = new RestApiCallPost(Constants.KEY_UP, Driver_Request_JobActivity.this, JsonObject, 6);
					apiCallPost.start();
					apiCallPost.setName("DRIVER_REQUEST_JOB");
				}
				catch (Exception e)
				{

				}
			}
		}

	}

	/**
	 * This method is used Logging out from the Application.
	 */

	public void Logout_User()
	{
		if (!Utils.isNetWorking(getApplicationContext()))
		{
			Utils.getAlertDialog(Driver_Request_JobActivity.this, "No INTERNET CONNECTION", new Handler()).show();
		}
		else
		{
			try
			{
				JSONObject JsonObject = new JSONObject();
				JsonObject.put("user_id", Utils.getDriver_id_Accept(preferences));
				JsonObject.put("usertype", "driver");
				// Page id 5 routes the reply to handler case 5, which decides whether to leave the
				// screen.
				RestApiCallPost apiCallPost = new RestApiCallPost(Constants.LOGOUT_USER, Driver_Request_JobActivity.this, JsonObject, 5);
				apiCallPost.start();
			}
			catch (Exception e)
			{

			}
		}

	}

	/**
	 * This method handles the responses of the server calls.
	 */
	@Override
	public void onResponse(String response, int pageId)
	{
		// The reply is stored before the message is sent, because handler reads this field rather
		// than the message. handler was created on the main thread, so its parsing and list
		// updates run there whatever thread calls this method.
		this.response = response;

		Utils.dismissDialog(dialog);
		Log.e(TAG, "Driver Request_job list" + response);
		// Ids 1 to 7, 9 and 10 are forwarded; any other id is dropped here, and id 2 has no case
		// in handler.
		switch (pageId)
		{
		
			//for response accept driver
			case 1:
			{
				handler.sendEmptyMessage(pageId);
				
			}
				break;
			case 2:
			{
				handler.sendEmptyMessage(pageId);
			}
				break;
			case 3:
			{
				handler.sendEmptyMessage(pageId);
			}
				break;
			//for response of un accept driver 
			case 4:
			{
				handler.sendEmptyMessage(pageId);
			}
				break;
			//for response of logout 
			case 5:
			{

				handler.sendEmptyMessage(pageId);
			}
				break;
			//for response of key up
			case 6:
			{

				Utils.printLocCatValue(TAG, "Key Up Response", response);
				handler.sendEmptyMessage(pageId);
			}
				break;
			case 7:
			{
				handler.sendEmptyMessage(pageId);
			}
				break;
			case 9:
			{
				handler.sendEmptyMessage(pageId);
			}
	
				break;
			case 10:
			{
				handler.sendEmptyMessage(pageId);
			}
	
				break;
				
		}
	}

	/**
	 * This method is called when a server call fails.
	 */
	@Override
	public void onError(String error)
	{

	}

	/**
	 * this method is initialize the sip manager
	 */
	public void initializeManager()
	{
		if (manager == null)
		{
			// An existing manager is reused; SipManager.newInstance gives null on devices without
			// SIP support, and initializeLocalProfile then returns at once.
			manager = SipManager.newInstance(this);
		}

		initializeLocalProfile();
	}

	/* createing the local SIP profile. */
	public void initializeLocalProfile()
	{
		if (manager == null)
		{
			return;
		}

		if (me != null)
		{
			// Any previous profile is closed before a new one is opened.
			closeLocalProfile();
		}

		// A profile is built only when the stored user name, password and domain are all
		// non-empty; otherwise me keeps its earlier value.
		if (!Utils.getSipUserName(preferences).equalsIgnoreCase(""))
		{
			if (!Utils.getSipPassword(preferences).equalsIgnoreCase(""))
			{
				if (!Utils.getSipDomain(preferences).equalsIgnoreCase(""))
				{

					strSipUserName = Utils.getSipUserName(preferences);

					strSipPassword = Utils.getSipPassword(preferences);

					strSipDomain = Utils.getSipDomain(preferences);

					try
					{
						SipProfile.Builder builder = new SipProfile.Builder(strSipUserName, strSipDomain);
						builder.setPassword(strSipPassword);
						me = builder.build();
						Intent i = new Intent();
						i.setAction("android.SipDemo.INCOMING_CALL");
						// Incoming calls are delivered as a broadcast with the INCOMING_CALL
						// action that callReceiver was registered for in onCreate.
						PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, Intent.FILL_IN_DATA);

						manager.open(me, pi, null);

						// The registration stages are reported in labelView through updateStatus.
						manager.setRegistrationListener(me.getUriString(), new SipRegistrationListener()
						{
							public void onRegistering(String localProfileUri)
							{
								updateStatus("Connecting to WalkieTalks.com");
							}

							public void onRegistrationDone(String localProfileUri, long expiryTime)
							{
								updateStatus("Ready");
							}

							public void onRegistrationFailed(String localProfileUri, int errorCode, String errorMessage)
							{
								updateStatus("Registration failed.");
							}
						});
					}
					catch (ParseException pe)
					{
						updateStatus("Connection Error.");
					}
					catch (SipException se)
					{
						updateStatus("Connection error.");
					}
				}

			}
		}
	}

	/**
	 * this method is used to close the profile.
	 */
	public void closeLocalProfile()
	{
		if (manager == null)
		{
			return;
		}
		try
		{
			if (me != null)
			{
				manager.close(me.getUriString());
			}
		}
		catch (Exception ee)
		{
			Log.d("WalkieTalkieActivity/onDestroy", "Failed to close local profile.", ee);
		}
	}

	/**
	 * this method is used to initialize the sip call
	 */
	public void initiateCall()
	{

		if (!Utils.getSipExtension(preferences).equalsIgnoreCase(""))
		{

			// The callee is extension@domain, so extension "101" with domain "host" gives
			// "101@host"; with no stored extension, sipAddress keeps its previous value.
			sipAddress = Utils.getSipExtension(preferences) + "@" + Utils.getSipDomain(preferences);

			Log.i("CALL_STATUS", sipAddress);

			updateStatus(sipAddress);
		}

		try
		{

			SipAudioCall.Listener listener = new SipAudioCall.Listener()
			{
				@Override
				public void onCallEstablished(SipAudioCall call)
				{
					// When the call is up, audio starts with the speaker on and the mute state
					// toggled.
					call.startAudio();
					call.setSpeakerMode(true);
					call.toggleMute();
					updateStatus1(call);
					try
					{
						call.answerCall(10);
					}
					catch (SipException e)
					{
						e.printStackTrace();
					}
				}

				@Override
				public void onCallEnded(SipAudioCall call)
				{
					updateStatus("Ready.");
				}
			};

			if (!sipAddress.equalsIgnoreCase(""))
			{
				// 10 is the timeout in seconds for the call setup.
				call = manager.makeAudioCall(me.getUriString(), sipAddress, listener, 10);
			}
		}
		catch (Exception e)
		{
			// On any failure the local profile is closed, and so is the call if one was made.
			Log.i("WalkieTalkieActivity/InitiateCall", "Error when trying to close manager.", e);
			if (me != null)
			{
				try
				{
					manager.close(me.getUriString());
				}
				catch (Exception ee)
				{
					Log.i("WalkieTalkieActivity/InitiateCall", "Error when trying to close manager.", ee);
					ee.printStackTrace();
				}
			}
			if (call != null)
			{
				call.close();
			}
		}
	}

	/**
	 * this method is used to update the status of the sip call
	 */
	public void updateStatus(final String status)
	{

		// Make sure UI changes fire on the UI thread.
		this.runOnUiThread(new Runnable()
		{
			// Sets the label text and installs a fresh mHandler, so the hide message from the
			// onCreate timer goes to whichever instance is current when it fires.
			public void run()
			{
				
				labelView.setText(status);
				mHandler = new Handler()
				{
					@Override
					public void handleMessage(Message msg)
					{
						super.handleMessage(msg);
						if (msg.what == 1)
						{
							labelView.setVisibility(View.GONE);
						}
					}

				};
			}
		});
	}

	/**
	 * this method is used to update the status of the sip call
	 */
	public void updateStatus1(SipAudioCall call)
	{
		String useName = call.getPeerProfile().getDisplayName();
		if (useName == null || !useName.equalsIgnoreCase("") || !useName.equalsIgnoreCase("null"))
		{
			useName = call.getPeerProfile().getUserName();
			// The label shows the peer as user name@domain.
			updateStatus(useName + "@" + call.getPeerProfile().getSipDomain());
		}

	}

	/**
	 * This method is used to Automatic response to the Incoming Job Requests
	 * according to the Time Interval.
	 */
	public void Accept_Request_Automatically()
	{
		// A task is started only when at least one job is listed.
		if (Different_Job_List.getInstance().size() > 0)
		{
			BackGroundTask task = new BackGroundTask(Driver_Request_JobActivity.this);
			task.execute();
		}
	}

	/**
	 * doInBackground does nothing, so all the work happens in onPostExecute on the main thread.
	 */
	public class BackGroundTask extends AsyncTask<Void, Void, Void>
	{
		public ProgressDialog	dialog;
		String					displayDialog	= "display";

		public BackGroundTask(Driver_Request_JobActivity actvity)
		{
			context = actvity;
		}

		private Driver_Request_JobActivity	context;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params)
		{

			return null;
		}

		@Override
		protected void onPostExecute(final Void result)
		{
			super.onPostExecute(result);
			for (int i = 0; i < Different_Job_List.getInstance().size(); i++)
			{
				// One Accept_notification_Dialog per listed job, built with its id, the "display"
				// mode and the requested car.
				new Accept_notification_Dialog(Driver_Request_JobActivity.this, Different_Job_List.getInstance().get(i).getId(), displayDialog,
						Different_Job_List.getInstance().get(i).getRequestedcar());
				if (jon_list_Adapter != null)
				{
					jon_list_Adapter.notifyDataSetChanged();
				}
			}
			// The list is emptied after the dialogs are built, so each job is offered once per
			// pass.
			Different_Job_List.getInstance().clear();
			if (jon_list_Adapter != null)
			{
				jon_list_Adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * This OnClick Event will run when the back key pressed.
	 */

	public void onBackPressed()
	{
		super.onBackPressed();
		// Leaving by back stops the auto-request chain and the three services that logout also
		// stops.
		handler1.removeCallbacksAndMessages(null);

		stopService(new Intent(getApplicationContext(), Driver_current_location_service.class));
		stopService(new Intent(getApplicationContext(), Get_Admin_Setting_Service.class));

		stopService(new Intent(Driver_Request_JobActivity.this, Get_JobListService.class));

	}

	/**
	 * Handles the replies onResponse routes here by page id: accept (1), un-accept (4), logout (5),
	 * key up (6) and the other job ids.
	 */
	Handler	handler	= new Handler()
					{
						public void handleMessage(Message msg)
						{

							switch (msg.what)
							{
								case 3:
								{
									try
									{
										// Cases 3, 7, 9 and 10 refresh the list only when both
										// message and status are "Success"; a position that is not
										// a number throws into the catch and skips the refresh.
										JSONObject mObject = new JSONObject(response);
										Log.i("RESPONSE_ASSIGNEE_DRIVER", response);
										final String strMessage = mObject.getString("message");

										final String strStatus = mObject.getString("status");
										if (strMessage.equalsIgnoreCase("Success") && strStatus.equalsIgnoreCase("Success"))
										{

											final String strPosition = mObject.getString("position");
											int position = Integer.parseInt(strPosition);

											try
											{
												jon_list_Adapter.notifyDataSetChanged();
												
											}
											catch (Exception e)
											{
												e.printStackTrace();
											}

										}
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}
								}
								break;
								// Accept Driver
								case 1:
								{
									try
									{
										// The accept reply carries its result in "data": "Success"
										// refreshes the list, and any other value is shown as a
										// toast.
										JSONObject mObject = new JSONObject(response);
										strMessage = mObject.getString("data");
										if (strMessage.equalsIgnoreCase("Success"))
										{

											try
											{
												jon_list_Adapter.notifyDataSetChanged();
											}
											catch (Exception e)
											{
												e.printStackTrace();
											}

										}
										else
										{
											Toast.makeText(getApplicationContext(), strMessage, Toast.LENGTH_SHORT).show();
										}
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}
								}
								break;

								case 4:
								{
									try
									{
										JSONObject mObject = new JSONObject(response);
										String strMessage = mObject.getString("message");
										// Reads a key named "Success"; if it is missing, getString
										// throws and the catch logs it.
										String strStatus = mObject.getString("Success");
										if (strMessage.equalsIgnoreCase("Success"))
										{
											strStatus.equalsIgnoreCase("Success");
										}
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}
								}
									break;

								case 9:
								{
									try
									{
										JSONObject mObject = new JSONObject(response);
										Log.i("RESPONSE_ASSIGNEE_DRIVER", response);
										final String strMessage = mObject.getString("message");

										final String strStatus = mObject.getString("status");
										if (strMessage.equalsIgnoreCase("Success") && strStatus.equalsIgnoreCase("Success"))
										{

											final String strPosition = mObject.getString("position");
											int position = Integer.parseInt(strPosition);

											try
											{
												jon_list_Adapter.notifyDataSetChanged();
												
											}
											catch (Exception e)
											{
												e.printStackTrace();
											}

										}
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}
								}
									break;
								case 10:
								{
									try
									{
										JSONObject mObject = new JSONObject(response);
										Log.i("RESPONSE_ASSIGNEE_DRIVER", response);
										final String strMessage = mObject.getString("message");

										final String strStatus = mObject.getString("status");
										if (strMessage.equalsIgnoreCase("Success") && strStatus.equalsIgnoreCase("Success"))
										{

											final String strPosition = mObject.getString("position");
											int position = Integer.parseInt(strPosition);

											try
											{
												jon_list_Adapter.notifyDataSetChanged();
												
											}
											catch (Exception e)
											{
												e.printStackTrace();
											}

										}
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}
								}
									break;
								case 7:
								{
									try
									{
										JSONObject mObject = new JSONObject(response);
										final String strMessage = mObject.getString("message");

										final String strStatus = mObject.getString("status");
										if (strMessage.equalsIgnoreCase("Success") && strStatus.equalsIgnoreCase("Success"))
										{

											final String strPosition = mObject.getString("position");
											int position = Integer.parseInt(strPosition);

											try
											{
												jon_list_Adapter.notifyDataSetChanged();
												
											}
											catch (Exception e)
											{
												e.printStackTrace();
											}

										}
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}

								}
									break;
								case 5:
								try
								{
									JSONObject mObject = new JSONObject(response);
									String strMessage = mObject.getString("message");

									// Only this exact text closes the screen and opens
									// LoginActivity; any other message shows an alert, and a parse
									// error does nothing.
									if (strMessage.equals("Logged out successfully"))
									{

										finish();
										Intent driverLocation = new Intent(getApplicationContext(), LoginActivity.class);
										startActivity(driverLocation);
									}
									else
									{
										Utils.getAlertDialog(Driver_Request_JobActivity.this, "Please Try Later.", new Handler()).show();
									}

								}
								catch (Exception e)
								{
								}
								break;
								case 6:
								{
									try
									{
										JSONObject mObject = new JSONObject(response);
										String strMessage = mObject.getString("data");
										if (strMessage.equals("Success"))
										{

										}

									}
									catch (Exception e)
									{
									}
									break;

								}
							}
						}
					};

	/**
	 * Binds rows over the list given at construction, which handler_service passes as the
	 * Different_Job_List singleton. The click handlers index that singleton directly by row
	 * position, so both must stay the same list.
	 */
	public class Different_Job_List_Adapter extends BaseAdapter
	{
		private ArrayList<job_List>	taxis				= null;
		private Context				context				= null;
		private String				response;
		private String				strJobListStatus;
		private String				strdistance_in_sec;
		public int					joblistPopup;
		public int					joblistTimeServer;
		ViewHolder					viewHolder			= null;
		private Driver_Request_JobActivity	object;

		/** Different_Job_List_Adapter constructor */
		public Different_Job_List_Adapter(Context context, ArrayList<job_List> taxiList, Driver_Request_JobActivity JobActivity)
		{
			taxis = taxiList;
			this.context = context;
			this.object = JobActivity;

		}

		@Override
		public int getCount()
		{

			return taxis.size();
		}

		@Override
		public Object getItem(int position)
		{
			return taxis.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			View vi = convertView;

			// dropcreatejobstable closes the database in onCreate, so the first row to be drawn
			// opens it again.
			if (!mDatabaseMethod.mSqLiteDatabase.isOpen())
			{
				mDatabaseMethod.open();
			}

			// Each row keeps its own holder, so the click handlers below act on the clicked row.
			final ViewHolder viewHolder;
			// A new row inflates the layout and stores its holder as the view's tag; a recycled
			// row reuses the holder it already has.
			if (vi == null)
			{
				vi = getLayoutInflater().inflate(R.layout.screen_bottom_driver_joblist, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.pickupaddress = (TextView) vi.findViewById(R.id.pickupaddress);
				viewHolder.between_address = (TextView) vi.findViewById(R.id.between_address);
				viewHolder.time = (TextView) vi.findViewById(R.id.time);
				viewHolder.nopassenger = (TextView) vi.findViewById(R.id.nopassenger);
				viewHolder.timetoreach = (TextView) vi.findViewById(R.id.duration);
				viewHolder.requestJob = (Button) vi.findViewById(R.id.btn_accept);
				viewHolder.btnUnaccept = (Button) vi.findViewById(R.id.btnUnaccept);
				viewHolder.btnCross = (Button) vi.findViewById(R.id.btn_reject);
				vi.setTag(viewHolder);
			}
			else
			{
				viewHolder = (ViewHolder) vi.getTag();
			}
			job_List job = taxis.get(position);
			viewHolder.pickupaddress.setText(job.getPickupaddress());
			viewHolder.between_address.setText(job.getPickupbetween());
			viewHolder.time.setText(job.getPickuptime());
			viewHolder.nopassenger.setText(job.getNoofpassanger());
			viewHolder.timetoreach.setText(job.getTimetoreach());
			// A job accepted on this device (local status "0") offers un-accept instead of accept.
			boolean accepted = "0".equals(job.getJobStatusLocal());
			viewHolder.requestJob.setVisibility(accepted ? View.GONE : View.VISIBLE);
			viewHolder.btnUnaccept.setVisibility(accepted ? View.VISIBLE : View.GONE);
			// Row positions are stored in the button tags, so a click on a recycled row reads that
			// row's current position.
			viewHolder.requestJob.setTag(position);
			viewHolder.btnUnaccept.setTag(position);
			viewHolder.btnCross.setTag(position);

			viewHolder.requestJob.setOnClickListener(new View.OnClickListener()
			{

				public void onClick(View v)
				{
					mediaPlayer = MediaPlayer.create(context, R.raw.accept);
					if (mediaPlayer != null)
					{
						mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
						{
							public void onCompletion(MediaPlayer mp)
							{
								mp.release();
							}
						});
					}
					if (mediaPlayer != null)
					{
						mediaPlayer.start();
					}

					try
					{
						// Accept records the job id, swaps the buttons, marks the job "0", saves
						// it as the accepted job and posts the accept request with page id 1.
						int position = (Integer) v.getTag();
						
						mArrayList.add(Different_Job_List.getInstance().get(position).getId().toString());
						viewHolder.requestJob.setVisibility(View.GONE);
						viewHolder.btnUnaccept.setVisibility(View.VISIBLE);
						Utils.printLocCat("Driver job list adapter", "Index of accept button" + position);
						if (position >= 0)
						{
							pos = position;
							Different_Job_List.getInstance().get(position).setJobStatusLocal("0");
							Utils.setFlag_AcceptedJob(preferences, Different_Job_List.getInstance().get(position));
						
							try
							{
								JSONObject JsonObject = new JSONObject();
								JsonObject.put("pid", Different_Job_List.getInstance().get(position).getId().toString());
								JsonObject.put("current_latitude", GetCoordinates.getLatitude(preferences));
								JsonObject.put("current_longitude", GetCoordinates.getLongitude(preferences));
								JsonObject.put("driverid", Utils.getDriver_id_Accept(preferences));
								JsonObject.put("domainid", "39");
								JsonObject.put("realaddress", "");
								JsonObject.put("taxitype", Different_Job_List.getInstance().get(position).getRequestedcar().toString());
								JsonObject.put("driver_number", PersonaInformation.getInstance().get(0).getDriver_number());
								RestApiCallPost apiCallPost = new RestApiCallPost(Constants.ACCEPT_DRIVER, Driver_Request_JobActivity.this,
										JsonObject, 1);
								apiCallPost.start();
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
							jon_list_Adapter.notifyDataSetChanged();

						}

						jon_list_Adapter.notifyDataSetChanged();

					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					finally
					{
						jon_list_Adapter.notifyDataSetChanged();
					}
				}
			});

			viewHolder.btnUnaccept.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Un-accept marks the job "1", removes its id from mArrayList, swaps the
					// buttons back and posts the un-accept request with page id 4.
					int position = (Integer) v.getTag();
					try
					{

						mediaPlayer = MediaPlayer.create(context, R.raw.unaccept);
						if (mediaPlayer != null)
						{
							mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
							{
								public void onCompletion(MediaPlayer mp)
								{
									mp.release();
								}
							});
						}
						if (mediaPlayer != null)
						{
							mediaPlayer.start();
						}
						Different_Job_List.getInstance().get(position).setJobStatusLocal("1");
					
						if (Different_Job_List.getInstance().size() > position)
						{
							if (mArrayList.contains(Different_Job_List.getInstance().get(position).getId()))
							{
								mArrayList.remove(Different_Job_List.getInstance().get(position).getId());

							}
						}
						viewHolder.requestJob.setVisibility(View.VISIBLE);
						viewHolder.btnUnaccept.setVisibility(View.GONE);

						if (mediaPlayer != null)
						{
							mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
							{
								public void onCompletion(MediaPlayer mp)
								{
									mp.release();
								}
							});
						}
						if (mediaPlayer != null)
						{
							mediaPlayer.start();
						}

						JSONObject JsonObject = new JSONObject();
						JsonObject.put("driverid", Utils.getDriver_id_Accept(preferences));
						JsonObject.put("id", Different_Job_List.getInstance().get(position).getId().toString());

						RestApiCallPost apiCallPost = new RestApiCallPost(Constants.UN_ACCEPT, Driver_Request_JobActivity.this, JsonObject, 4);
						apiCallPost.start();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

				}
			});
			viewHolder.btnCross.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{

						mediaPlayer = MediaPlayer.create(context, R.raw.beep_reject);
						if (mediaPlayer != null)
						{
							mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
							{
								public void onCompletion(MediaPlayer mp)
								{
									mp.release();
								}
							});
						}
						if (mediaPlayer != null)
						{
							mediaPlayer.start();
						}
						int position = (Integer) v.getTag();
						// The id goes into the ArraylistRemove singleton before the job leaves the
						// list. Later rows move up by one: removing row 2 of 5 turns old row 3
						// into row 2, and notifyDataSetChanged rebinds their tags.
						ArraylistRemove.getInstance().add(Different_Job_List.getInstance().get(position).getId().toString());

						Different_Job_List.getInstance().remove(position);

						notifyDataSetChanged();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

				}
			});

			return vi;
		}

	}

	/**
	 * getView fills only pickupaddress, between_address, time, nopassenger, timetoreach and the
	 * three buttons.
	 */
	public class ViewHolder
	{
		public Button		btnUnaccept;
		public ImageView	imageCars;
		public ImageView	imageChild;
		public ImageView	imageDog;
		public ImageView	imagePet;
		public ImageView	imageSmoke;
		public ImageView	imageVocher;
		public ImageView	imageDType;
		private TextView	pickupaddress;
		private TextView	between;
		private TextView	between_address;
		private TextView	time;
		private TextView	passenger;
		private TextView	timetoreach;
		private TextView	nopassenger;
		public LinearLayout	relative_animation;
		public Button		requestJob;
		public Button		btnCross;
		private TextView	txtStatusType;
		public ImageView	imageApplePay;
		public ImageView	imageCard;

	}

	/**
	 * Any message from the service, whatever its what value, leads to the same refresh.
	 */
	Handler	handler_service	= new Handler()
							{
								@Override
								public void handleMessage(Message msg)
								{

									runOnUiThread(new Runnable()
									{

										/**
										 * Refreshes the job list after the
										 * service has delivered new data.
										 */
										@Override
										public void run()
										{

											listdriver_invites.destroyDrawingCache();

											System.gc();

											// Every refresh runs the freeStorage call through
											// ReleaseMemory.
											ReleaseMemory();

											if (jon_list_Adapter != null)
											{

												System.out.println("jon_list_Adapter size" + jon_list_Adapter.getCount());

											}

											// strTime is given the stored auto-request time, or ""
											// when none is stored.
											if (!Utils.getSettingsAutoRequestTime(preferences).equalsIgnoreCase(""))
											{
												strTime = Utils.getSettingsAutoRequestTime(preferences);
											}
											else
											{
												strTime = "";
											}

											// The first message creates the adapter over the
											// singleton and attaches it; later ones only notify
											// it.
											if (jon_list_Adapter == null)
											{
												Utils.printLocCat(TAG, "Adapter created");
												jon_list_Adapter = new Different_Job_List_Adapter(getApplicationContext(), Different_Job_List.getInstance(),
														Driver_Request_JobActivity.this);
												listdriver_invites.setAdapter(jon_list_Adapter);
												jon_list_Adapter.notifyDataSetChanged();
											}
											else
											{
												Utils.printLocCat(TAG, "NotifyDataset Changed" + Different_Job_List.getInstance().size());
												jon_list_Adapter.notifyDataSetChanged();
											}

										}

									});
								}
							};

	/**
	 * This method is used to get Address According to LATTITUDE and LONGITUDE.
	 * 
	 * 
	 */
	public class getAddress extends Thread
	{

		private Driver_Request_JobActivity	object;
		private Double						longitude;
		private Double						latitude;

		public getAddress(Driver_Request_JobActivity object, Double longitude, Double latitude)
		{
			this.object = object;
			this.longitude = longitude;
			this.latitude = latitude;
		}

		@Override
		public void run()
		{
			// Writes the shared address field that key_up_Functionality checks.
			address = Utils.sendLocationToServerForSecondLocation(longitude, latitude);
		}
	}

	/**
	 * This method is used to for STATUS OF GPS.
	 * 
	 * 
	 */
	public void getGPS_Status()
	{
		LocationManager mLocationManager = null;
		mLocationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		// The GPS state is read only here, which onResume calls, so the icon does not change while
		// the screen stays open.
		boolean statusOfGPS = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

		if (statusOfGPS == true)
		{

			gps_status.setBackgroundDrawable(getResources().getDrawable(R.drawable.gps_on));
		}
		else
		{

			gps_status.setBackgroundDrawable(getResources().getDrawable(R.drawable.gps_off));

		}
	}

	/**
	 * Static and working through the static key_up, which holds the button of the last instance to
	 * run find_Id. It shows the hover image and posts the revert to the normal image;
	 * Long.parseLong("1") * 1000 gives a delay of 1000 ms.
	 */
	public static void chabge_background_key_up(Context context)
	{
		if (context.getResources() != null)
		{

			key_up.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.key_up_hover));

			handler2.postDelayed(new Change_Background_Automatically(context), Long.parseLong("1") * 1000);

		}
	}

	public static class Change_Background_Automatically implements Runnable
	{
		private Context	context;

		public Change_Background_Automatically(Context context)
		{
			this.context = context;
		}

		@Override
		public void run()
		{

			key_up.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.key_up));

		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		System.gc();
		// Stops the auto-request chain so no further pass runs after the screen is gone.
		handler1.removeCallbacksAndMessages(null);
		chekbox_status = false;

		ImageView iv = (ImageView) findViewById(R.id.logout);
		iv.setImageDrawable(null);

		// Pairs with the enable step in onResume.
		getPackageManager().setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		Log.i("DISABLE", "SERVICE_DISABLE");

		// Closes any call and the local profile, then unregisters the two receivers that onCreate
		// registered.
		if (call != null)
		{
			call.close();
		}
		closeLocalProfile();
		if (callReceiver != null)
		{
			this.unregisterReceiver(callReceiver);
		}
		this.unregisterReceiver(headSetReceiver);

		stopService(new Intent(getApplicationContext(), Driver_current_location_service.class));

	}

}
