/*
 * Shows a countdown while a booking waits for a car, polls for an advertisement image and, when
 * the wait runs out, reports the outcome or offers a reserved-job choice. Each server request goes
 * through RestApiCallPost with a request id from 1 to 5; onResponse forwards the body to handler,
 * which acts on it on the main thread according to that id. The countdown length comes from the
 * stored interval string, which get_millis turns into the static millis. onTick keeps millis
 * updated, so onResume or a later instance restarts from the last tick. The static
 * chk_waiting_time flag decides when the full interval is read again: onFinish, onBackPressed and
 * a successful cancel set it, and onCreate clears it after reading.
 */
package com.torvira.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.dialog.Reserved_job_Dialog;
import com.driver.dialog.Save_job_Dialog;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.ImageDownloader;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.FavPassengerNotification;
import com.torvira.highclassdeluxe.FavRejectNotification;
import com.torvira.highclassdeluxe.Favourite_Driver;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides its own cancel button and advert image, onClick handles the button ids of the
 * reserved-job and save-job dialogs, which are created with this activity.
 */
public class Timer_Dialog extends Activity implements RestApiCallListener,View.OnClickListener {
	private Button btnCancel;
	private SharedPreferences preferences;
	private Reserved_job_Dialog reserved_job_dialog;
	private TextView countdown_timer;
	/**
	 * Static, so it is shared by every instance; pause() sets it to true.
	 */
	public static  boolean isShown;
	String favouriteDriver;
	private String response;
	/**
	 * Remaining countdown in milliseconds. Because it is static, it outlives one instance, and a
	 * new Timer_Dialog continues from the last tick unless chk_waiting_time asks for a fresh
	 * interval.
	 */
	private static long millis = 0;
	TimerTaskCountDown timerTaskAutoPause;
	String taxiType, passenger_pickupAddress, selectedTime, passenger_number,
			domain_to_send,  allowChild,  allowSmoke,reservedType,allowPet;
	Save_job_Dialog save_job_dialog;
	private String interval_call;
	/**
	 * True means the next onCreate or onResume reloads millis from the full interval instead of
	 * continuing.
	 */
	private static boolean chk_waiting_time = true;
	/**
	 * Holds only the seconds field of the last tick, 0 to 59 and unpadded, so "1" matches at 1:01
	 * as well as at 0:01.
	 */
	private String remaining_sec = "";
	String nooftaxi;
	private ImageView addvertisement;
	String decrement_time;
	/**
	 * Runs myRunnable, which drives the advertisement polling loop.
	 */
	Handler handler1 = new Handler();

