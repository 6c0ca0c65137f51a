/*
 * Shows the details of a trip taken from a JSON string under the "message" key of a Bundle passed
 * in the launching intent. onCreate binds the views, asks GetCoordinates for the current location
 * and reads the saved latitude and longitude from preferences. onResume parses the JSON and fills
 * the car, domain, pickup, drop-off, passenger count and price fields, but only when the saved
 * latitude is non-zero. The cancel button plays a click sound and closes the screen.
 */
package com.torvira.highclassdeluxe;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.splunk.mint.Mint;

import org.json.JSONException;
import org.json.JSONObject;

public class Price_only_Activity extends Activity implements View.OnClickListener {

	private SharedPreferences preferences;
	private String TAG = getClass().getSimpleName();
	private double currentLatitude, currentLongitude;
	private Bundle extra;
	TextView driver_car, driver_domain, driver_pickup, driver_dropoff,
			driver_time, driver_noofpassenger, passenger_price;
	Button btnCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.price_only);

		driver_car = (TextView) findViewById(R.id.driver_car);
		driver_domain = (TextView) findViewById(R.id.driver_domain);
		driver_pickup = (TextView) findViewById(R.id.driver_pickup);
		driver_dropoff = (TextView) findViewById(R.id.driver_dropoff);
		driver_noofpassenger = (TextView) findViewById(R.id.driver_noofpassenger);
		passenger_price = (TextView) findViewById(R.id.passenger_price);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);

		// The coordinates used later come from preferences, not from the return value of this
		// call.
		GetCoordinates.getCurrentLocation(getApplicationContext(), this);
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES,
				MODE_PRIVATE);
		currentLatitude = GetCoordinates.getLatitude(preferences);
		currentLongitude = GetCoordinates.getLongitude(preferences);
		Log.e(TAG, "Current Latitude" + currentLatitude);
		Log.e(TAG, "Current Longitude" + currentLongitude);
		// onCreate needs the launching intent to carry this Bundle, since extra.toString() below
		// is called on it directly.
		extra = getIntent().getBundleExtra("");
		Log.v("extra ==", "extra ==" + extra.toString());
		Utils.printLocCatValue(TAG, "Passenger Accepted Driver", extra.toString());
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// This first parse only logs the JSON; a parse error is printed and onResume carries
			// on.
			JSONObject obj1 = new JSONObject(String.valueOf(extra.get("message")));
			Log.v("obj1", "obj1 = " + obj1.toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// The details are filled in only when a stored latitude is present (non-zero). A latitude
		// of zero, meaning no location has been saved yet, shows the "Location is
		// not Accessible" alert instead.
		if (currentLatitude != 0) {
			try {
				JSONObject obj = new JSONObject(String.valueOf(extra.get("message")));
				Log.v("obj", "obj = " + obj.toString());
				// All six keys are read before any text is set, so one missing key throws before
				// any setText runs, and the empty catch then leaves every field unchanged.
				String trip_cost = obj.getString("TripCost");
				Log.v("trip_cost", "trip_cost = " + trip_cost);
				String Pickup = obj.getString("Pickup");
				Log.v("Pickup", "Pickup = " + Pickup);
				String Destination = obj.getString("Destination");
				Log.v("Destination", "Destination = " + Destination);
				String TaxiType = obj.getString("TaxiType");
				Log.v("TaxiType", "TaxiType = " + TaxiType);
				String PassengerCount = obj.getString("PassengerCount");
				Log.v("PassengerCount", "PassengerCount = " + PassengerCount);
				String DomainName = obj.getString("DomainName");
				driver_car.setText(TaxiType);
				driver_domain.setText(DomainName);
				driver_pickup.setText(Pickup);
				driver_dropoff.setText(Destination);
				driver_noofpassenger.setText(PassengerCount);
				passenger_price.setText(trip_cost);

			} catch (Exception e) {
			}
		} else {
			Utils.getAlertDialog(Price_only_Activity.this,
					"Location is not Accessible.Please Wait", new Handler()).show();
		}

	}

	@Override
	public void onClick(View v) {
		// Only btnCancel is registered, so any click plays the sound, which is released when it
		// completes, and then closes the screen.
		MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.select);
		if (mediaPlayer != null) {
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});

		}
		if (mediaPlayer != null)
			mediaPlayer.start();
		finish();
	}
}
