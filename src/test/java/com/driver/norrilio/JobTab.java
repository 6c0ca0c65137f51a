package com.driver.norrilio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.driver.TabActivity.TabActivityDriver;
import com.norrilio.ConferenceReceiver;
import com.norrilio.Utils.Constants;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;
import com.torvira.serviceIntervalCall.Get_JobListService;

import java.time.Duration;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** Test helper for the driver's job screens: the way in from sign-in, the job-list service, bookings and pushes. */
public class JobTab {

	/** The job screen and its job-list service that openJobs opened last. */
	public static ActivityController<Driver_Request_JobActivity> screen;
	public static ServiceController<Get_JobListService> poller;

	/** Signs the driver in, picks the first taxi of the list and opens the tab screen it leads to. */
	public static TabActivityDriver openTabs(AppHost host, String email) throws Exception {
		ListView taxis = (ListView) host.signInDriver(email, "secret1").findViewById(R.id.listtaxis);
		row(taxis, 0).findViewById(R.id.listoftaxis).performClick();
		return (TabActivityDriver) host.runFor(Duration.ZERO);
	}

	/**
	 * Opens the tab the tab screen shows first (Robolectric's tab host keeps tabs as specs and starts
	 * none) and the job-list service it starts, as the device would.
	 */
	public static Driver_Request_JobActivity openJobs(AppHost host, String email) throws Exception {
		TabActivityDriver tabs = openTabs(host, email);
		Intent tab = shadowOf(shadowOf(tabs.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		screen = Robolectric.buildActivity(Driver_Request_JobActivity.class, tab).setup();
		Intent service;
		while (!(service = shadowOf(host.app).getNextStartedService()).getComponent().getClassName()
				.equals(Get_JobListService.class.getName())) {
		}
		poller = Robolectric.buildService(Get_JobListService.class, service).create().startCommand(0, 1);
		// Jobs earlier tests left waiting are withdrawn, so the list holds this test's bookings alone.
		synchronized (host.standIns.dispatch.store) {
			for (JSONObject job : host.standIns.dispatch.store.jobs.values()) {
				if (job.optString("status").equals("0")) {
					job.put("status", "9");
				}
			}
		}
		return screen.get();
	}

	/**
	 * Another screen comes to the front: the job screen pauses and its job-list service ends, as on a
	 * device (Robolectric lists no running services, so the screen's own check finds none to stop).
	 */
	public static void cover() {
		screen.pause();
		poller.destroy();
	}

	/** The list's row at position, laid out as the screen shows it. */
	public static View row(ListView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Books a Sedan as the passenger app posts it; returns the job's pid. */
	public static String book(String pickup) throws Exception {
		JSONObject body = new JSONObject().put("taxitype", "Sedan").put("pickupaddress", pickup)
				.put("DropAddress", "JFK Airport").put("pickuptime", "10:30").put("noofpassanger", "2")
				.put("pickupbetween", "5th Ave & 6th Ave").put("dropoffbetween", "").put("current_latitude", "40.7590")
				.put("current_longitude", "-73.9845").put("passangerdeviceID", "dev-1").put("passangerdeviceToken", "tok-1")
				.put("passanger_id", "900").put("domainid", "39");
		return new JSONObject(AppHost.post(Constants.TOKENURL, body)).getString("pid");
	}

	/** Delivers a push message to ConferenceReceiver as the push service does. */
	public static void push(AppHost host, JSONObject message) {
		Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", message.toString());
		new ConferenceReceiver().onReceive(host.app, intent);
	}
}
