/*
 * Lets a passenger save the current trip address as a named favourite. The constructor receives
 * the address and its coordinates and shows the address in pick_up. Save requires a non-blank
 * name, then save_favourite posts a JSON body to Constants.PASSENGER_SAVE_ADDRESS with page id 1.
 * onResponse stores the reply, dismisses the dialog and sends message 1, and the handler parses
 * the reply and shows the result alert on the activity in object.
 */
package com.torvira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.PassengerTripDetailsActivity;
import com.torvira.highclassdeluxe.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Favourite_Dialog extends Dialog implements View.OnClickListener,
		RestApiCallListener {

	private Activity object;
	private Button save_address, cancel_favourite;
	private SharedPreferences preferences;
	private TextView pick_up;
	private EditText add_location;
	private String response, address_to_Save, latitude, longitude;

	/**
	 * Success means "data" equals "Success" exactly, including case; any other value shows "Try
	 * Later.". If the "data" key is missing, a JSONException is thrown and printed, and no alert
	 * is shown.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				try {
					JSONObject JsonObject = new JSONObject(response);
					if (JsonObject.getString("data").equals("Success")) {
						Utils.getAlertDialog(object, "Saved Successfully",
								new Handler()).show();
					} else {
						Utils.getAlertDialog(object, "Try Later.",
								new Handler()).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			default:
				break;
			}
		}
	};

	/**
	 * The latitude and longitude strings are stored unchanged and posted as given.
	 */
	public Favourite_Dialog(PassengerTripDetailsActivity trip_Details_Activity,
			String Address_To_Save, String latitude2, String longitude2) {
		super(trip_Details_Activity);
		object = trip_Details_Activity;
		address_to_Save = Address_To_Save;
		latitude = latitude2;
		longitude = longitude2;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.favourite_dialog);

		GetCoordinates.getCurrentLocation(trip_Details_Activity,
				trip_Details_Activity);
		preferences = object.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);

		pick_up = (TextView) findViewById(R.id.pick_up);
		add_location = (EditText) findViewById(R.id.add_location);
		save_address = (Button) findViewById(R.id.save_address);
		cancel_favourite = (Button) findViewById(R.id.cancel_favourite);

		// save_favourite reads the address back from this TextView rather than from
		// address_to_Save, so the text shown is the text sent.
		pick_up.setText(address_to_Save);
		save_address.setOnClickListener(this);
		cancel_favourite.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_address:
			// A name made only of spaces trims to empty and gets the same prompt; nothing is
			// posted.
			if (add_location.getText().toString().trim().equals("")) {
				Utils.getAlertDialog(object, "Please Enter Location.",
						new Handler()).show();
			} else {
				save_favourite();
			}
			break;
		case R.id.cancel_favourite:
			dismiss();
			break;

		default:
			break;
		}

	}

	public void save_favourite() {
		try {

			JSONObject JsonObject = new JSONObject();
			// The passenger id is read from shared preferences through Utils, so it depends on a
			// value stored there earlier.
			JsonObject.put("pid", Utils.getPassenger_Info_ID(preferences));
			JsonObject.put("location", add_location.getText().toString().trim());
			// The body uses fixed values: favtype "location", action "save" and domainid "39".
			// City, state and zip are sent as empty strings.
			JsonObject.put("favtype", "location");
			JsonObject.put("address", pick_up.getText().toString().trim());
			JsonObject.put("lat", latitude);
			JsonObject.put("long", longitude);
			JsonObject.put("action", "save");
			JsonObject.put("domainid", "39");
			JsonObject.put("city", "");
			JsonObject.put("state", "");
			JsonObject.put("zip", "");

			RestApiCallPost restApiCallPost = new RestApiCallPost(
					Constants.PASSENGER_SAVE_ADDRESS, Favourite_Dialog.this, JsonObject,
					1);
			restApiCallPost.start();
		} catch (Exception e) {
		}
	}

	@Override
	public void onResponse(String response, int pageid) {
		// The reply is stored before the message is sent because handleMessage reads it from this
		// field.
		this.response = response;

		switch (pageid) {
		case 1:
			Utils.printLocCatValue("Favourite Dialog",
					"Response of Save Address", response.toString());

			// The dialog is dismissed before the alert, and the alert is built on the activity in
			// object, so it appears over the trip screen.
			dismiss();
			handler.sendEmptyMessage(1);
			break;

		default:
			break;
		}

	}

	@Override
	public void onError(String error) {

	}
}