	/**
	 * Runs on the main thread, so UI work on reply bodies is done here. msg.what is the request id
	 * passed through onResponse.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Shared field, overwritten by every reply before the switch reads it.
			response = (String) msg.obj;
			switch (msg.what) {
			// Advertisement reply. It loads the image, keeps its link and schedules the next poll
			// after running_time seconds.
			case 1:		
				String running_time = "";
				try {
					JSONObject jsonObject = new JSONObject(response);
		
					if(jsonObject.has("image_path")){
						String image_path = jsonObject.getString("image_path");
						// Kept for the advert image click handler in onClick.
						link = jsonObject.getString("link");
						running_time = jsonObject.getString("running_time");
						
						// Only spaces are encoded. For example, "ad one.png" becomes
						// "ad%20one.png" before it is appended to the base URL.
						if(image_path.contains(" ")){
							String removed_commas = image_path.replaceAll(" ", "%20");
							ImageDownloader.getInstance().download(Constants.AD_IMAGE_URL + removed_commas , addvertisement);
							  Log.e("Image Path", "=======" + Constants.AD_IMAGE_URL + removed_commas );
						}else{
							ImageDownloader.getInstance().download(Constants.AD_IMAGE_URL + image_path, addvertisement);
							  Log.e("Image Path", "@@@@@@" + Constants.AD_IMAGE_URL + image_path);
						}	
						}
				// Ends polling when the countdown's seconds field reads 1. Otherwise the next
				// advertisement request is scheduled.
				if(remaining_sec.equals("1")){
					handler1.removeCallbacks(myRunnable);
					
				}else{
					// If the reply had no image_path, running_time stays empty, parseInt throws and
					// the polling stops.
					handler1.postDelayed(myRunnable,Integer.parseInt(running_time)*1000);	
				}
					} catch (Exception e) {
				}
			
				break;
			// Reply to update_status_No_Car. If the favourite-driver screen is not showing, a
			// save-job dialog offers to resubmit the booking; if it is showing, the countdown and
			// that dialog are closed and the flag is reset.
			case 2:
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.has("message")) {
						String message = jsonObject.getString("message");
						Utils.printLocCatValue("Message","message No Car Response", message);
						if(!Favourite_Driver.isShown){
						System.out.println("inside");
						save_job_dialog = new Save_job_Dialog(Timer_Dialog.this);
						save_job_dialog.show();
					}
						else{

							timerTaskAutoPause.cancel();
							save_job_dialog.dismiss();
							Favourite_Driver.isShown = false;
					
							
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Reply to the booking resubmission from getDataFromPref. Only a "message" of
			// "Success" stores the new pid and interval.
			case 3:				
				try {
					
					JSONObject JsonObject= new JSONObject(response.toString());
					if(JsonObject.getString("message").equals("Success")){
						String mesage = JsonObject.getString("message");
						Utils.printLocCatValue("Response Message", "Message",mesage);
						Utils.setPassenger_P_Id(preferences, JsonObject.getString("pid"));
						// The next instance's get_millis reads this value to size the new
						// countdown.
						Utils.setPassenger_Interval_Call(JsonObject.getString("intervalcall"));
						
						// A successful resubmission starts a fresh Timer_Dialog for the same booking;
						// since chk_waiting_time is true after onFinish, it reloads the full interval.
						Intent mIntent = new Intent(Timer_Dialog.this,Timer_Dialog.class);
						// Copies all extras, including "which", so the new instance takes the same
						// onCreate branch.
						mIntent.putExtras(getIntent());
						startActivity(mIntent);
					}else{
						Utils.getAlertDialog(Timer_Dialog.this, "No Cars Available Till now.", new Handler()).show();
					}
					
			} catch (Exception e) {
				e.printStackTrace();
			}
			
				break;
			// Reply to Cancel_job. Whatever the body contains, the reserved dialog is closed and
			// the screen finishes.
			case 4:
				reserved_job_dialog.dismiss();
				finish();
				break;
			// Reply to cancelStatus. Only a "status" of "Success" closes the screen; any other
			// reply leaves it open.
			case 5:
				try {
					JSONObject jsonObject = new JSONObject(response);
					String status=jsonObject.getString("status");
					if(status.equals("Success")){
						// As after onBackPressed, the next wait starts from the full interval.
						chk_waiting_time = true;
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which is why it is placed here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(this.getClass().getSimpleName());
		setContentView(R.layout.timer_dialog);
		
		// The intent must carry a "which" extra, or this call fails. With "1", no booking extras
		// are read, reservedType "0" makes onFinish post the no-car status, and an interval of "1"
		// gives a 60000 ms wait when get_millis runs.
		if(getIntent().getExtras().getString("which").equals("1")){
			reservedType = "0";
			Utils.setPassenger_Interval_Call("1");

			
		}else{
			get_intent_data();	
		}
		
		
		
		
		// The first advertisement request goes out 100 ms after creation; later ones are scheduled
		// by handler case 1.
		handler1.postDelayed(myRunnable, Long.parseLong("1")*100);
		countdown_timer = (TextView) findViewById(R.id.countdown_timer);
		addvertisement = (ImageView)findViewById(R.id.addvertisement);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);
		decrement_time = Utils.getPassenger_Interval_Call();
		// Reads the full interval only when a fresh wait is due. Otherwise millis keeps the value
		// left by the previous instance's last tick.
		if (chk_waiting_time) {
			Log.e(" Value of chk_waiting_time", "" + chk_waiting_time);
			get_millis();
			chk_waiting_time = false;
		}

		// Ticks once per second, starting from millis.
		timerTaskAutoPause = new TimerTaskCountDown(millis, 1000);
		timerTaskAutoPause.start();

		// The request builders (cancelStatus, getDataFromPref, update_status_No_Car, Cancel_job)
		// read the stored pid and booking details from here.
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		addvertisement.setOnClickListener(this);
		
	}
	/**
	 * Copies the booking extras into fields. Any exception is ignored, which leaves the remaining
	 * fields null.
	 */
	public void get_intent_data(){
		try {
			 taxiType = getIntent().getStringExtra("taxiType");
			passenger_pickupAddress = getIntent().getStringExtra("passenger_pickupAddress");
			selectedTime = getIntent().getStringExtra("selectedTime");
			passenger_number = getIntent().getStringExtra("passenger_number");
			domain_to_send = getIntent().getStringExtra("domain_to_send");		
			allowPet = getIntent().getStringExtra("allowPet");
			allowChild = getIntent().getStringExtra("allowChild");
			favouriteDriver = getIntent().getStringExtra("favouriteDriver");
			reservedType = getIntent().getStringExtra("reservedType");
			allowSmoke = getIntent().getStringExtra("allowSmoke");
			nooftaxi = getIntent().getStringExtra("nooftaxi");
		} catch (Exception e) {
		}
		
			
	}
	/**
	 * The countdown restarts from the last tick; the interval is read again only when a fresh wait
	 * is due.
	 */
	protected void onResume() {
		super.onResume();
		if (chk_waiting_time) {
			get_millis();
		}
		// onResume also runs right after onCreate, so the timer started there is replaced by one
		// with the same millis. Cancelling first keeps only one timer ticking.
		timerTaskAutoPause.cancel();
		timerTaskAutoPause = new TimerTaskCountDown(millis,1000);
		timerTaskAutoPause.start();

	};
	
