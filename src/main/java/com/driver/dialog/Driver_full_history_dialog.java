/*
 * Shows the full details of one trip received through the launching intent, with a cancel button
 * that closes the screen and a logout button. onCreate reads the trip from the "object" extra,
 * fills the text views and turns the status code into a label. Logout posts a request through
 * RestApiCallPost. The reply is stored in the response field and signalled to the handler, which
 * reads it on the main thread and either opens the login screen and ends the process or shows a
 * retry alert.
 */
package com.driver.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.model.Driver_invites;
import com.driver.norrilio.LoginActivity;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

import org.json.JSONObject;

public class Driver_full_history_dialog extends Activity implements
		OnClickListener, RestApiCallListener {
	private TextView driver_pickup, driver_dropoff, driver_time,
			driver_noofpassenger, driver_trip_id, driver_status,
			driver_drop_off_time, driver_domain, driver_car, driver_name,
			driver_contact, txtDropOff, txtPickUp;
	/**
	 * Latest server reply. onResponse writes it before sending the message, and the handler reads
	 * it, so that order must hold.
	 */
	String response;
	private Button logout;
	private SharedPreferences preferences;
	private LinearLayout customer_name_layout;
	private Context object;
	/**
	 * The trip being shown; every later method reads it, so the screen depends on the intent extra
	 * being present.
	 */
	private Driver_invites driverInvites;
	public Button btnCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		preferences = getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES, Activity.MODE_PRIVATE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(this.getClass().getSimpleName());
		setContentView(R.layout.driver_full_history);
		// The extra under key "object" must be a Driver_invites; without it this is null and the
		// getter calls below throw.
		driverInvites = (Driver_invites) getIntent().getSerializableExtra(
				"object");

		driver_name = (TextView) findViewById(R.id.driver_name);
		driver_contact = (TextView) findViewById(R.id.driver_contact);
		driver_car = (TextView) findViewById(R.id.driver_car);
		driver_domain = (TextView) findViewById(R.id.driver_domain);
		driver_pickup = (TextView) findViewById(R.id.driver_pickup);
		driver_dropoff = (TextView) findViewById(R.id.driver_dropoff);
		driver_time = (TextView) findViewById(R.id.driver_time);
		driver_noofpassenger = (TextView) findViewById(R.id.driver_noofpassenger);
		driver_trip_id = (TextView) findViewById(R.id.driver_trip_id);
		driver_drop_off_time = (TextView) findViewById(R.id.driver_drop_off_time);
		driver_status = (TextView) findViewById(R.id.driver_status);
		txtDropOff = (TextView) findViewById(R.id.txtDropOff);
		txtPickUp = (TextView) findViewById(R.id.txtPick_up);
		btnCancel = (Button) findViewById(R.id.btnCancel);

		Log.e("Passenger Name", "@@@@@@@" + driverInvites.getName());
		Log.e("Passenger Contact", "@@@@@@@" + driverInvites.getContactNo());
		Log.e("Passenger Requested Car", "@@@@@@@"
				+ driverInvites.getRequestedcar());

		driver_car.setText(driverInvites.getRequestedcar());
		driver_domain.setText(driverInvites.getDomainid());
		driver_pickup.setText(driverInvites.getPickupaddress());
		driver_dropoff.setText(driverInvites.getDropAddress());
		driver_time.setText(driverInvites.getPickuptime());
		driver_noofpassenger.setText(driverInvites.getNoofpassanger());
		driver_drop_off_time.setText(driverInvites.getDropoftime());
		driver_trip_id.setText(driverInvites.getId());

		// Any value other than "false", compared ignoring case, is shown trimmed; "false" or
		// "FALSE" shows N/A.
		if (!driverInvites.getPickupbetween().equalsIgnoreCase("false")) {
			txtPickUp.setText(driverInvites.getPickupbetween().toString()
					.trim());
		} else {
			txtPickUp.setText("N/A");
		}
		if (!driverInvites.getDropoffbetween().equalsIgnoreCase("false")) {
			txtDropOff.setText(driverInvites.getDropoffbetween().toString()
					.trim());
		} else {
			txtDropOff.setText("N/A");
		}
		customer_name_layout = (LinearLayout) findViewById(R.id.customer_name_layout);
		// An empty name hides the whole customer-name row rather than showing a blank field.
		if (driverInvites.getName().equals("")) {
			customer_name_layout.setVisibility(View.GONE);
		} else {
			customer_name_layout.setVisibility(View.VISIBLE);
			driver_name.setText(driverInvites.getName());
		}
		// Both an empty string and the unfilled phone mask "(   )    -" count as no number and
		// show the placeholder.
		if (driverInvites.getContactNo().equals("")
				|| driverInvites.getContactNo().equals("(   )    -")) {
			driver_contact.setText("XXX-XXX-XXXX");
		} else {
			driver_contact.setText(driverInvites.getContactNo());
		}
		Check_for_assigned_job_status();
		btnCancel.setOnClickListener(this);
		logout = (Button) findViewById(R.id.logout);
		logout.setOnClickListener(this);
	}

	public void onCloseClick(View v) {
		onBackPressed();
	}

	/**
	 * Turns the status code string into a label by exact match, e.g. "8" shows "Waiting for
	 * Customer" and "6" shows "Customer Dropped Off"; any code not listed, such as "3", is shown
	 * as the raw string.
	 */
	public void Check_for_assigned_job_status() {

		if (driverInvites.getStatus().equals("2")) {
			driver_status.setText("Driving to Customer");

		} else if (driverInvites.getStatus().equals("8")) {
			driver_status.setText("Waiting for Customer");

		} else if (driverInvites.getStatus().equals("5")) {
			driver_status.setText("Customer Picked up");
		} else if (driverInvites.getStatus().equals("6")) {
			driver_status.setText("Customer Dropped Off");
		} else if (driverInvites.getStatus().equals("4")) {
			driver_status.setText("Cancel");
		} else if (driverInvites.getStatus().equals("7")) {
			driver_status.setText("Trip Cancelled");

		} else if (driverInvites.getStatus().equals("0")) {
			driver_status.setText("Unassigned");

		} else if (driverInvites.getStatus().equals("1")) {
			driver_status.setText("Assigned");
		} else {
			driver_status.setText(driverInvites.getStatus());

		}

	}

	MediaPlayer mediaPlayer;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.logout:

			// MediaPlayer.create returns null if the sound can't be prepared, so both uses are
			// guarded; logout goes ahead whether or not the click sound plays.
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.button);
			if (mediaPlayer != null) {
				mediaPlayer
						.setOnCompletionListener(new OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								// Frees the player once the sound finishes, since each click
								// creates a new one.
								mp.release();
							}
						});
			}
			if (mediaPlayer != null) {
				mediaPlayer.start();
			}
			Logout_User();
			break;
		case R.id.btnCancel:
			finish();
			break;

		default:
			break;

		}
	}

	/**
	 * Posts the driver id and user type to the logout endpoint with page id 5, which the handler's
	 * case 5 handles; if building the JSON throws, nothing is sent and nothing is shown.
	 */
	public void Logout_User() {

		try {

			JSONObject JsonObject = new JSONObject();
			JsonObject.put("user_id", Utils.getDriver_id_Accept(preferences));
			JsonObject.put("usertype", "driver");

			RestApiCallPost apiCallPost = new RestApiCallPost(
					Constants.LOGOUT_USER, this, JsonObject, 5);
			apiCallPost.start();
		} catch (Exception ex) {

		}
	}

	@Override
	public void onResponse(String response, int pageId) {
		this.response = response;
		Utils.printLocCatValue("Driver Fyll History", "Login Activity", response);
		handler.sendEmptyMessage(pageId);
	}

	@Override
	public void onError(String message) {

	}

	/**
	 * Created along with the Activity on the main thread, so handleMessage runs there and may
	 * touch views and start activities.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int pageId = msg.what;
			switch (pageId) {
			case 5:
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.getString("message").equals(
							"Logged out successfully")) {
						Intent driverLocation = new Intent(
								getApplicationContext(), LoginActivity.class);
						startActivity(driverLocation);
						// Starts login first, then ends this app's own process, which also closes
						// this screen.
						int pid = android.os.Process.myPid();
						android.os.Process.killProcess(pid);
					} else {
						Utils.getAlertDialog(Driver_full_history_dialog.this,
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

}
