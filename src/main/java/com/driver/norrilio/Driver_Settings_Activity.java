/*
 * Driver settings screen with three buttons. Change password and change registration info each
 * play a click sound and open their screen. Logout posts the driver id and user type to the logout
 * endpoint under page id 5. The reply arrives in onResponse, is kept in the response field, and is
 * signalled to the handler by the same id. The handler then parses it and either opens the login
 * screen or shows a retry alert.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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

public class Driver_Settings_Activity extends Activity implements
		View.OnClickListener, RestApiCallListener {

	private Button change_password, change_reg_info, logout;
	/**
	 * Static, so every instance of this activity shares it. find_Id assigns it, so Logout_User
	 * depends on onCreate having run first.
	 */
	private static SharedPreferences preferences;
	private double currentLatitude, currentLongitude;
	private String TAG = getClass().getSimpleName();
	MediaPlayer mediaPlayer;
	/**
	 * Holds the last reply body. The handler's message carries only the page id, so it reads the
	 * body from here.
	 */
	public String response;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.driver_setting);
		GetCoordinates.getCurrentLocation(getApplicationContext(), this);
		find_Id();
	}

	public void find_Id() {
		preferences = getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		currentLatitude = GetCoordinates.getLatitude(preferences);
		currentLongitude = GetCoordinates.getLongitude(preferences);
		change_password = (Button) findViewById(R.id.change_password);
		change_reg_info = (Button) findViewById(R.id.change_reg_info);
		logout = (Button) findViewById(R.id.logout);

		logout.setOnClickListener(this);
		change_password.setOnClickListener(this);
		change_reg_info.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.logout:

			Logout_User();
			break;

		case R.id.change_password:

			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.button);
			// Releases the player once the click sound finishes playing.
			if (mediaPlayer != null) {
				mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
			}
			if (mediaPlayer != null) {
				mediaPlayer.start();
			}
			Intent change_password = new Intent(this, Change_Password.class);
			startActivity(change_password);
			break;

		case R.id.change_reg_info:

			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.button);
			if (mediaPlayer != null) {
				mediaPlayer.start();
			}
			Intent intent = new Intent(this, Change_Reg_Info_Activity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	public void Logout_User() {
		// With no network, only an alert is shown and no request is sent.
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "No INTERNET CONNECTION", new Handler())
					.show();
		} else {
			try {
				JSONObject JsonObject = new JSONObject();
				// The driver id comes from the shared preferences loaded in find_Id.
				JsonObject.put("user_id", Utils.getDriver_id_Accept(preferences));
				JsonObject.put("usertype", "driver");
				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.LOGOUT_USER, this, JsonObject, 5);
				apiCallPost.start();
			} catch (Exception e) {
			}
		}

	}

	@Override
	public void onResponse(String response, int pageId) {
		// Stored before the message is sent, so the handler finds this body when it runs.
		this.response = response;
		switch (pageId) {
		case 5:
			Utils.printLocCatValue("Logout", "LogOut Activity", response);
			// Hands processing to the handler, which runs on the thread that created it, normally
			// the UI thread.
			handler.sendEmptyMessage(pageId);
			break;
		}
	}

	@Override
	public void onError(String errorMessage) {

	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 5:
				try {
					JSONObject object = new JSONObject(response);
					// Only this exact message counts as success. Any other message shows the retry
					// alert, and a parse failure is silently ignored.
					if (object.getString("message").equals(
							"Logged out successfully")) {
						Intent driverLocation = new Intent(
								getApplicationContext(), LoginActivity.class);
						startActivity(driverLocation);
						// Terminate the current process after opening the login screen
						int pid = android.os.Process.myPid();
						android.os.Process.killProcess(pid);
					} else {
						Utils.getAlertDialog(Driver_Settings_Activity.this,
								"Please Try Later.", new Handler()).show();
					}
				} catch (Exception e) {

				}
				break;
			}
		}
	};

}
