/*
 * Lets the driver pick one of eight preset values for the job list time. A tap stores the matching
 * number as a string in the app's preferences through Utils.setJobListTime and closes the screen.
 * The choice is not returned to the caller; it exists only in preferences.
 */
package com.driver.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.driver.norrilio.Driver_Request_JobActivity;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

public class JobListTimeDialog extends Activity implements OnClickListener {
	private Button btn5sec, btn7sec, btn9sec, btn11sec, btn13sec, btn15sec,
			btn18sec, btn3sec;
	private Driver_Request_JobActivity object;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(this.getClass().getSimpleName());
		setContentView(R.layout.screen_job_listtime);
		// Loaded before initial so the click handler has preferences to write to.
		preferences = getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES, Activity.MODE_PRIVATE);
		initial();
	}

	/**
	 * Binds all eight buttons to this activity; a button left out here would never reach onClick.
	 */
	private void initial() {

		btn5sec = (Button) findViewById(R.id.btn5sec);
		btn7sec = (Button) findViewById(R.id.btn7sec);
		btn9sec = (Button) findViewById(R.id.btn9sec);
		btn11sec = (Button) findViewById(R.id.btn11sec);
		btn13sec = (Button) findViewById(R.id.btn13sec);
		btn15sec = (Button) findViewById(R.id.btn15sec);
		btn3sec = (Button) findViewById(R.id.btn3sec);
		btn18sec = (Button) findViewById(R.id.btn18sec);

		btn5sec.setOnClickListener(this);
		btn7sec.setOnClickListener(this);
		btn9sec.setOnClickListener(this);
		btn11sec.setOnClickListener(this);
		btn13sec.setOnClickListener(this);
		btn15sec.setOnClickListener(this);
		btn3sec.setOnClickListener(this);
		btn18sec.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Each id stores the number in its own name as a string, e.g. btn13sec stores "13", and
		// the stored value replaces any earlier one.
		switch (v.getId()) {
		case R.id.btn3sec:
			Utils.setJobListTime(preferences, "3");
			finish();
			break;
		case R.id.btn5sec:
			Utils.setJobListTime(preferences, "5");
			finish();
			break;
		case R.id.btn7sec:
			Utils.setJobListTime(preferences, "7");
			finish();
			break;
		case R.id.btn9sec:
			Utils.setJobListTime(preferences, "9");
			finish();
			break;
		case R.id.btn11sec:
			Utils.setJobListTime(preferences, "11");
			finish();
			break;
		case R.id.btn13sec:
			Utils.setJobListTime(preferences, "13");
			finish();
			break;
		case R.id.btn15sec:
			Utils.setJobListTime(preferences, "15");
			finish();
			break;
		case R.id.btn18sec:
			Utils.setJobListTime(preferences, "18");
			finish();
			break;
		// Other ids change nothing and keep the screen open.
		default:
			break;
		}
	}
}
