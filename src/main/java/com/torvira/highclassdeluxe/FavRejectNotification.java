/*
 * Shows a notice that a favourite-driver request was turned down and offers to open the
 * passenger's trip details. initial() binds the two buttons and reads the launch bundle stored
 * under an empty-string key. onResume takes the message, job id and domain id from that bundle's
 * JSON. Close simply finishes. Accept sets the static isClickFavReject flag, starts
 * PassengerTripDetailsActivity and finishes. CancelTrip and JobVisibleAllDriver post job-status
 * changes with page id 2 and do not close the screen.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.Utils;
import com.splunk.mint.Mint;

import org.json.JSONObject;

public class FavRejectNotification extends Activity implements
		OnClickListener, RestApiCallListener {
	private Button btnAccept;
	private Button btnReject;
	private TextView txtNotificationTitle;
	private String strJobId;
	private String strDomainId;
	private Intent mIntent;
	private String strTitle;
	private Bundle mBundle;
	private MediaPlayer mediaPlayer;
	/**
	 * These are static so they keep their value after this screen finishes. isClickFavReject is
	 * set true on accept and is never reset in this class.
	 */
	public static boolean isClickFavReject = false;
	public static boolean isVisible = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/*
		 * Keep the screen on while the notification is shown
		 */
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());

		setContentView(R.layout.dialog_passanger_notification);

		initial();
	}

	private void initial() {

		btnAccept = (Button) findViewById(R.id.accept_btn);
		btnAccept.setOnClickListener(this);
		btnReject = (Button) findViewById(R.id.msg_close);
		btnReject.setOnClickListener(this);

		txtNotificationTitle = (TextView) findViewById(R.id.txtNotificatioinTitle);
		mBundle = getIntent().getBundleExtra("");

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.msg_close:
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.select);
			mediaPlayer.start();
			finish();
			break;
		case R.id.accept_btn:
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.select);
			mediaPlayer.start();
			mIntent = new Intent(this, PassengerTripDetailsActivity.class);
			// The flag is set before startActivity, so it is already true when
			// PassengerTripDetailsActivity is created.
			isClickFavReject = true;
			startActivity(mIntent);
			finish();

			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			JSONObject obj = new JSONObject(String.valueOf(mBundle
					.get("message")));
			strTitle = obj.getString("message");
			// The notice text is logged before the ids are read, so it appears in the log even if
			// pid or domainid is missing.
			Log.i("MY MESSAGE FOR PASSENGER", strTitle);
			strJobId = obj.getString("pid");
			strDomainId = obj.getString("domainid");
			txtNotificationTitle.setText(strTitle);
			// This is reached only if message, pid and domainid all parsed.
			isVisible = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends status "7" with an empty reason for the parsed job id to JOB_STATUS. Unlike the other
	 * screens, it does not finish the activity afterwards. When offline, it only shows an alert.
	 */
	public void CancelTrip() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(FavRejectNotification.this,
					"NO INTERNET CONNECTION", new Handler()).show();
		}

		else {
			try {

				JSONObject JsonObject = new JSONObject();
				JsonObject.put("pid", strJobId);
				JsonObject.put("status", "7");
				JsonObject.put("reason", "");
				JsonObject.put("domainid","39");
				RestApiCallPost mRestApiCallPost = new RestApiCallPost(
						Constants.JOB_STATUS, this, JsonObject, 2);
				mRestApiCallPost.start();
			} catch (Exception e) {
			}
		}

	}

	public void JobVisibleAllDriver() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(FavRejectNotification.this,
					"NO INTERNET CONNECTION", new Handler()).show();
		}

		else {
			try {

				JSONObject JsonObject = new JSONObject();
				JsonObject.put("pid", strJobId);
				// Builds the same body as CancelTrip but with status "0", and posts it to
				// FAV_ACCEPT instead.
				JsonObject.put("status", "0");
				JsonObject.put("reason", "");
				JsonObject.put("domainid","39");
				RestApiCallPost mRestApiCallPost = new RestApiCallPost(
						Constants.FAV_ACCEPT, this, JsonObject, 2);
				mRestApiCallPost.start();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onResponse(String response, int pageId) {
		// Both posts in this class use page id 2, so any response they produce lands in case 2 and
		// is only logged.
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

}
