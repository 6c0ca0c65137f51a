/*
 * Asks the driver to confirm a panic alert and, on yes, posts the driver id, current position and
 * driver number to the panic endpoint. The position comes from GPSTracker in onResume, so it
 * reflects the last time the screen came to the front. A reply with status Success opens
 * PanicScreen and closes this prompt. A failed request shows an alert, and any other reply leaves
 * the prompt open.
 */
package com.driver.dialog;

import android.app.Activity;
import com.norrilio.Utils.Constants;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.PanicScreen;
import com.norrilio.Utils.GPSTracker;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;

import org.json.JSONObject;

public class EmergencyPanic extends Activity implements OnClickListener,
		RestApiCallListener {
	private Button btnYes, btnNo;
	String response;
	private SharedPreferences preferences;
	/**
	 * Filled only when GPSTracker reports that a location is available; until then the string
	 * forms stay null.
	 */
	private double drivercurrentLat, drivercurrentLng;
	private String strCurrentLat, strCurrentLng;
	public GPSTracker mGpsTracker;
	private double currentLatitude, currentLongitude;
	private String strPassID;
	Intent mIntent;
	private KeyguardLock lock;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.dialog_panic);
		initial();
		// Disables the keyguard so this prompt can be used without unlocking the phone. onDestroy
		// re-enables it.
		KeyguardManager keyGuard = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		lock = keyGuard.newKeyguardLock("keyguard");
		lock.disableKeyguard();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		lock.reenableKeyguard();
	}

	private void initial() {

		btnYes = (Button) findViewById(R.id.btnYes);
		btnYes.setOnClickListener(this);
		btnNo = (Button) findViewById(R.id.btnNo);
		btnNo.setOnClickListener(this);
		preferences = getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES, Activity.MODE_PRIVATE);
		mGpsTracker = new GPSTracker(this);
	}

	protected void onResume() {
		super.onResume();
		// Without a fix the previous values remain, so a request may carry an older position or
		// none.
		if (mGpsTracker.canGetLocation()) {
			drivercurrentLat = mGpsTracker.getLatitude();
			drivercurrentLng = mGpsTracker.getLongitude();
			strCurrentLat = String.valueOf(drivercurrentLat);
			strCurrentLng = String.valueOf(drivercurrentLng);
		}
	}

	public void Get_Panic() {
		// Checks connectivity first, so an offline tap shows an alert and sends nothing.
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "NO INTERNET CONNECTION", new Handler()).show();
		} else {
			try {

				JSONObject JsonObject = new JSONObject();
				JsonObject.put("driverid",
						Utils.getDriver_id_Accept(preferences));
				// Sent as a fixed value rather than read from preferences.
				JsonObject.put("domainid", "39");

				// org.json's put removes the key when the value is null, so with no GPS fix the
				// request carries no lat or lang.
				JsonObject.put("lat", strCurrentLat);
				JsonObject.put("lang", strCurrentLng);
				JsonObject.put("driver_number",
						Utils.getDriver_Number(preferences));
				// Page id 1 ties this call to the matching cases in onResponse and handler1.
				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.ADD_PANIC_DETAILS,
						this, JsonObject, 1);

				apiCallPost.start();
			} catch (Exception ex) {

			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnYes:
			Get_Panic();
			break;
		case R.id.btnNo:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResponse(String response, int pageId) {
		Log.i("SIGNATURE_CAPTURE", response);
		this.response = response;
		// Only page id 1 is forwarded; replies for other ids are stored and otherwise ignored.
		switch (pageId) {
		case 1:
			handler1.sendEmptyMessage(pageId);
			break;

		default:
			break;
		}
	}

	@Override
	public void onError(String message) {
		// Posted to the UI thread because the alert dialog must be shown there.
		runOnUiThread(new Runnable() {
			public void run() {
				Utils.getAlertDialog(EmergencyPanic.this, "No Response from server.", new Handler()).show();
			}
		});
	}

	Handler handler1 = new Handler() {
		public void handleMessage(Message msg) {
			int pageId = msg.what;

			switch (pageId) {
			case 1:
				try {
					JSONObject jsonObject = new JSONObject(response);
					// Compared ignoring case; any other status, or a body that fails to parse,
					// leaves the prompt open with no message.
					if (jsonObject.getString("status").equalsIgnoreCase(
							"Success")) {
						mIntent = new Intent(EmergencyPanic.this,
								PanicScreen.class);
						startActivity(mIntent);
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			}
		}
	};

}
