/*
 * Shows an incoming job as a keep-screen-on popup activity and lets the driver accept or decline
 * it. onCreate binds the views and keeps the intent's bundle extra; onResume parses its "message"
 * entry as JSON, fills in the pickup, drop-off and time text, and stores the job's ids and
 * coordinates in public fields. A button tap builds a JSON body from those fields, starts a
 * RestApiCallPost with this activity as listener, and then finishes the popup. The request code
 * given to RestApiCallPost (1 for accept, 2 for cancel) comes back as pageId in onResponse, which
 * logs the reply under a matching label.
 */
package com.driver.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

import org.json.JSONObject;

public class New_job extends Activity implements OnClickListener, RestApiCallListener {

	private TextView msg_passenger, pick_up_address_txt, pick_up_address, drop_off_address_txt, drop_off_address, pick_up_time_txt,
			pick_up_time;
	public String response;
	private Button msg_close, accept_btn;
	/**
	 * Filled from the job message in onResume and read by accept_again and CancelTrip; any field
	 * not reached before a parse error stays null.
	 */
	public String pid , current_latitude , current_longitude , driverid ,domainid ,taxitype , driver_number;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName()); 
		setContentView(R.layout.new_job);
		// Kept in a field because onResume, not onCreate, parses it, so the same message is parsed
		// again each time the popup comes back to the foreground.
		extra = this.getIntent().getBundleExtra("");
		msg_passenger = (TextView) findViewById(R.id.msg_passenger);
		pick_up_address_txt = (TextView) findViewById(R.id.pick_up_address_txt);
		pick_up_address = (TextView) findViewById(R.id.pick_up_address);
		drop_off_address_txt = (TextView) findViewById(R.id.drop_off_address_txt);
		drop_off_address = (TextView) findViewById(R.id.drop_off_address);
		pick_up_time_txt = (TextView) findViewById(R.id.pick_up_time_txt);
		pick_up_time = (TextView) findViewById(R.id.pick_up_time);

		msg_close = (Button) findViewById(R.id.msg_close);
		msg_close.setOnClickListener(this);

		accept_btn = (Button) findViewById(R.id.accept_btn);
		accept_btn.setOnClickListener(this);

	}

	private Bundle extra;

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Every field below is required: getString throws on the first missing key, and the
			// catch then logs the error and closes the popup.
			JSONObject obj = new JSONObject(String.valueOf(extra.get("message")));

			String pickupaddress = obj.getString("pickupaddress");
			String dropoffaddress = obj.getString("DropAddress");
			String pickuptime = obj.getString("pickuptime");
			// These fields feed the accept and cancel requests; if parsing fails the popup is
			// closed before either can be sent.
			pid = obj.getString("id");
			current_latitude = obj.getString("current_latitude");
			current_longitude = obj.getString("current_longitude");
			driverid = obj.getString("driverid");
			domainid = obj.getString("domainid");
			taxitype = obj.getString("taxitype");
			driver_number=obj.getString("driver_number");
			Log.i("DRIVER_NUMBER",driver_number);

			pick_up_address.setText(pickupaddress);
			drop_off_address.setText(dropoffaddress);
			pick_up_time.setText(pickuptime);

			msg_passenger.setTypeface(Utils.getAvailableFont(getApplicationContext()));
			pick_up_address_txt.setTypeface(Utils.getAvailableFont(getApplicationContext()));
			pick_up_address.setTypeface(Utils.getAvailableFont(getApplicationContext()));
			drop_off_address_txt.setTypeface(Utils.getAvailableFont(getApplicationContext()));
			drop_off_address.setTypeface(Utils.getAvailableFont(getApplicationContext()));
			pick_up_time_txt.setTypeface(Utils.getAvailableFont(getApplicationContext()));
			pick_up_time.setTypeface(Utils.getAvailableFont(getApplicationContext()));

		} catch (Exception e) {
			Log.e("New_job", "Invalid job message", e);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Declining sends the status request and then closes right away; finish() is called
			// just after the request is started and does not wait for its reply.
			case R.id.msg_close:
				CancelTrip();
				finish();
				break;

			case R.id.accept_btn:
				accept_again();
				finish();
				break;
			default:
				break;
		}
	}

	
            /**
             * Sends status "7" for job pid to Constants.JOB_STATUS under request code 2. With no
             * network it shows an alert instead and sends nothing; an exception while building the
             * body is swallowed.
             */
            public void CancelTrip() {
                if (!Utils.isNetWorking(getApplicationContext())) {
                    Utils.getAlertDialog(this, "NO INTERNET CONNECTION", new Handler()).show();
                } else {

                    try {
                        JSONObject JsonObject = new JSONObject();
                        JsonObject.put("pid", pid);
                        JsonObject.put("status", "7");
                        JsonObject.put("domainid", "39");
                        RestApiCallPost apiCallPost = new RestApiCallPost(Constants.JOB_STATUS, New_job.this, JsonObject, 2);
                        apiCallPost.start();
                    } catch (Exception e) {
                    }
                }
            }

            /**
             * Posts the job id, the coordinates, driver id, taxi type and driver number to
             * Constants.ACCEPT_DRIVER_2 under request code 1. Unlike CancelTrip it does not check
             * connectivity first; domainid goes out as the literal "39" and realaddress as an
             * empty string.
             */
            public void accept_again() {
                try {
                    JSONObject JsonObject = new JSONObject();
                    JsonObject.put("pid", pid);
                    JsonObject.put("current_latitude", current_latitude);
                    JsonObject.put("current_longitude", current_longitude);
                    JsonObject.put("driverid", driverid);
                    JsonObject.put("domainid", "39");
                    JsonObject.put("realaddress", "");
                    JsonObject.put("taxitype", taxitype);
                    JsonObject.put("driver_number", driver_number);
                    RestApiCallPost apiCallPost = new RestApiCallPost(Constants.ACCEPT_DRIVER_2, New_job.this, JsonObject, 1);
                    apiCallPost.start();
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String error) {
            }

            /**
             * Keeps the last reply in response and logs it. pageId is the request code passed to
             * RestApiCallPost, so 1 is the accept reply and 2 the cancel reply; any other code is
             * only logged under RESPONSE.
             */
            @Override
            public void onResponse(String response, int pageId) {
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
                }

            }
        }
