/*
 * Acts as a menu screen. Its buttons open Favourite_Driver or Passenger_favourite_Address, and
 * logout posts the passenger's ID to the logout endpoint. The reply reaches onResponse, is stored
 * in the response field, and is passed to handler under page ID 5, the only page ID handled here.
 * On the success message, handler starts PassengerMainActivity and then kills the app's own
 * process.
 */
package com.torvira.highclassdeluxe;

import android.app.Activity;
import android.content.Context;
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
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.splunk.mint.Mint;

import org.json.JSONObject;

public class Favourites_Passenger extends Activity implements View.OnClickListener,
		RestApiCallListener {

	private Button fav_driver;
	private Button fav_address;
	private SharedPreferences preferences;
	TextView logout;
	MediaPlayer mediaPlayer;
	private String TAG = getClass().getSimpleName();
	/**
	 * Written by onResponse and read later by handler, so handler parses whichever reply was
	 * stored most recently.
	 */
	String response;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.favourite_passenger);
		preferences = getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		find_Id();
	}

	public void find_Id() {
		fav_driver = (Button) findViewById(R.id.fav_driver);
		fav_address = (Button) findViewById(R.id.fav_address);
		fav_driver.setOnClickListener(this);
		fav_address.setOnClickListener(this);
		logout = (TextView) findViewById(R.id.logout);
		logout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.logout:
			mediaPlayer = MediaPlayer
					.create(getApplicationContext(), R.raw.select);
			
			mediaPlayer.start();
			Logout_User();
			break;
		case R.id.fav_driver:
			mediaPlayer = MediaPlayer
					.create(getApplicationContext(), R.raw.select);
			// The completion listener releases the player once its sound has finished.
			if (mediaPlayer != null) {
				mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
			}

			if (mediaPlayer != null) {
				mediaPlayer.start();
			}

			intent = new Intent(this, Favourite_Driver.class);
			startActivity(intent);
			break;
		case R.id.fav_address:
			mediaPlayer = MediaPlayer
					.create(getApplicationContext(), R.raw.select);
			
			mediaPlayer.start();
			intent = new Intent(this, Passenger_favourite_Address.class);
			startActivity(intent);
		}
	}

	/**
	 * When offline, shows an alert and sends nothing. Otherwise it posts the passenger ID and
	 * "passenger" user type under page ID 5.
	 */
	public void Logout_User() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "NO INTERNET CONNECTION", new Handler())
					.show();
		} else {
			try {
				JSONObject JsonObject = new JSONObject();
				JsonObject
						.put("user_id", Utils.getPassenger_Info_ID(preferences));
				JsonObject.put("usertype", "passenger");

				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.LOGOUT_USER, this, JsonObject, 5);
				apiCallPost.start();
			} catch (Exception e) {
			}
		}
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 5:
				try {
					JSONObject object = new JSONObject(response);
					// Success is detected only by an exact match on this message text. Any other
					// text shows the retry alert, and a parse error is ignored.
					if (object.getString("message").equals(
							"Logged out successfully")) {
						Intent passengerLocation = new Intent(
								getApplicationContext(),
								PassengerMainActivity.class);
						startActivity(passengerLocation);
						// The process is ended immediately after startActivity is requested.
						int pocessId = android.os.Process.myPid();
						android.os.Process.killProcess(pocessId);
					} else {
						Utils.getAlertDialog(Favourites_Passenger.this,
								"Please Try Later.", new Handler()).show();
					}
				} catch (Exception e) {
				}
				break;
			default:
				break;
			}

		}
	};

	@Override
	public void onResponse(String response, int pageId) {
		// Every reply is logged under the logout label, whatever its page ID.
		Utils.printLocCatValue(TAG, "LgOut User", response);
		this.response = response;

		switch (pageId) {

		case 5:
			handler.sendEmptyMessage(pageId);
			break;

		}
	}

	@Override
	public void onError(String error) {

	}

}
