/*
 * Same reserved-trip screen as MyTripDialog, run full screen without a title bar, except that
 * Cancel is hidden and gets no listener when the trip's status is 6 or 7. Close finishes the
 * activity. Cancel posts a job-status request with status 7, and a reply with pageId 1 reaches the
 * Handler, which finishes the activity. The back key does nothing.
 */
package com.torvira.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.model.reserved_data;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

import org.json.JSONObject;

public class My_Trip_RegularJobDialog extends Activity implements
		View.OnClickListener, RestApiCallListener {
	private TextView reserved_pickup;
	private TextView reserved_dropoff;
	private TextView pick_up_between;
	private TextView reserved_noofpassenger;

	private Button btnCloseReserved;
	private Button btnCancelReserved;
	String response;

	private String TAG = getClass().getSimpleName();

	reserved_data object;

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				finish();
				break;
			default:
				break;
			}
		};
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// requestWindowFeature must be called before setContentView, which is why it comes first
		// here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.my_trip_dialog);

		object = (reserved_data) getIntent().getSerializableExtra("");

		reserved_pickup = (TextView) findViewById(R.id.reserved_pickup);
		reserved_dropoff = (TextView) findViewById(R.id.reserved_dropoff);
		reserved_noofpassenger = (TextView) findViewById(R.id.reserved_noofpassenger);
		pick_up_between = (TextView) findViewById(R.id.pick_up_between);

		btnCloseReserved = (Button) findViewById(R.id.btnCloseReserved);
		btnCancelReserved = (Button) findViewById(R.id.btnCancelReserved);

		// parseInt throws if the status is null or not a number. For example, status "6" or "7"
		// hides Cancel, while "3" shows it and attaches the listener. The cancel request below
		// sends status 7, one of the two values that hide the button.
		if (Integer.parseInt(object.getStatus()) == 7
				|| Integer.parseInt(object.getStatus()) == 6) {
			btnCancelReserved.setVisibility(View.GONE);
		} else {
			btnCancelReserved.setVisibility(View.VISIBLE);
			btnCancelReserved.setOnClickListener(this);
		}

		btnCloseReserved.setOnClickListener(this);

		reserved_pickup.setText(object.getPickupaddress());
		reserved_dropoff.setText(object.getDropoffaddress());
		reserved_noofpassenger.setText(object.getNoofpassenger());

		pick_up_between.setText(object.getPickuptime());
	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnCloseReserved:
			finish();
			break;

		case R.id.btnCancelReserved:
			CancelTrip();

			break;

		}
	}

	public void CancelTrip() {

		// With no network only an alert is shown; no request is made and the screen stays open.
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "NO INTERNET CONNECTION", new Handler())
					.show();

		} else {
			try {

				JSONObject JsonObject = new JSONObject();
				JsonObject.put("pid", object.getPid());
				JsonObject.put("status", "7");
				JsonObject.put("reason", "");
				JsonObject.put("domainid", "39");

				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.JOB_STATUS, this, JsonObject, 1);
				apiCallPost.start();

			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onResponse(String response, int pageId) {

		this.response = response;
		switch (pageId) {

		case 1:
			Utils.printLocCatValue(TAG, "Cancel Job", response);
			// Finishes on any reply for pageId 1 without reading its content.
			handler.sendEmptyMessage(pageId);
			break;
		}

	}

	/**
	 * Empty, so a failed request leaves the screen open with no feedback, and the back key cannot
	 * close it either.
	 */
	@Override
	public void onError(String error) {

	}
}
