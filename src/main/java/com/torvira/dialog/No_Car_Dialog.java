/*
 * Activity that offers to submit a ride request built from saved booking data. The save button
 * builds a JSON job request from values in shared preferences and posts it through RestApiCallPost
 * with pageId 1. onResponse stores the reply in a field and messages the Handler, which parses the
 * reply. On a "Success" message the Handler finishes; otherwise it shows an alert and keeps the
 * screen open. Cancel just finishes. If Timer_Dialog.isShown is set when this screen opens, the
 * screen finishes at once and clears that flag.
 */
package com.torvira.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

import org.json.JSONObject;

public class No_Car_Dialog extends Activity implements View.OnClickListener, RestApiCallListener
{
	private SharedPreferences	preferences;
	private Bundle				extras;
	private Button				save_job_btn, save_job_btn_cancel;
	private String				response;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.save_job_dialog);

		// finish() does not end onCreate, so the views and listeners below are still set up;
		// clearing the flag keeps the next launch from being closed the same way.
		if (Timer_Dialog.isShown)
		{
			finish();
			Timer_Dialog.isShown = false;
		}

		extras = getIntent().getBundleExtra("");
		save_job_btn = (Button) findViewById(R.id.save_job_btn);
		save_job_btn_cancel = (Button) findViewById(R.id.save_job_btn_cancel);

		save_job_btn.setOnClickListener(this);
		save_job_btn_cancel.setOnClickListener(this);

		// Assigned last in onCreate but read only when save is pressed, by which time it is set.
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.save_job_btn_cancel:
			finish();

			break;

		case R.id.save_job_btn:
			// The screen stays until the reply: it closes on success, or shows why not.
			getDataFromPref();
			break;
		}

	}

	/**
	 * Reads every value from preferences at the moment of the press, so the request reflects
	 * whatever was saved last. Name and Customer both get first name, a space and last name. The
	 * fixed values, such as AutoAssign and AutoOffer "1" and the empty strings, are sent as
	 * written.
	 */
	public void getDataFromPref()
	{

		try
		{

			JSONObject JsonObject = new JSONObject();
			JsonObject.put("current_latitude", GetCoordinates.getLatitude(preferences));
			JsonObject.put("current_longitude", GetCoordinates.getLongitude(preferences));
			JsonObject.put("passangerdeviceID", Utils.getDeviceUniqueId(getApplicationContext()));
			JsonObject.put("taxitype", Utils.gettaxiType(preferences));
			JsonObject.put("passangerdeviceToken", Utils.getDeviceToken(preferences));
			JsonObject.put("pickupaddress", Utils.getPassenger_Pick_Address(preferences));
			JsonObject.put("pickuptime", Utils.getpickupTime(preferences));
			JsonObject.put("noofpassanger", Utils.getPassNumber(preferences));
			JsonObject.put("dropoflang", Utils.getPassenger_Drop_Off_longitude(preferences));
			JsonObject.put("dropoflat", Utils.getPassenger_Drop_Off_latitude(preferences));
			JsonObject.put("Name", Utils.getPassengerName(preferences) + " " + Utils.getPassengerLast_Name(preferences));
			JsonObject.put("ContactNo", Utils.getPassengerContact(preferences));
			JsonObject.put("CurrentAddress", "");
			JsonObject.put("DropAddress", Utils.getPassenger_Dro_Off_Address(preferences));
			JsonObject.put("ArrivalText", "");
			JsonObject.put("ShowDriver", "");
			JsonObject.put("Customer", Utils.getPassengerName(preferences) + " " + Utils.getPassengerLast_Name(preferences));
			JsonObject.put("Fare", "");
			JsonObject.put("Voucher", "");
			JsonObject.put("BaseNote", "");
			JsonObject.put("DriverNote", "");
			JsonObject.put("AutoAssign", "1");
			JsonObject.put("domainid", "39");
			JsonObject.put("devicetype", "android");
			JsonObject.put("AutoOffer", "1");
			JsonObject.put("AllowPets", Utils.getPet(preferences));
			JsonObject.put("AllowChilds", Utils.getChild(preferences));
			JsonObject.put("fav_driver", Utils.getfavDriver(preferences));
			JsonObject.put("passanger_id", Utils.getPassenger_Info_ID(preferences));
			JsonObject.put("nooftaxi", Utils.getTaxiNumber(preferences));
			JsonObject.put("IsReserved", Utils.getIsReserved(preferences));
			JsonObject.put("allowsmoke", Utils.getSmoke(preferences));
			JsonObject.put("alwCts", Utils.getCat(preferences));
			JsonObject.put("crdType", "");
			JsonObject.put("pick_up_latitude", Utils.getPassenger_Pick_latitude(preferences));
			JsonObject.put("pick_up_longitude", Utils.getPassenger_Pick_longitude(preferences));
			// pageId 1 comes back in onResponse and selects case 1 there and in the Handler.
			RestApiCallPost apiCallPost = new RestApiCallPost(Constants.TOKENURL, this, JsonObject, 1);
			apiCallPost.start();

		}
		catch (Exception e)
		{
		}

	}

	Handler	handler	= new Handler()
					{
						public void handleMessage(android.os.Message msg)
						{
							switch (msg.what)
							{

							// The save reply (pageId 1).
							case 1:

								try
								{

									String mesage;
									// Reads the response field, which onResponse sets before
									// sending the message. A reply that is not JSON, or has no
									// message key, throws here; the exception is printed and the
									// screen stays open with no alert.
									JSONObject JsonObject = new JSONObject(response.toString());
									// Exact, case-sensitive match: only "Success" closes the
									// screen, and any other message, such as "success", shows the
									// alert.
									if (JsonObject.getString("message").equals("Success"))
									{
										mesage = JsonObject.getString("message");
										Utils.printLocCatValue("Response Message", "Message", mesage);
										finish();

									}
									else
									{
										Utils.getAlertDialog(No_Car_Dialog.this, "No Cars Available Till now.", new Handler()).show();

									}

								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
								break;
							}

						};
					};

	@Override
	public void onResponse(String response, int pageId)
	{
		// Stored before the message is sent so that the Handler parses this reply.
		this.response = response;
		switch (pageId)
		{

		case 1:
			Utils.printLocCatValue("Response", "Response of Near By Driver&&&&&&&&&&&&&&&&&", response.toString());
			Log.e("Update status 9", response);
			handler.sendEmptyMessage(pageId);
			break;
		}
	}

	/**
	 * Empty, so a failed request leaves the screen open with no message.
	 */
	@Override
	public void onError(String error)
	{
	}
}
