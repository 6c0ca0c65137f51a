/*
 * Passenger trip menu: two buttons each play a click sound and open the reserved or the regular
 * trip list, and a logout text posts the passenger id to the logout endpoint. The reply reaches
 * onResponse, which stores it in the response field and then signals the handler. The handler
 * reads that field, so the field has to be set before the message is sent. A reply whose message
 * is exactly "Logged out successfully" opens PassengerMainActivity, and any other message shows a
 * retry alert.
 */
package com.torvira.highclassdeluxe;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.splunk.mint.Mint;

import org.json.JSONObject;

public class MyTripMain extends Activity implements View.OnClickListener, RestApiCallListener {
	/**
	 * Static, so every instance of this screen shares it; find_Id assigns it and Logout_User reads
	 * the passenger id from it.
	 */
	private static SharedPreferences preferences;
	private String TAG = getClass().getSimpleName();
	TextView logout;
	private double currentLatitude;
	MediaPlayer mediaPlayer;
	private double currentLongitude;
	private Button show_reserved_trips, show_regular_trips;
	public String response;

	/**
	 * The handler is created during activity construction on the main thread, so handleMessage
	 * runs on the UI thread and can start activities and show dialogs.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A reply that is not JSON or has no "message" key throws, and the exception is
				// ignored, so the user stays on this screen and sees no alert.
				try {
					final JSONObject json = new JSONObject(response);
					String message = json.getString("message");
					if (message.equals("Logged out successfully")) {
						Intent passengerLocation = new Intent(getApplicationContext(), PassengerMainActivity.class);
						startActivity(passengerLocation);
					} else {
						Utils.getAlertDialog(MyTripMain.this, "Please Try Later.", new Handler()).show();
					}
				} catch (Exception e) {
				}

				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(this.getClass().getSimpleName());
		setContentView(R.layout.mytrip_main);
		// Called before find_Id, which then reads the stored latitude and longitude from the
		// shared preferences.
		GetCoordinates.getCurrentLocation(getApplicationContext(), this);
		find_Id();
	}

	/**
	 * This method is used to find all the ids for every corresponding
	 * controller in the xml.This method is also called is called for
	 * getting the preferences for latitude and longitude.
	 */
	public void find_Id() {
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		currentLatitude = GetCoordinates.getLatitude(preferences);
		currentLongitude = GetCoordinates.getLongitude(preferences);
		show_reserved_trips = (Button) findViewById(R.id.show_reserved_trips);
		show_regular_trips = (Button) findViewById(R.id.show_regular_trips);
		logout = (TextView) findViewById(R.id.logout);
		logout.setOnClickListener(this);
		show_reserved_trips.setOnClickListener(this);
		show_regular_trips.setOnClickListener(this);
	}

	/**
	 * This method is used to log out or to open the selected trips activity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logout:
			Logout_User();
			break;

		case R.id.show_reserved_trips:
			// MediaPlayer.create returns null when the sound cannot be prepared, which is why both
			// checks exist. The completion listener frees the player once the click ends, and the
			// next screen opens at once without waiting for playback.
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.button);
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

			Intent reserved_data = new Intent(this, MyTrip_ReservedJobsActivity.class);
			startActivity(reserved_data);
			break;

		case R.id.show_regular_trips:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.button);
			mediaPlayer.start();
			Intent regular_data = new Intent(this, MyTrip_RegularJobsActivity.class);
			startActivity(regular_data);
			break;
		}
	}

	/**
	 * This method is called to logout the user.
	 */
	public void Logout_User() {
		// With no network the user only sees an alert and no request is sent.
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "NO INTERNET CONNECTION", new Handler()).show();
		} else {
			try {
				final JSONObject JsonObject = new JSONObject();
				JsonObject.put("user_id", Utils.getPassenger_Info_ID(preferences));
				JsonObject.put("usertype", "passenger");
				// The 1 comes back as pageId in onResponse, where it becomes the handler's message
				// code.
				RestApiCallPost apiCallPost = new RestApiCallPost(Constants.LOGOUT_USER, this, JsonObject, 1);
				apiCallPost.start();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onError(String error) {
	}

	@Override
	public void onResponse(String response, int pageId) {
		// Set before the handler is signalled because handleMessage reads the reply from this
		// field, not from the message.
		this.response = response;
		switch (pageId) {
		case 1:
			Utils.printLocCatValue("Logout", "LogOut Activity", response);
			handler.sendEmptyMessage(pageId);
			break;
		}
	}
}