	/**
	 * Countdown whose ticks write the shared millis and redraw the mm : ss label.
	 */
	class TimerTaskCountDown extends CountDownTimer {
		
		public TimerTaskCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {
		
						Log.e("On Finished called", "On Finished called");
						// Makes the next wait start from the full interval.
						chk_waiting_time = true;
					
							try {
								// With reservedType "0", the no-car status is posted. Any other
								// value opens the reserved-job dialog. A null reservedType throws,
								// and the catch posts the status and finishes.
								if(reservedType.equals("0")){
									update_status_No_Car();
								}else{
									reserved_job_dialog = new Reserved_job_Dialog(Timer_Dialog.this);
									reserved_job_dialog.show();
								}
							} catch (Exception e) {
								e.printStackTrace();
								update_status_No_Car();
								finish();
							}
												
							// When the favourite-driver screen is up and neither notification
							// screen is visible, it moves to Dialog_No_Driver. Otherwise it only
							// clears the three visibility flags.
							if(Favourite_Driver.isShown){
								
							if(FavPassengerNotification.isVisible == false && FavRejectNotification.isVisible ==false){			
					
							Favourite_Driver.isShown = false;
							Intent mapactivity = new Intent(Timer_Dialog.this, Dialog_No_Driver.class);
							startActivity(mapactivity);
							finish();
							timerTaskAutoPause.cancel();
							}else{
								FavPassengerNotification.isVisible = false;
								Favourite_Driver.isShown = false;
								FavRejectNotification.isVisible = false;
								timerTaskAutoPause.cancel();
								
								
								
						
							}
							}					
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			Log.e("edfcdes", "edfcdes" + millisUntilFinished);
			// Saved so onResume or a new instance resumes from here.
			millis = millisUntilFinished;
			Log.v("seconds remaining: ", "seconds remaining: "
					+ (millisUntilFinished / 60000) % 60
					+ " : " + (millisUntilFinished / 1000) % 60);
			String minutes = String
					.valueOf((millisUntilFinished / 60000) % 60);
			String second = String.valueOf((millisUntilFinished / 1000) % 60);
			if(Integer.parseInt(second) < 10){
			 second = "0"+second;
			}
			if(Integer.parseInt(minutes) < 10){
			 minutes = "0"+minutes;
			}
			remaining_sec = "" + (millisUntilFinished / 1000) % 60;
			countdown_timer.setText(minutes + " : "+ second);

		}
		
	}
	
	
	/**
	 * Shows the save-job dialog and stops the countdown. millis keeps its last tick, so a later
	 * start continues from there.
	 */
	public void pause(){
		Save_job_Dialog start_dialog = new Save_job_Dialog(Timer_Dialog.this);
		isShown = true;
		start_dialog.show();
		timerTaskAutoPause.cancel();
		
	}
	
	
	/**
	 * This method is use to get milliseconds for time duration
	 */

	public void get_millis() {
		if (Utils.getPassenger_Interval_Call() != null) {
			 interval_call = Utils.getPassenger_Interval_Call();	
			 System.out.println("Here: " + interval_call);
			 if (interval_call.contains(":"))
			 {
				 Log.e("Tag", "intervalTime&&&&&&&&&" +interval_call);
				// Only the first two tokens are used.
				StringTokenizer tokens = new StringTokenizer(interval_call, ":");
			    String first = tokens.nextToken();
			    Log.i("first", first);
			    String second = tokens.nextToken(); 
			    Log.i("second", second);
			    millis = (Integer.parseInt(first) * 60000)+(Integer.parseInt(second) * 1000);
			    Log.e("Tag", "millis" +millis);
			 }
			 else{
			 int intervalTime = (int) Math.round(Double.parseDouble(interval_call));
			 Log.e("Tag", "intervalTime&&&&&&&&&" +intervalTime);
			 millis = (intervalTime * 60000);
			 }
			 
		}
	}
	
