package com.driver.norrilio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;

import org.json.JSONObject;

/**
 * Handles media-button broadcasts: on each key press it resolves a street address for the stored
 * coordinates on a worker thread, then posts a key-up report.
 */
public class MediaButtonIntentReceiver extends BroadcastReceiver implements RestApiCallListener {

	private static SharedPreferences preferences;
	private Context context;
	private String address;
	String response;
	/**
	 * Runs on the thread that created the receiver; onResponse arrives from the request thread and
	 * forwards here by pageId, so the response field must be set before the message is sent.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				try {
					JSONObject JsonTagName = new JSONObject(response);
					String status = JsonTagName.getString("data");
					status.equals("Success");
				} catch (Exception e) {
					
				}
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context != null || !context.equals("null") || !context.equals("")) {
			Driver_Request_JobActivity.chabge_background_key_up(context);
			this.context = context;
		}
		// The coordinates read later by getAddress and key_up_Functionality come from this static
		// preferences instance, so it must be assigned before the thread starts.
		preferences = context.getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		intent.getAction();

		KeyEvent event = (KeyEvent) intent
				.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		// A media-button intent without a KeyEvent extra carries nothing to act on.
		if (event == null) {
			return;
		}

		int action = event.getAction();
		// Only ACTION_DOWN triggers a report; the matching ACTION_UP is ignored, so one physical
		// press sends one request.
		if (action == KeyEvent.ACTION_DOWN) {
			Log.e("BroadCast Receiver", "Receiver");

			// Longitude is passed first, matching the constructor's parameter order.
			getAddress getadd = new getAddress(
					GetCoordinates.getLongitude(preferences),
					GetCoordinates.getLatitude(preferences));
			getadd.start();

		}

		// Stops lower-priority receivers from getting this media-button event once it has been
		// handled here.
		this.abortBroadcast();
	}
	
	/**
	 * Builds the key-up payload from the first PersonaInformation entry; an empty list throws, and
	 * the catch then drops the request without sending it.
	 */
	public void key_up_Functionality() {
		
			try {
				
				JSONObject JsonObject = new JSONObject();
				JsonObject.put("driverid", PersonaInformation
						.getInstance().get(0).getTaxi_driver_info_id());
				JsonObject.put("domainid", "39");
				JsonObject.put("current_latitude",GetCoordinates.getLatitude(preferences));
				JsonObject.put("current_longitude",GetCoordinates.getLongitude(preferences));
				JsonObject.put("realaddress", address);
				JsonObject.put("driver_number", PersonaInformation.getInstance().get(0).getDriver_number());

				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.KEY_UP, MediaButtonIntentReceiver.this,
						JsonObject, 1);
				apiCallPost.start();
			} catch (Exception e) {
				
			}
	}

	/**
	 * Address lookup blocks on the network, so it runs off the broadcast thread;
	 * key_up_Functionality is only called after the address field is written.
	 */
	public class getAddress extends Thread {
		private Double longitude;
		private Double latitude;

		public getAddress(Double longitude, Double latitude) {
			this.longitude = longitude;
			this.latitude = latitude;
		}

		public void run() {
			address = Utils.sendLocationToServerForSecondLocation(longitude,
					latitude);
			Log.e("Address retrieved in Broad cast receiver", "" + address);
			key_up_Functionality();
		}
	}

	@Override
	public void onResponse(String response, int pageId) {
		this.response = response;
		Utils.printLocCatValue("Media Button Receiver", "Key Up Button Response", response);
		switch (pageId) {
		case 1:
			handler.sendEmptyMessage(pageId);
			break;
		}
		
	}

	@Override
	public void onError(String error) {
		
	}
}
