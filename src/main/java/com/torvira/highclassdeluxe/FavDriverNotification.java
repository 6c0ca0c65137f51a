/*
 * Shows a one-line favourite-driver notice and closes when a button is pressed. initial() binds
 * the close button and reads the launch bundle stored under an empty-string key. onResume puts the
 * "message" string from that bundle's JSON into the title view. The class implements
 * RestApiCallListener but starts no requests itself, so onResponse only logs whatever reaches it
 * by page id.
 */
package com.torvira.highclassdeluxe;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.norrilio.Utils.Utils;
import com.splunk.mint.Mint;

import org.json.JSONObject;

public class FavDriverNotification extends Activity implements
		OnClickListener, RestApiCallListener {
	private Button btnClose;
	private TextView txtNotificationTitle;

	private String strJobId;
	private String strDomainId;

	private Intent mIntent;
	private String strTitle;
	private Bundle mBundle;
	private MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/*
		 * Keep the screen on while the notification is shown
		 */
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());

		setContentView(R.layout.screen_reject);

		initial();
	}

	private void initial() {

		btnClose = (Button) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(this);

		txtNotificationTitle = (TextView) findViewById(R.id.txtNotificatioinTitle);
		// The bundle is stored here and parsed in onResume. If the intent carries no bundle, the
		// parse throws and is caught, and the title keeps whatever the layout set.
		mBundle = getIntent().getBundleExtra("");

	}

	protected void onResume() {
		super.onResume();
		try {
			JSONObject obj = new JSONObject(String.valueOf(mBundle
					.get("message")));
			// The JSON's "message" field becomes the title text. A missing key is caught and only
			// its stack trace is printed.
			strTitle = obj.getString("message");
			txtNotificationTitle.setText(strTitle);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnClose:
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.select);
			// Plays the click sound and closes without telling the server anything.
			mediaPlayer.start();

			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onResponse(String response, int pageId) {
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
		default:
			break;

		}

	}

	@Override
	public void onError(String error) {

	}

}