	/**
	 * Posts an empty JSON body with request id 1. Exceptions are ignored, and then no reply
	 * arrives to schedule the next poll.
	 */
	public void Addvertisement_call(){			
		try {
			JSONObject JsonObject= new JSONObject();	
			RestApiCallPost apiCallPost = new RestApiCallPost(Constants.PASSENGER_ADDVERTISEMENT, Timer_Dialog.this, JsonObject, 1);
			apiCallPost.start();
			
		} catch (Exception e) {
		}
		
	}
	private Runnable myRunnable = new Runnable(){

		public void run() {	
		
			Addvertisement_call();
			
		}
	
		 
		};
		
		
	/**
	 * Passes the body with its request id to the handler, which parses it on the main thread (an
	 * advertisement reply arriving meanwhile can't take another reply's place).
	 */
	@Override
	public void onResponse(String response, int pageId) {
		// The ids are: 1 advertisement, 2 no-car status, 3 booking resubmission, 4 reserved-job
		// cancel, 5 cancel button. Any other id is dropped.
		switch (pageId) {
		case 1:
			Log.e("Timer Dialog", response);
			handler.obtainMessage(pageId, response).sendToTarget();
			break;
		case 2:
			Log.e("Update status 9", response);
			handler.obtainMessage(pageId, response).sendToTarget();
			break;
		case 3:
			Utils.printLocCatValue("Response", "Response of Near By Driver&&&&&&&&&&&&&&&&&", response.toString());
				Log.e("Update status 9", response);
				handler.obtainMessage(pageId, response).sendToTarget();
			break;
		case 4:
			Log.e("Cancel Job", response);
			handler.obtainMessage(pageId, response).sendToTarget();
			break;
		case 5:
			Log.e("Cancel Job", response);
			handler.obtainMessage(pageId, response).sendToTarget();
			break;
		default:
			break;
		}

	}
	@Override
	public void onError(String error) {
		
		
	}
	
	/**
	 * Null until an advertisement reply with image_path arrives. A click before then throws inside
	 * the try and does nothing.
	 */
	String link;
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.btnCancel:
			// Posts status "7" through cancelStatus; the reply arrives as id 5.
			cancelStatus("7");
		break;
		case R.id.accept_reserved:
			reserved_job_dialog.dismiss();
			finish();
			break;
		case R.id.cancel_reserved:
			Cancel_job();
			break;
		case R.id.save_job_btn_cancel:
			save_job_dialog.dismiss();
			finish();
			break;
		case R.id.save_job_btn:
			// Resubmits the booking from stored preferences; the reply arrives as id 3.
			getDataFromPref();
			save_job_dialog.dismiss();
			
			break;
		
