/*
 * Tells the driver that the session has expired and closes when the close button is tapped,
 * playing a select sound first. initial binds the button and title view, and onResume sets the
 * message each time the screen returns to the foreground. onResponse only logs replies, with a
 * different label for request ids 1 and 2.
 */
package com.driver.dialog;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

public class DriverLogoutDialog extends Activity implements
		android.view.View.OnClickListener, RestApiCallListener {

	private Button btnClose;
	private MediaPlayer mediaPlayer;
	private TextView txtNotificationTitle;
	private String strTitle;

	private Bundle mBundle;
	private Intent mIntent;

	private String strJobId, strDomainId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.screen_reject);
		initial();
	}

	private void initial() {

		btnClose = (Button) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(this);

		txtNotificationTitle = (TextView) findViewById(R.id.txtNotificatioinTitle);
		mBundle = getIntent().getBundleExtra("");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Any exception from setting the text is only printed, so the screen still opens.
		try {
			txtNotificationTitle
					.setText("Session has been expired.Please login again");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.btnClose:
			// The sound is started and the activity finished in the same click, so playback
			// continues while the screen closes.
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.select);
			mediaPlayer.start();
			finish();
			break;
		}
	}

	@Override
	public void onResponse(String response, int pageId) {
		Log.i("RESPONSE", response);
		// pageId picks the log label: 1 logs under the "status Assign" text and 2 under "status
		// 7". Any other id is logged only by the Log.i call above.
		switch (pageId) {
		case 1:
			Utils.printLocCatValue(
					"Response of Accept 2 status Assign",
					"Response of Accept 2 status Assign", response);
			break;
		case 2:
			Utils.printLocCatValue(
					"Response of Accept 2 status 7",
					"Response of Accept 2 status 7", response);
			break;
		}
	}

	/**
	 * Errors are ignored; nothing is shown to the user.
	 */
	@Override
	public void onError(String error) {
	}
}
