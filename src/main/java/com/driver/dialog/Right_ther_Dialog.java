/*
 * Popup activity that shows the time value from a pushed JSON message and closes on its OK button.
 * onCreate keeps the intent's bundle extra, and onResume parses its "message" entry and copies the
 * "time" string into the text view.
 */
package com.driver.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

import org.json.JSONObject;

public class Right_ther_Dialog extends Activity {

	private TextView passenger_reached_time;
	private Bundle extra;
	private Button ok_btn ;
	
	private String TAG = getClass().getSimpleName();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName()); 
		setContentView(R.layout.passenger_time_to_reach);
		extra = this.getIntent().getBundleExtra("");
		passenger_reached_time = (TextView) findViewById(R.id.passenger_reached_time);
		
		ok_btn = (Button) findViewById(R.id.ok_btn);
		ok_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Parsed again on every resume; a missing extra, bad JSON or a missing "time" key is
			// swallowed, and the text view keeps whatever text it already had.
			JSONObject obj = new JSONObject(String.valueOf(extra.get("message")));
			String time_to_reach = obj.getString("time");
			passenger_reached_time.setText(time_to_reach);
		} catch (Exception e) {
		}
	}
}
