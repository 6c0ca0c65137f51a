/*
 * Asks the driver to accept or turn down a favourite-driver trip request from a passenger.
 * initial() binds the views and a GPSTracker. onResume parses the JSON under "message" in the
 * launch bundle into the job, passenger, driver, domain and taxi-type fields, shows the title and
 * message, and records the position. Accept calls PassengerAccept, which posts those fields plus
 * the coordinates to FAV_PASS_ACCEPT. Reject calls CancelTrip, which posts status "7" to
 * JOB_STATUS. Both check the network first, use page id 2, and finish as soon as the post has
 * started.
 */
package com.torvira.highclassdeluxe;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GPSTracker;
import com.norrilio.Utils.Utils;
import com.torvira.dialog.Fav_Driver_Time;
import com.torvira.dialog.Timer_Dialog;
import com.splunk.mint.Mint;

import org.json.JSONObject;

public class FavPassengerNotification extends Activity implements
		OnClickListener, RestApiCallListener {
	private Button btnAccept;
	private Button btnReject;
	private TextView txtNotificationTitle;

	private String strJobId;
	private String strDomainId;
	private String strTitle;
	private String strMessage;
	private Bundle extra;
	private MediaPlayer mediaPlayer;
	/**
	 * This static flag outlives the activity. It is set true once a payload parses and is never
	 * cleared in this class.
	 */
	public static boolean isVisible = false;
	public static boolean isPresent;
	private TextView txtNotificatioinMessage;
	private String strPassangerId;
	private String strDriverId;
	private String strCurrentLat;
	private String strCurrentLng;
	private double drivercurrentLat;
	private double drivercurrentLng;
	public GPSTracker mGpsTracker;
	private String strTaxiType;
	private String strTime;
	public Fav_Driver_Time mFav_Driver_Time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/*
		 * Keep the screen on while the notification is shown
		 */
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());

		setContentView(R.layout.dialog_passanger_notification);
		initial();
	}

	private void initial() {

		extra = getIntent().getBundleExtra("");
		btnAccept = (Button) findViewById(R.id.accept_btn);
		btnAccept.setOnClickListener(this);
		btnReject = (Button) findViewById(R.id.msg_close);
		btnReject.setOnClickListener(this);

		txtNotificationTitle = (TextView) findViewById(R.id.txtNotificatioinTitle);
		txtNotificatioinMessage = (TextView) findViewById(R.id.txtNotificatioinMessage);
		txtNotificatioinMessage.setVisibility(txtNotificatioinMessage.VISIBLE);
		mGpsTracker = new GPSTracker(this);
	}

	protected void onResume() {
		super.onResume();
		try {
			JSONObject obj = new JSONObject(String.valueOf(extra
					.get("message")));
			strTitle = obj.getString("title");
			strMessage = obj.getString("message");
			strJobId = obj.getString("pid");
			strPassangerId = obj.getString("passanger_id");
			strDriverId = obj.getString("driverid");
			strDomainId = obj.getString("domainid");
			strTaxiType = obj.getString("taxitype");
			txtNotificationTitle.setText(strTitle);
			txtNotificatioinMessage.setText(strMessage);
			// This is reached only when every key above parsed; a missing key skips it.
			isVisible = true;

		} catch (Exception e) {
			e.printStackTrace();
		}

		// This check sits outside the try, so the position is read even when the payload fails to
		// parse.
		if (mGpsTracker.canGetLocation()) {
			drivercurrentLat = mGpsTracker.getLatitude();
			drivercurrentLng = mGpsTracker.getLongitude();
			strCurrentLat = String.valueOf(drivercurrentLat);
			strCurrentLng = String.valueOf(drivercurrentLng);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.msg_close:
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.select);
			// Here the sound plays before the network check, so Reject clicks sound even when
			// offline. Accept sounds only inside PassengerAccept's online branch.
			mediaPlayer.start();
			CancelTrip();
			break;
		case R.id.accept_btn:

			// The accept post reports to this activity, which it then finishes; offline, the
			// screen stays open so the user can retry. Timer_Dialog is only passed to onNewIntent,
			// which does not start it as a new activity.
			PassengerAccept();
			Intent mIntent = new Intent(this, Timer_Dialog.class);
			onNewIntent(mIntent);
			break;

		default:
			break;
		}
	}

	public void CancelTrip() {
		// When offline, an alert is shown and the screen stays open, so the driver can press
		// again.
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(FavPassengerNotification.this,
					"NO INTERNET CONNECTION", new Handler()).show();
		}

		else {
			try {

				JSONObject JsonObject = new JSONObject();
				// favDriver "1" is sent alongside status "7". The domain id is the literal "39"
				// rather than the parsed strDomainId.
				JsonObject.put("favDriver", "1");
				JsonObject.put("pid", strJobId);
				JsonObject.put("status", "7");
				JsonObject.put("driverid", strDriverId);
				JsonObject.put("domainid","39");
				JsonObject.put("reason", "");
				JsonObject.put("devicetype", "android");
				RestApiCallPost mRestApiCallPost = new RestApiCallPost(
						Constants.JOB_STATUS, this, JsonObject, 2);
				mRestApiCallPost.start();
				// Closes as soon as the post has started, without waiting for onResponse.
				finish();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onResponse(String response, int pageId) {
		Log.i("RESPONSE", response);
		// Both posts in this class use page id 2, so case 2 is the branch reached from here.
		switch (pageId) {
		case 1:
			Utils.printLocCatValue("Response of Accept 2 status Assign",
					"Response of Accept 2 status Assign", response);
			break;

		case 2:
			Utils.printLocCatValue("Response of Accept 2 status 7",
					"Response of Accept 2 status 7", response);
			break;
		default:
			break;

		}
	}

	@Override
	public void onError(String error) {

	}

	// <--------------------------------Accept
	// Fav job----------------------------------------------------------------->

	public void PassengerAccept() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(FavPassengerNotification.this,
					"NO INTERNET CONNECTION", new Handler()).show();
		}

		else {
			try {
				mediaPlayer = MediaPlayer.create(getApplicationContext(),
						R.raw.select);
				mediaPlayer.start();
				JSONObject JsonObject = new JSONObject();
				JsonObject.put("pid", strJobId);
				JsonObject.put("passanger_id", strPassangerId);
				JsonObject.put("devicetype", "android");
				JsonObject.put("domainid","39");
				JsonObject.put("driverid", strDriverId);
				// When GPS had no fix, these values are null. Android's JSONObject.put removes a
				// key whose value is null, so the body then carries no coordinates.
				JsonObject.put("current_latitude", strCurrentLat);
				JsonObject.put("current_longitude", strCurrentLng);
				JsonObject.put("taxitype", strTaxiType);

				RestApiCallPost mRestApiCallPost = new RestApiCallPost(
						Constants.FAV_PASS_ACCEPT, this, JsonObject, 2);
				mRestApiCallPost.start();
				// As in CancelTrip, the activity finishes right after the post starts. An
				// exception while building the body is swallowed and leaves the screen open.
				finish();
			} catch (Exception e) {

			}
		}
	}
}
