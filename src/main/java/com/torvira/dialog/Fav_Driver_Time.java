/*
 * Lets a driver on DriverAcceptFav pick an arrival time: right now, or 2, 5, 10, 15 or 20 minutes.
 * Each button dismisses the dialog, posts its label through right_there_web_service and finishes
 * the host activity. right_there_web_service plays a sound, builds a JSON body from the job,
 * driver, passenger, location and taxi values given to the constructor, and starts a
 * RestApiCallPost to Constants.FAV_JOB with page id 1. The reply comes back through onResponse,
 * which stores it in the response field and sends message 1 to the handler, where the text is
 * parsed.
 */
package com.torvira.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.torvira.highclassdeluxe.DriverAcceptFav;
import com.torvira.highclassdeluxe.FavPassengerNotification;
import com.torvira.highclassdeluxe.R;

import org.json.JSONObject;

public class Fav_Driver_Time extends Dialog implements View.OnClickListener,
		RestApiCallListener {
	private SharedPreferences preferences;
	private Quit_Dialog quit_dialog;
	private Button rightNow, min_2, min_5, min_10, min_15, min20;
	private DriverAcceptFav object;
	private String strJobId, strDomainId, strPassangerId, strDriverId,
			strCurrentLat, strCurrentLng, strTaxiType, response;
	private MediaPlayer mediaPlayer;

	static int hourSelected = 1;
	static int minuteSelected = 1;
	private String strMin;
	private double drivercurrentLat, drivercurrentLng;
	
	FavPassengerNotification mFavPassengerNotification;

	/**
	 * Built with no Looper, so it runs on the thread that created the dialog. Message 1 only
	 * parses the stored response, and parse errors are ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					JSONObject JsonObject = new JSONObject(response);
				} catch (Exception e) {
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Copies every argument into a field before any window or view work, so the values are ready
	 * for right_there_web_service.
	 */
	public Fav_Driver_Time(DriverAcceptFav D_Accept, String strJobId2,
			String strDomainId2, String strPassangerId2, String strDriverId2,
			String strCurrentLat2, String strCurrentLng2, String strTaxiType2) {
		super(D_Accept);
		object = D_Accept;
		strJobId = strJobId2;
		strDomainId = strDomainId2;
		strPassangerId = strPassangerId2;
		strDriverId = strDriverId2;
		strCurrentLat = strCurrentLat2;
		strCurrentLng = strCurrentLng2;
		strTaxiType = strTaxiType2;

		// Must come before setContentView, or the window rejects the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.right_there_dialog);

		// The DriverAcceptFav activity is passed for both parameters of the location request.
		GetCoordinates.getCurrentLocation(D_Accept, D_Accept);
		preferences = object.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);

		rightNow = (Button) findViewById(R.id.rightNow);
		min_2 = (Button) findViewById(R.id.min_2);
		min_5 = (Button) findViewById(R.id.min_5);
		min_10 = (Button) findViewById(R.id.min_10);
		min_15 = (Button) findViewById(R.id.min_15);
		min20 = (Button) findViewById(R.id.min_20);
		// min_15 is made visible in code, whatever visibility its layout gives it.
		min_15.setVisibility(View.VISIBLE);

		rightNow.setOnClickListener(this);
		min_2.setOnClickListener(this);
		min_5.setOnClickListener(this);
		min_10.setOnClickListener(this);
		min_15.setOnClickListener(this);
		min20.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Every time button follows the same order: dismiss, post the label, finish
		// DriverAcceptFav. The label, for example "5 Minutes", is sent exactly as written in the
		// "time" field.
		case R.id.rightNow:

			dismiss();
			right_there_web_service("Right Now");
			object.finish();
			dismiss();
			break;

		case R.id.min_2:

			dismiss();
			right_there_web_service("2 Minutes");
			object.finish();
			dismiss();
			break;
		case R.id.min_5:
			dismiss();
			right_there_web_service("5 Minutes");
			object.finish();
			dismiss();
			break;

			
		case R.id.min_10:
			dismiss();
			right_there_web_service("10 Minutes");
			object.finish();
			dismiss();
			break;

			
		case R.id.min_15:
			dismiss();
			right_there_web_service("15 Minutes");
			object.finish();
			dismiss();
			break;

			
		case R.id.min_20:
			dismiss();
			right_there_web_service("20 Minutes");
			object.finish();
			dismiss();
			break;

		default:
			break;
		}
		
		
		
	}

	/**
	 * Builds the request body and starts the post; page id 1 ties the reply to the case in
	 * onResponse. If MediaPlayer.create returns null, start() throws and the empty catch swallows
	 * it, so no request is sent.
	 */
	public void right_there_web_service(String time) {
		try {
			mediaPlayer = MediaPlayer.create(getContext(), R.raw.select);
			mediaPlayer.start();

			JSONObject JsonObject = new JSONObject();

			JsonObject.put("devicetype", "android");

			JsonObject.put("jobid", strJobId);
			JsonObject.put("time", time);
			JsonObject.put("driverid", strDriverId);
			JsonObject.put("passanger_id", strPassangerId);
			// domainid is sent as the literal "39"; the strDomainId from the constructor is not
			// used for it.
			JsonObject.put("domainid", "39");
			JsonObject.put("current_latitude", strCurrentLat);
			JsonObject.put("current_longitude", strCurrentLng);
			JsonObject.put("taxitype", strTaxiType);

			RestApiCallPost restApiCallPost = new RestApiCallPost(
					Constants.FAV_JOB, Fav_Driver_Time.this, JsonObject, 1);
			restApiCallPost.start();

			Intent mDriverTimer = new Intent(object, Timer_Dialog.class);
			object.finish();
		} catch (Exception e) {
		}
	}

	@Override
	public void onResponse(String response, int pageId) {
		// The reply is saved in the field first because the handler message carries only the id,
		// and handleMessage reads the text from this field.
		this.response = response;
		switch (pageId) {
		case 1:
			Log.e("Passenger Right There", "Passenger Right there" + response);
			handler.sendEmptyMessage(pageId);
			break;

		default:
			break;
		}
	}

	@Override
	public void onError(String error) {

	}
}
