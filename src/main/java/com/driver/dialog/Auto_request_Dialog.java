/*
 * Shows the auto-request screen as an activity, keeps a screen-dim wake lock for the activity's
 * whole lifetime, and registers itself as the click listener for six time-choice buttons. onCreate
 * acquires the lock before calling initial to bind the buttons, and onDestroy releases it, so
 * these two lifecycle calls must stay paired.
 */
package com.driver.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;

import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

public class Auto_request_Dialog extends Activity implements
		android.view.View.OnClickListener {

	private Button btnAnyTime, btn0min, btn3min, btn5min, btn7min, btn10min;

	/**
	 * Acquired once in onCreate and released only in onDestroy. A wake lock created this way is
	 * reference counted by default, so an extra acquire without a matching release would keep the
	 * screen on.
	 */
	protected PowerManager.WakeLock mWakeLock;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.screen_auto_request);

		PowerManager powermanager = (PowerManager) getSystemService(POWER_SERVICE);
		mWakeLock = powermanager.newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
		mWakeLock.acquire();
		initial();
	}

	/**
	 * Every button gets this activity as its listener, so clicks reach onClick, which tells the
	 * buttons apart by view id.
	 */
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
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnAnyTime:
			break;

		case R.id.btn0min:
			break;
		case R.id.btn3min:
			break;
		case R.id.btn5min:
			break;

		case R.id.btn7min:
			break;
		case R.id.btn10min:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releasing here balances the single acquire in onCreate; without it the screen would stay
		// held dim after the activity is gone.
		mWakeLock.release();
	}
}
