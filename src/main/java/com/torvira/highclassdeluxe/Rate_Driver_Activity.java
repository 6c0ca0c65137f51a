/*
 * Shows the end-of-trip screen where a passenger rates the driver, leaves a comment, or saves the
 * driver as a favourite. onCreate first closes earlier trip screens that are held in static
 * fields. It then reads the trip's driverId, pid and driver_number from the launching intent, in
 * one of two formats chosen by ServiceRateing.isHasResponse. Each button plays a short click sound
 * and posts a JSON body with RestApiCallPost: saving uses request id 1 and rating uses id 2.
 * onResponse stores the reply and passes the id to the handler, which shows the save result for 1
 * and closes the screen for 2.
 */
package com.torvira.highclassdeluxe;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.serviceIntervalCall.ServiceRateing;
import com.splunk.mint.Mint;

import org.json.JSONObject;

public class Rate_Driver_Activity extends Activity implements View.OnClickListener,
		RestApiCallListener, RatingBar.OnRatingBarChangeListener {

	private Bundle extra;
	private Button save_Driver, rate_submit_driver, rate_cancel_driver;
	private MediaPlayer mediaPlayer;
	public static Rate_Driver_Activity obj1;
	private String driver_number, pid, driverId, ratingSelected;
	private RatingBar rateDriver;
	private static SharedPreferences preferences;
	private EditText editComments;
	String strRate;
	private String TAG = getClass().getSimpleName();
	String response;
	/**
	 * Set to the current instance in onCreate, so other code can reach this screen through a
	 * static reference.
	 */
	public static Activity Rate_Driver;

	/**
	 * The handler is created with the activity, so it runs on the main thread. It reads the
	 * response field, which onResponse sets just before sending the message.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					JSONObject jsonObject = new JSONObject(response);
					// Only the save-favourite reply is read here, and a reply without a data key
					// shows nothing. A data value of exactly Success gets a fixed message; any
					// other value is shown as the server sent it.
					if (jsonObject.has("data")) {
						if (jsonObject.getString("data").equals("Success")) {
							Utils.printLocCatValue(TAG, "message",
									jsonObject.getString("data"));
							Utils.getAlertDialog(
									Rate_Driver_Activity.this,
									"Favorite Driver Saved Successfully.",
									new Handler()).show();
						} else {
							Utils.getAlertDialog(Rate_Driver_Activity.this,
									jsonObject.getString("data").toString()
											.trim(), new Handler()).show();
						}
					}

				} catch (Exception e) {

				}
				break;
			// The rating reply is not inspected: any reply to the rating request closes the
			// screen.
			case 2:
				finish();
				break;
			}
		};
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Rate_Driver = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The admin notification screen is closed only when the waiting-for-driver screen is still
		// open.
		if (Passenger_Waiting_for_driver_Notification.obj != null) {

			Passenger_Waiting_for_driver_Notification.obj.finish();
			if (Notification_Passenger_Admin.fa != null) {
				Notification_Passenger_Admin.fa.finish();
			}
		}
		// Window features must be requested before setContentView is called.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Mint.leaveBreadcrumb(Rate_Driver_Activity.this.getClass()
				.getSimpleName());
		setContentView(R.layout.rate_driver);
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES,
				MODE_PRIVATE);
		// The flag decides the shape of the launch data. When it is set, the trip data arrives as
		// a JSON string whose message member is an object. Otherwise it arrives as a Bundle whose
		// message entry is JSON text. find_Id parses whichever of strRate or extra was filled
		// here.
		if (ServiceRateing.isHasResponse) {
			strRate = getIntent().getStringExtra("");
		} else {
			extra = getIntent().getBundleExtra("");
		}
		find_Id();
	}

	public void find_Id() {
		editComments = (EditText) findViewById(R.id.editComment);
		save_Driver = (Button) findViewById(R.id.save_Driver);
		rate_submit_driver = (Button) findViewById(R.id.rate_submit_driver);
		rate_cancel_driver = (Button) findViewById(R.id.rate_cancel_driver);
		rateDriver = (RatingBar) findViewById(R.id.rateDriver);
		save_Driver.setOnClickListener(this);
		rate_submit_driver.setOnClickListener(this);
		rate_cancel_driver.setOnClickListener(this);
		// If parsing fails, the three ids stay null. org.json drops any key whose value is null
		// from the request bodies built later.
		try {
			if (!ServiceRateing.isHasResponse) {
				JSONObject obj = new JSONObject(String.valueOf(extra
						.get("message")));
				driverId = obj.getString("driverId");
				pid = obj.getString("pid");
				driver_number = obj.getString("driver_number");
			} else {
				JSONObject objMessage = new JSONObject(strRate)
						.getJSONObject("message");
				driverId = objMessage.getString("driverId");
				pid = objMessage.getString("pid");
				driver_number = objMessage.getString("driver_number");
			}
		} catch (Exception e) {
		}
		// The listener is set last, so ratingSelected stays null until the user moves the bar.
		rateDriver.setOnRatingBarChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_Driver:
			// MediaPlayer.create returns null when the sound cannot be loaded, hence the checks.
			// The completion listener releases each player after it has played once.
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.select);
			if (mediaPlayer != null) {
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
			save_driver();
			break;
		case R.id.rate_submit_driver:
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.select);
			if (mediaPlayer != null) {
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
			give_rating_Driver();
			break;
		case R.id.rate_cancel_driver:
			finish();
			break;
		default:
			break;
		}
	}

	public void save_driver() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(Rate_Driver_Activity.this,
					"NO INTERNET CONNECTION", new Handler()).show();
		} else {
			try {
				JSONObject JsonObject = new JSONObject();
				// The passenger id comes from the preferences loaded in onCreate, while
				// driver_number comes from the launch data.
				JsonObject.put("pid", Utils.getPassenger_Info_ID(preferences));
				JsonObject.put("favtype", "driver");
				JsonObject.put("action", "save");
				JsonObject.put("driver_number", driver_number);
				JsonObject.put("domainid", "39");
				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.PASSENGER_SAVE_DRIVERS, this, JsonObject, 1);
				apiCallPost.start();
			} catch (Exception e) {
			}
		}
	}

	private void give_rating_Driver() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this,"NO INTERNET CONNECTION",  new Handler()).show();
		} else {
			try {
				JSONObject JsonObject = new JSONObject();
				JsonObject.put("pid", Utils.getPassenger_Info_ID(preferences));
				JsonObject.put("driverid", driverId);
				// The rating is the bar's float value as text, so four stars are sent as 4.0 and
				// half a star as 0.5. If the bar was never moved, the value is null and org.json
				// leaves the rating key out.
				JsonObject.put("rating", ratingSelected);
				JsonObject.put("comments", editComments.getText().toString().trim());
				// Request id 2 makes the handler close the screen as soon as any reply arrives.
				RestApiCallPost apiCallPost = new RestApiCallPost(Constants.PASSENGER_RATING, this, JsonObject, 2);
				apiCallPost.start();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onResponse(String response, int pageId) {
		// The reply is stored before the message is sent, so the handler reads this reply and not
		// an earlier one.
		this.response = response;
		switch (pageId) {
		case 1:
			Utils.printLocCatValue(TAG, "Save Favourite Driver", response);
			handler.sendEmptyMessage(pageId);
			break;
		case 2:
			Utils.printLocCatValue(TAG, "Give Driver Rating", response);
			handler.sendEmptyMessage(pageId);
			break;
		}
	}

	@Override
	public void onError(String error) {

	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		ratingSelected = String.valueOf(rating);
	}
}
