/*
 * Builds the driver's main tabbed screen when the activity is created, adding one tab per screen
 * activity and opening on the job request tab. Each tab gets an icon-only indicator and an intent
 * that launches its activity as the tab's content. The back key is ignored.
 */
package com.driver.TabActivity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TabHost;

import com.driver.norrilio.DriverLocationActivity;
import com.driver.norrilio.DriverReservation;
import com.driver.norrilio.Driver_History_Activity;
import com.driver.norrilio.Driver_Request_JobActivity;
import com.driver.norrilio.Driver_Settings_Activity;
import com.norrilio.Utils.NorriLioPreferences;
import com.torvira.highclassdeluxe.R;

/**
 * Driver home screen with five tabs: history, job requests, location, reserved jobs and account.
 */
public class TabActivityDriver extends TabActivity {

	/**
	 * This field is static, so it holds the preferences from the most recent onCreate, obtained
	 * from the private NorriLioPreferences.NORRILIO_PREFERENCES file.
	 */
	private static SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The screen stays on while this window is visible, including while any of its tabs is
		// showing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.maptab);

		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);

		Resources res = getResources(); // Resource object to get Drawables
		TabHost tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec; // Resusable TabSpec for each tab
		Intent intent; // Reusable Intent for each tab

		// History tab
		intent = new Intent().setClass(this, Driver_History_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// The tag identifies the tab in TabHost; the empty label leaves only the drawable as the
		// indicator.
		spec = tabHost
				.newTabSpec("History")
				.setIndicator("", res.getDrawable(R.drawable.history))
				.setContent(intent);

		// Tabs are indexed in the order they are added: History 0, Job Required 1, driverlocation
		// 2, reservedjobs 3, account 4.
		tabHost.addTab(spec);

		// Job request tab
		intent = new Intent().setClass(this, Driver_Request_JobActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		spec = tabHost
				.newTabSpec("Job Required")
				.setIndicator("", res.getDrawable(R.drawable.driver_job_request))
				.setContent(intent);
		tabHost.addTab(spec);

		// Driver location tab
		intent = new Intent().setClass(this, DriverLocationActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		spec = tabHost
				.newTabSpec("driverlocation")
				.setIndicator("", res.getDrawable(R.drawable.driver_loc))
				.setContent(intent);
		tabHost.addTab(spec);


		// Reserved Jobs tab
		intent = new Intent().setClass(this, DriverReservation.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		spec = tabHost
				.newTabSpec("reservedjobs")
				.setIndicator("", res.getDrawable(R.drawable.reserved_job_selector))
				.setContent(intent);
		tabHost.addTab(spec);

		// Account tab
		intent = new Intent().setClass(this, Driver_Settings_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		spec = tabHost
				.newTabSpec("account")
				.setIndicator("", res.getDrawable(R.drawable.account_selector))
				.setContent(intent);
		tabHost.addTab(spec);
		// Index 1 opens the Job Required tab first; inserting or reordering the addTab calls above
		// changes which tab this selects.
		tabHost.setCurrentTab(1);

	}

	/**
	 * The empty body consumes the back key, so pressing it does not finish this activity.
	 */
	@Override
	public void onBackPressed() {
	}

}
