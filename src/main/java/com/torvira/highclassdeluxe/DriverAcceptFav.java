/*
 * Shows a favourite-driver job offer pushed to the driver and lets them answer it. onCreate builds
 * the screen, and initial() wires the views, the buttons and a GPSTracker. onResume then parses
 * the JSON under "message" in the launch bundle into the job, passenger, driver and taxi-type
 * fields, and takes the current position. Accept opens a Fav_Driver_Time dialog seeded with those
 * fields, and right_there_web_service posts the chosen minutes; Reject posts straight away. Both
 * posts report through onResponse with page id 1 and finish the activity.
 */
package com.torvira.highclassdeluxe;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GPSTracker;
import com.norrilio.Utils.Utils;
import com.torvira.dialog.Fav_Driver_Time;
import com.splunk.mint.Mint;

import org.json.JSONObject;

public class DriverAcceptFav extends Activity implements
		OnClickListener, RestApiCallListener {
	private MediaPlayer mediaPlayer;
	private Bundle extra;
	private TextView txtDropOffAddress;
	private TextView txtPickUpAddress;
	private TextView txtPickUpTime;
	private Button btnAccept;
	private Button btnReject;
	public String strDomainId;
	public String strJobId;

	public String pid;
	public String response;
	public String strmessage;
	public String DropAddress;
	public String domainid;
	public String pickupaddress;
	public String driverid;
	public String passanger_id;
	public String pickuptime;
	private String strCurrentLat;
	private String strCurrentLng;
	public String strTaxiType;
	public String driver_number;
	public String taxitype;
	public GPSTracker mGpsTracker;
	private double drivercurrentLat;
	private double drivercurrentLng;
	public String current_latitude;
	public String current_longitude;
	private TextView msg_passenger;
	private TextView txtPersonalRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.new_job);
		initial();
	}

	@SuppressWarnings("static-access")
	private void initial() {
		// The payload arrives as a Bundle stored under an empty-string key. If the intent has no
		// such bundle, extra is null and the parse in onResume fails into its catch.
		extra = getIntent().getBundleExtra("");
		txtPickUpAddress = (TextView) findViewById(R.id.pick_up_address);
		txtDropOffAddress = (TextView) findViewById(R.id.drop_off_address);
		txtPickUpTime = (TextView) findViewById(R.id.pick_up_time);
		msg_passenger = (TextView) findViewById(R.id.msg_passenger);
		txtPersonalRequest = (TextView) findViewById(R.id.txtPersonalCustomerRequest);
		// The new_job layout is shared, so this screen hides the passenger message line and shows
		// the personal-request label instead.
		msg_passenger.setVisibility(msg_passenger.GONE);
		txtPersonalRequest.setVisibility(txtPersonalRequest.VISIBLE);
		btnAccept = (Button) findViewById(R.id.accept_btn);
		btnAccept.setOnClickListener(this);
		btnReject = (Button) findViewById(R.id.msg_close);
		btnReject.setOnClickListener(this);

		mGpsTracker = new GPSTracker(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// This runs on every resume, so the fields are reloaded from the same payload each
			// time the screen returns. A missing key throws JSONException, which skips every later
			// assignment, including the GPS read below, and leaves those fields null.
			JSONObject obj = new JSONObject(String.valueOf(extra
					.get("message")));
			strDomainId = obj.getString("domainid");
			strJobId = obj.getString("id");
			String pickupaddressString = obj.getString("pickupaddress");
			String dropoffaddressString = obj.getString("DropAddress");
			passanger_id = obj.getString("passanger_id");
			driver_number = obj.getString("driverid");
			String pickuptimeString = obj.getString("pickuptime");

			strTaxiType = obj.getString("taxitype");

			txtPickUpAddress.setText(pickupaddressString);
			txtDropOffAddress.setText(dropoffaddressString);
			txtPickUpTime.setText(pickuptimeString);
			txtPickUpAddress.setTypeface(Utils
					.getAvailableFont(getApplicationContext()));
			txtPickUpAddress.setTypeface(Utils
					.getAvailableFont(getApplicationContext()));
			txtDropOffAddress.setTypeface(Utils
					.getAvailableFont(getApplicationContext()));
			txtDropOffAddress.setTypeface(Utils
					.getAvailableFont(getApplicationContext()));
			txtPickUpTime.setTypeface(Utils
					.getAvailableFont(getApplicationContext()));
			txtPickUpTime.setTypeface(Utils
					.getAvailableFont(getApplicationContext()));
			// Coordinates are stored as strings only when the tracker reports a fix. Otherwise
			// strCurrentLat and strCurrentLng stay null and are handed to the dialog as null.
			if (mGpsTracker.canGetLocation()) {
				drivercurrentLat = mGpsTracker.getLatitude();
				drivercurrentLng = mGpsTracker.getLongitude();
				strCurrentLat = String.valueOf(drivercurrentLat);
				strCurrentLng = String.valueOf(drivercurrentLng);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.msg_close:
			// The click sound plays before the reject request is built.
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.select);
			mediaPlayer.start();
			RejectJob();
			break;
		case R.id.accept_btn:
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.select);
			mediaPlayer.start();
			// Show the favourite driver time dialog
			Fav_Driver_Time fav_dialog = new Fav_Driver_Time(DriverAcceptFav.this,  strJobId, strDomainId, passanger_id, driver_number,  strCurrentLat, strCurrentLng, strTaxiType);
			fav_dialog.show();

			break;

		default:
			break;
		}
	}

	@Override
	public void onResponse(String response, int pageId) {
		// Both requests in this class use page id 1, so case 1 is the branch reached from here.
		// The raw body is kept in the response field.
		this.response = response;
		Log.i("RESPONSE", response);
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

	/**
	 * Posts the minutes picked for the job to FAV_JOB and then closes the screen. The domain id
	 * sent is the literal "39", not the strDomainId parsed from the payload.
	 */
	public void right_there_web_service(String minutes) {

		try {

			JSONObject JsonObject = new JSONObject();
			JsonObject.put("jobid", strJobId);
			JsonObject.put("time", minutes);
			JsonObject.put("driverid", driver_number);
			JsonObject.put("passanger_id", passanger_id);
			JsonObject.put("domainid","39");
			RestApiCallPost mRestApiCallPost = new RestApiCallPost(
					Constants.FAV_JOB, this, JsonObject, 1);
			mRestApiCallPost.start();
			finish();
		} catch (Exception e) {
		}

	}

	// <-----------------------------Fav job Reject----------------------------->
	public void RejectJob() {

		try {

			JSONObject JsonObject = new JSONObject();
			JsonObject.put("passanger_id", passanger_id);
			// The body sends status "7" with an empty reason, and pid carries the same job id that
			// right_there_web_service sends as jobid.
			JsonObject.put("status", "7");
			JsonObject.put("pid", strJobId);
			JsonObject.put("driverid", driver_number);
			JsonObject.put("domainid","39");
			JsonObject.put("reason", "");
			JsonObject.put("devicetype", "android");

			RestApiCallPost mRestApiCallPost = new RestApiCallPost(
					Constants.FAV_REJECT, this, JsonObject, 1);
			mRestApiCallPost.start();
			// finish() runs right after the post starts, without waiting for onResponse. If
			// building the body throws, the catch swallows the exception and the screen stays
			// open.
			finish();
		} catch (Exception e) {
		}

	}

	/**
	 * Back is ignored, so the driver can leave only through RejectJob or right_there_web_service,
	 * because both call finish().
	 */
	@Override
	public void onBackPressed() {
	}
}
