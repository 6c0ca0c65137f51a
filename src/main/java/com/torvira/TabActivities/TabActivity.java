/*
 * Hosts four tabs, each running its own activity: taxi location, favourites, settings and trips.
 * Each tab gets a custom indicator view inflated from its own layout. The screen is kept awake,
 * and the first tab is selected when the host is created.
 */
package com.torvira.TabActivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.torvira.highclassdeluxe.Favourites_Passenger;
import com.torvira.highclassdeluxe.MyTripMain;
import com.torvira.highclassdeluxe.PassengerTripDetailsActivity;
import com.torvira.highclassdeluxe.Passenger_Settings_Activity;
import com.torvira.highclassdeluxe.R;

public class TabActivity extends android.app.TabActivity{
	/**
	 * Reassigned for each tab, so after onCreate it holds the last tab's indicator.
	 */
	View specView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the display from sleeping while this activity is in the foreground.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.maptab);

		System.out.println("");

		Intent intent;
		TabSpec spec;
		TabHost tabHost = getTabHost();

		// A new view is inflated for every tab because a view can be attached to only one parent.
		specView = this.getLayoutInflater().inflate(R.layout.locate_taxi_text, null);
		for(int i=0;i<tabHost.getTabWidget().getChildCount();i++)
		{ 
			TextView tv= (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			tv.setTextColor(this.getResources().getColor(R.color.white));
		}
		intent = new Intent().setClass(this, PassengerTripDetailsActivity.class);
		// The text label set here is replaced by the view set on the next line, since a TabSpec
		// keeps only the last indicator given to it.
		spec = tabHost.newTabSpec("friends").setIndicator("LOCATE TAXI", null).setContent(intent);
		spec.setIndicator(specView);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, Favourites_Passenger.class);
		specView = this.getLayoutInflater().inflate(R.layout.fav_passenger_text, null);
		spec = tabHost.newTabSpec("searchpoolers").setIndicator("FAVORITE", null).setContent(intent);
		spec.setIndicator(specView);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, Passenger_Settings_Activity.class);
		specView = this.getLayoutInflater().inflate(R.layout.passenger_set_text, null);
		spec = tabHost.newTabSpec("myProfile").setIndicator("SETTINGS", null).setContent(intent);
		spec.setIndicator(specView);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, MyTripMain.class);
		specView = this.getLayoutInflater().inflate(R.layout.passenger_mytrip_text, null);
		spec = tabHost.newTabSpec("myTrip").setIndicator("MY TRIPS", null).setContent(intent);
		spec.setIndicator(specView);
		tabHost.addTab(spec);

		// Index 0 is the first tab added, which runs PassengerTripDetailsActivity.
		tabHost.setCurrentTab(0);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Finishing the host also tears down the activities embedded in its tabs.
		finish();
	};


}
