/*
 * Verifies a phone number with an SMS code and then registers the passenger. On resume, and
 * whenever a "HI_SMS" broadcast arrives, it reads the stored SMS text from shared preferences and
 * fills in the code field. Submitting sends the code and the stored request id as a GET query on a
 * background task. A status of "0" in the JSON reply starts the registration POST, which is built
 * from stored profile data. That reply comes back through onResponse and is handed to a Handler,
 * which closes this screen and the registration screen on "Success".
 */
package com.torvira.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.PassengerRegistrationActivity;
import com.torvira.highclassdeluxe.R;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SmsVerification extends Activity implements View.OnClickListener,
		RestApiCallListener {
	
	public EditText editCodeVerifcation;
	private Button submitCode;
	private String strSMSCode, strMessage, strNewCode;
	public Context mContext;

	Context mContext2;
	public SharedPreferences mSharedPreferences;

	private String response;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_verification);
		initial();
		
		// The receiver's callback reruns onResume, so an SMS stored while this screen is open
		// fills the field without leaving it.
		IntentFilter mFilter = new IntentFilter("HI_SMS");
		registerReceiver(receiver, mFilter);

	}

	private void initial() {

		editCodeVerifcation = (EditText) findViewById(R.id.editCodeVerifcation);
		submitCode = (Button) findViewById(R.id.submitCode);

		// Every Utils getter below reads this file, so the SMS text, request id and profile data
		// must be saved there before this screen uses them.
		mSharedPreferences = getApplicationContext().getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		submitCode.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!Utils.getSMSCode(mSharedPreferences).equalsIgnoreCase("")) {

			// Extract the code after the last ':' of the stored SMS text
			strMessage = Utils.getSMSCode(mSharedPreferences);
			String strCode = "AcmeRides code:";

			// Example: for "... code: 1234. Valid", the text after the last colon, trimmed, is
			// "1234. Valid", and splitting on the dot leaves "1234". With no colon, i is -1 and
			// the whole message is used.
			int i = strMessage.lastIndexOf(":");

			strSMSCode = strMessage.substring(i + 1).trim();

			strNewCode = strSMSCode.split("\\.")[0];

			// The field is filled only when the text holds the expected prefix, though strNewCode
			// is overwritten either way.
			if (strMessage.contains(strCode)) {
				editCodeVerifcation.setText(strNewCode);
			}

		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.submitCode:

			strNewCode = editCodeVerifcation.getText().toString();

			// Both a stored request id and a non-empty typed code are needed, otherwise only the
			// toast is shown.
			if (!Utils.getREQUEST_ID(mSharedPreferences)
					.equalsIgnoreCase("") && strNewCode.length() > 0) {

				// Page id 2 selects the branch that handles this reply in onPostExecute.
				Call2Verify call = new Call2Verify(
						getApplicationContext(),

						Constants.SMS_CHECK + Constants.SMS_API_KEY
								+ Constants.SMS_SECRET_KEY
								+ "&request_id="
								+ Utils.getREQUEST_ID(mSharedPreferences)
								+ "&code=" + strNewCode, 2);

				call.execute();
				
			} else {
				Toast.makeText(getApplicationContext(), "Check your code",
						Toast.LENGTH_LONG).show();
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Runs after the code check succeeds. The reply reaches onResponse with page id 1. An
	 * exception while building the JSON is caught and ignored, so nothing is sent and no message
	 * appears.
	 */
	public void Passenger_Registation() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "NO INTERNET CONNECTION",
					new Handler()).show();
		} else {
			try {
				JSONObject JsonObject = new JSONObject();
				JsonObject.put("passenger_name", Utils.getPassenger_name(mSharedPreferences));
				JsonObject.put("passenger_lname",Utils.getPassenger_lname(mSharedPreferences));
				JsonObject.put("email_id", Utils.getemail_id(mSharedPreferences));
				JsonObject.put("mobile_number", Utils.getmobile_number(mSharedPreferences));
				JsonObject.put("password", Utils.getpassword(mSharedPreferences));
				JsonObject.put("current_latitude", String.valueOf(GetCoordinates.getLatitude(mSharedPreferences)));
				JsonObject.put("current_longitude", String.valueOf(GetCoordinates.getLongitude(mSharedPreferences)));
				JsonObject.put("profile_image", "");
				JsonObject.put("img_name", "");
				JsonObject.put("devicetype", "android");
				JsonObject.put("fav_driver", "");
				JsonObject.put("address", "");
				JsonObject.put("city", "");
				JsonObject.put("email_Verify", "0");
				JsonObject.put("state", "");
				JsonObject.put("eminumber", "");
				JsonObject.put("mobilenumber", Utils.getmobile_number(mSharedPreferences));
				JsonObject.put("simno", "");
				JsonObject.put("domain_name", "Acme Rides &amp; Co");  
				JsonObject.put("domainid", "39");

				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.PASSENGER_REGISTRATION, this, JsonObject, 1);

				apiCallPost.start();
			} catch (Exception ex) {
			}
		}
	}

	@Override
	public void onError(String response) {
	}

	private class Call2Verify extends AsyncTask<Void, Void, String> {
		private int pageid;

		private String url;

		public Call2Verify(Context context, String url, int pageid) {
			this.url = url;

			this.pageid = pageid;
		}

		/**
		 * Returns null on any failure. new JSONObject(null) in onPostExecute then throws, and that
		 * exception is caught with no message shown.
		 */
		protected String doInBackground(Void... data) {
			String result = null;
			try {

				HttpGet post;
				post = new HttpGet(url);

				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpResponse response = httpClient.execute(post);
				HttpEntity resEntity = response.getEntity();
				result = EntityUtils.toString(resEntity);

			} catch (Exception ee) {
				ee.printStackTrace();
			}
			return result;

		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			int pageid = this.pageid;

			try {

				switch (pageid) {

				case 2:

					Log.e("", "Result:" + result);
					JSONObject mJsonObject = new JSONObject(result);

					// Any status other than "0" shows the toast and closes this screen, so
					// retrying means opening it again.
					if (mJsonObject.getString("status").equalsIgnoreCase("0")) {

						Passenger_Registation();

						} else {

						mJsonObject.getString("error_text");
						Toast toast = Toast.makeText(
								getApplicationContext(),
								"Check your code", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						finish();
					}

					break;

				}
			} catch (Exception ee) {
			}

		}
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onResume();
		}
	};

	/**
	 * Created when the activity is constructed, so it is bound to that thread's looper and its
	 * toasts and finish calls run there. Only message 1 is handled.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message message) {
			switch (message.what) {
			case 1:
				try {
					JSONObject mJsonObject = new JSONObject(response);

					if (mJsonObject.getString("status").equalsIgnoreCase(
							"Success")) {
						Log.e("response", response);

						finish();
						// Closing the registration screen through its static reference as well as
						// this one leaves neither on the back stack after success.
						PassengerRegistrationActivity.mActivity.finish();
						Toast.makeText(getApplicationContext(), "Verification Successful",
								Toast.LENGTH_LONG).show();

					} else {
						Toast.makeText(getApplicationContext(),
								mJsonObject.getString("message"), Toast.LENGTH_LONG)
								.show();

					}
				} catch (JSONException e1) {

					e1.printStackTrace();

				}
				break;
			}
		}
	};

	@Override
	public void onResponse(String mresponse, int pageId) {

		// The reply is kept in the field before the message is sent because the handler reads the
		// field, not the message.
		response = mresponse;

		switch (pageId) {
		case 1:
			handler.sendEmptyMessage(pageId);
			break;

		default:
			break;

		}
	}
}
