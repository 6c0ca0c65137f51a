/*
 * Offers six buttons that pick an auto-request time. Each button returns RESULT_OK with an
 * AUTO_REQUEST_TIME string extra and finishes. A screen-dim wake lock is held from onCreate until
 * onDestroy. Two static flags record that the screen was opened and that back was pressed.
 */
package com.driver.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.View;
import android.widget.Button;

import com.norrilio.Utils.NorriLioPreferences;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

public class AutoRequst extends Activity implements View.OnClickListener {
	private Button btnAnyTime,btn0min,btn3min,btn5min,btn7min,btn10min;
	private SharedPreferences preferences;
	/**
	 * Static, so other classes can read it. It is set in onCreate and never cleared in this class,
	 * so it stays true after the first open.
	 */
	public static boolean	isAutoRequestClick =false;
	public static boolean	isBackpressClick =false;
	private Intent returnIntent;
	protected WakeLock mWakeLock;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Mint.leaveBreadcrumb(this.getClass().getSimpleName());
		setContentView(R.layout.screen_auto_request);
		final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Acquired without a timeout; the lock is held until onDestroy releases it. Creating it
		// needs the WAKE_LOCK permission.
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
		mWakeLock.acquire();
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		initial();
		isAutoRequestClick = true;
	}

	private void initial() {
		btnAnyTime = (Button) findViewById(R.id.btnAnyTime);
		btnAnyTime.setOnClickListener(this);
		
		btn0min = (Button) findViewById(R.id.btn0min);
		btn0min.setOnClickListener(this);
		
		btn3min = (Button) findViewById(R.id.btn3min);
		btn3min.setOnClickListener(this);
		
		btn5min = (Button) findViewById(R.id.btn5min);
		btn5min.setOnClickListener(this);
		
		btn7min = (Button) findViewById(R.id.btn7min);
		btn7min.setOnClickListener(this);
		
		btn10min = (Button) findViewById(R.id.btn10min);
		btn10min.setOnClickListener(this);
		returnIntent = new Intent();
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnAnyTime:
			// The sent strings do not all match the button names: btnAnyTime sends "0" and btn0min
			// sends "1". Callers receive only the string.
			returnIntent.putExtra("AUTO_REQUEST_TIME", "0");
			setResult(RESULT_OK, returnIntent);
			finish();
			break;
		case R.id.btn0min:
			returnIntent.putExtra("AUTO_REQUEST_TIME", "1");
			setResult(RESULT_OK, returnIntent);
			finish();
			break;
		case R.id.btn3min:
			returnIntent.putExtra("AUTO_REQUEST_TIME", "3");
			setResult(RESULT_OK, returnIntent);
			finish();
			break;
		case R.id.btn5min:
			returnIntent.putExtra("AUTO_REQUEST_TIME", "5");
			setResult(RESULT_OK, returnIntent);
			finish();
			break;
		case R.id.btn7min:
			returnIntent.putExtra("AUTO_REQUEST_TIME", "7");
			setResult(RESULT_OK, returnIntent);
			finish();
			break;
		case R.id.btn10min:
			returnIntent.putExtra("AUTO_REQUEST_TIME", "10");
			setResult(RESULT_OK, returnIntent);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * super.onBackPressed finishes the activity without a result intent, so the caller gets
	 * RESULT_CANCELED. This flag is the only record that back was used, and it is never reset
	 * here.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		isBackpressClick = true;
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the acquire in onCreate. Every path out of this screen ends here, so the lock
		// is not left held.
		mWakeLock.release();
	}

}
