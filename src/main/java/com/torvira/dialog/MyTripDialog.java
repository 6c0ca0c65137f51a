/*
 * Activity that shows a reserved trip's pickup address, drop-off address, passenger count and
 * pickup time, with Close and Cancel buttons. Cancel posts a job-status request through
 * RestApiCallPost. The reply arrives in onResponse, which forwards its pageId to the Handler, and
 * the Handler finishes the activity. The back key is disabled, so the screen ends only through
 * Close or a reply to the cancel request.
 */
package com.torvira.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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

public class MyTripDialog extends Activity implements View.OnClickListener,RestApiCallListener
{
	private TextView reserved_pickup;
	private TextView reserved_dropoff;
	private TextView pick_up_between;
	private TextView reserved_noofpassenger;

	private Button btnCloseReserved;
	private Button btnCancelReserved;
	String response;

	private String TAG = getClass().getSimpleName();

	reserved_data object;
	
	
	/**
	 * Created on the thread that builds the activity, so handleMessage and its finish() run there;
	 * what 1 is the cancel request's pageId.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				finish();
				break;
			default:
				break;
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.my_trip_dialog);
		
		
		  // The launching intent must carry a reserved_data under this key; otherwise object is
		  // null and the setText calls below throw.
		  object = (reserved_data) getIntent().getSerializableExtra("");
		  
		  reserved_pickup = (TextView) findViewById(R.id.reserved_pickup);
			reserved_dropoff = (TextView) findViewById(R.id.reserved_dropoff);
			reserved_noofpassenger = (TextView) findViewById(R.id.reserved_noofpassenger);
			pick_up_between = (TextView) findViewById(R.id.pick_up_between);

			btnCloseReserved = (Button) findViewById(R.id.btnCloseReserved);
			btnCancelReserved = (Button) findViewById(R.id.btnCancelReserved);
			
			btnCancelReserved.setVisibility(View.VISIBLE);

			btnCloseReserved.setOnClickListener(this);
			btnCancelReserved.setOnClickListener(this);
		  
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

		// With no network only an alert is shown and no request is sent, so the screen stays open.
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "NO INTERNET CONNECTION",
					new Handler()).show();

		} else {
			try {

				JSONObject JsonObject = new JSONObject();
				JsonObject.put("pid", object.getPid());
				JsonObject.put("status","7");
				JsonObject.put("reason","");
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
			// Any reply for pageId 1 closes the screen; its content is only logged, never checked.
			handler.sendEmptyMessage(pageId);
			break;
		}
		
	}

	/**
	 * Empty, so a failed cancel request leaves the screen open with no message.
	 */
	@Override
	public void onError(String error) {
		
		
		
	}
}