		case R.id.addvertisement:
			try {
                if (!link.equals("")) {
                    Intent add_link = new Intent(Intent.ACTION_VIEW);
                    add_link.setData(Uri.parse(link));
                    startActivity(add_link);}
		} catch (Exception e) {
		}
			break;
		
		
		}
	}
	
	
	/**
	 * Sent by update_status_No_Car. cancelStatus has a parameter of the same name that hides this
	 * field.
	 */
	String status = "9";
	/**
	 * Without a network connection, it shows an alert and sends nothing.
	 */
	public void cancelStatus(String status){
		if(!Utils.isNetWorking(getApplicationContext())){
			Utils.getAlertDialog(Timer_Dialog.this, "NO INTERNET CONNECTION", new Handler()).show();
			return;
		}
		try {
			JSONObject JsonObject= new JSONObject();
			JsonObject.put("pid", Utils.getPassenger_P_Id(preferences));
			JsonObject.put("status", status);
			JsonObject.put("reason", "");			
			JsonObject.put("domainid", "39");
			
			RestApiCallPost apiCallPost = new RestApiCallPost(Constants.JOB_STATUS, this, JsonObject, 5);
			apiCallPost.start();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		timerTaskAutoPause.cancel();
		handler1.removeCallbacksAndMessages(null);
		handler.removeMessages(1);
	}
	
	/**
	 * Builds the whole booking request from stored preferences. The car type "Any Vehicle", in any
	 * letter case, is sent as "Any".
	 */
	public void getDataFromPref(){			
		try {
			JSONObject JsonObject= new JSONObject();						
			
			String strCarType = Utils.gettaxiType(preferences);
			if (strCarType.equalsIgnoreCase("Any Vehicle")) {
				strCarType = "Any";
			}
			
			JsonObject.put("current_latitude", GetCoordinates.getLatitude(preferences));
		 	JsonObject.put("current_longitude", GetCoordinates.getLongitude(preferences));
			JsonObject.put("passangerdeviceID", Utils.getDeviceUniqueId(getApplicationContext()));
			JsonObject.put("taxitype", strCarType);
			JsonObject.put("passangerdeviceToken", Utils.getDeviceToken(preferences));
			JsonObject.put("pickupaddress", Utils.getPassenger_Pick_Address(preferences));
			JsonObject.put("pickuptime", Utils.getpickupTime(preferences));
			JsonObject.put("noofpassanger", Utils.getPassNumber(preferences));
			JsonObject.put("dropoflang", Utils.getPassenger_Drop_Off_longitude(preferences));
			JsonObject.put("dropoflat", Utils.getPassenger_Drop_Off_latitude(preferences));
			JsonObject.put("Name", Utils.getPassengerName(preferences)+" "+Utils.getPassengerLast_Name(preferences));
			JsonObject.put("ContactNo", Utils.getPassengerContact(preferences));
			JsonObject.put("CurrentAddress", "");			
			JsonObject.put("DropAddress", Utils.getPassenger_Dro_Off_Address(preferences));
			JsonObject.put("ArrivalText", "");
			JsonObject.put("ShowDriver", "");
			JsonObject.put("Customer", Utils.getPassengerName(preferences)+" "+Utils.getPassengerLast_Name(preferences));
			JsonObject.put("Fare", "");
			JsonObject.put("Voucher", "");
			JsonObject.put("BaseNote", "");
			JsonObject.put("DriverNote", "");
			JsonObject.put("AutoAssign", "1");
			JsonObject.put("domainid", "39");
			JsonObject.put("devicetype", "android");
			JsonObject.put("AutoOffer", "1");
			JsonObject.put("AllowPets", Utils.getPet(preferences));
			JsonObject.put("AllowChilds", Utils.getChild(preferences));
			JsonObject.put("fav_driver", Utils.getfavDriver(preferences));
			JsonObject.put("passanger_id", Utils.getPassenger_Info_ID(preferences));
			JsonObject.put("nooftaxi", Utils.getTaxiNumber(preferences));
			JsonObject.put("IsReserved", Utils.getIsReserved(preferences));
			JsonObject.put("allowsmoke", Utils.getSmoke(preferences));
			JsonObject.put("alwCts", Utils.getCat(preferences));
			JsonObject.put("crdType", "");
			JsonObject.put("pick_up_latitude", Utils.getPassenger_Pick_latitude(preferences));
			JsonObject.put("pick_up_longitude", Utils.getPassenger_Pick_longitude(preferences));
			
			RestApiCallPost apiCallPost = new RestApiCallPost(Constants.TOKENURL, this, JsonObject, 3);
			apiCallPost.start();
			
		} catch (Exception e) {
		}
				
			}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		chk_waiting_time = true;
		handler1.removeCallbacksAndMessages(null);
		timerTaskAutoPause.cancel();
		finish();
	}
	
	/**
	 * Advertisement polling is stopped before the network check, so it stops even when offline.
	 * The request sends the status field with id 2.
	 */
	public void update_status_No_Car() {
		handler1.removeCallbacks(myRunnable);
		handler.removeMessages(1);
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(Timer_Dialog.this, "NO INTERNET CONNECTION",new Handler()).show();
			return;
		}
		try {
			JSONObject JsonObject = new JSONObject();
			JsonObject.put("pid", Utils.getPassenger_P_Id(preferences));
			JsonObject.put("status", status);
			JsonObject.put("domainid", "39");
			RestApiCallPost apiCallPost = new RestApiCallPost(Constants.JOB_STATUS, this, JsonObject, 2);
			apiCallPost.start();

		} catch (Exception e) {
		}
	}
	/**
	 * This method is use to cancel reserved job 
	 */
	
	public void Cancel_job() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(Timer_Dialog.this, "NO INTERNET CONNECTION",new Handler()).show();
			return;
		}
		try {
			JSONObject JsonObject = new JSONObject();
			JsonObject.put("pid", Utils.getPassenger_P_Id(preferences));
			JsonObject.put("status", "7");
			JsonObject.put("reason", "");
			JsonObject.put("domainid", "39");
			// The reply is handled as id 4, which closes the reserved dialog and the screen.
			RestApiCallPost apiCallPost = new RestApiCallPost(Constants.JOB_STATUS, this, JsonObject, 4);
			apiCallPost.start();

		} catch (Exception e) {
		}
	}
	
	
}
