package com.torvira.highclassdeluxe;

import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Service;
import android.app.TabActivity;
import android.content.Intent;
import android.widget.TabHost;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norrilio.Utils.Constants;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Steps of the passenger's booking path that several tests share. */
class Passenger {

	/** Signs in, ticks "don't show" on the address hint and takes the pickup from the position at Union Station. */
	static Activity pickupAtUnionStation(AppHost host) throws Exception {
		Activity pickup = host.signInPassenger("rita@riders.example", "pw12");
		Dialog hint = ShadowDialog.getLatestDialog();
		((CheckBox) hint.findViewById(R.id.rememberme)).setChecked(true);
		hint.findViewById(R.id.cancel_remember_address).performClick();
		host.locateAt(41.8786, -87.6403);
		new Instrumentation().callActivityOnResume(pickup);
		pickup.findViewById(R.id.btnCurrentLocation).performClick();
		waitFor(() -> text(pickup, R.id.edit_searchAddress).length() > 0);
		return pickup;
	}

	/** Opens the trip details, the first tab, as the TabHost does on a device. */
	static PassengerTripDetailsActivity tripDetails(Activity tabs) {
		TabHost.TabSpec spec = shadowOf(((TabActivity) tabs).getTabHost()).getCurrentTabSpec();
		Intent intent = Shadow.<ShadowTabHost.ShadowTabSpec>extract(spec).getContentAsIntent();
		return Robolectric.buildActivity(PassengerTripDetailsActivity.class, intent).setup().get();
	}

	/** Hands what the finished screen set back to the screen that asked for it. */
	static void returnResult(Activity caller, ShadowActivity.IntentForResult asked, Activity finished) {
		shadowOf(caller).receiveResult(asked.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}


	/**
	 * Creates the activity's managed dialog as Activity.showDialog does on a device (content first,
	 * then onPrepareDialog); Robolectric's showDialog prepares it before its content exists.
	 */
	static void createDialog(Activity activity, int id) {
		Dialog dialog = ReflectionHelpers.callInstanceMethod(activity, "onCreateDialog", ClassParameter.from(int.class, id));
		dialog.create();
		ReflectionHelpers.callInstanceMethod(activity, "onPrepareDialog", ClassParameter.from(int.class, id),
				ClassParameter.from(Dialog.class, dialog));
		ReflectionHelpers.<Map<Integer, Dialog>>getField(shadowOf(activity), "dialogForId").put(id, dialog);
	}

	/** Posts to the dispatch server as the app's RestApiCallPost does; returns the answer. */
	static JSONObject post(String url, JSONObject body) throws Exception {
		return new JSONObject(AppHost.post(url, body));
	}

	/** The job of the pid among the open jobs a driver's job-list poll gets (as Get_JobListService posts it), or null. */
	static JSONObject offeredTo(String driverId, String pid) throws Exception {
		JSONArray jobs = post(Constants.JOB_REQUESTS, new JSONObject().put("lat", 41.8786).put("lon", -87.6403)
				.put("drid", driverId).put("did", "39").put("acn", "").put("vT", "")).getJSONArray("Data");
		for (int i = 0; i < jobs.length(); i++) {
			if (jobs.getJSONObject(i).getString("id").equals(pid)) {
				return jobs.getJSONObject(i);
			}
		}
		return null;
	}

	/** Lets the time pass and opens the next screen the app asks for, waiting for it if the app is still talking to a server. */
	static Activity until(AppHost host, Duration time) throws Exception {
		Activity opened = host.runFor(time);
		if (opened == null) {
			waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null);
			opened = host.runFor(Duration.ZERO);
		}
		return opened;
	}

	/** Services the app started, run as the device runs them: one instance per class, stopped ones destroyed. */
	static class Services {
		private final Map<String, ServiceController<? extends Service>> running = new HashMap<String, ServiceController<? extends Service>>();
		private int startId;

		/** Starts what the app asked to start, lets the time pass, and opens the screen the app then asks for. */
		Activity runFor(AppHost host, Duration time) throws Exception {
			Intent next;
			while ((next = shadowOf(host.app).getNextStartedService()) != null) {
				String name = next.getComponent().getClassName();
				if (!running.containsKey(name)) {
					running.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), next).create());
				}
				running.get(name).withIntent(next).startCommand(0, ++startId);
			}
			Activity opened = until(host, time);
			for (String name : new ArrayList<String>(running.keySet())) {
				if (shadowOf(running.get(name).get()).isStoppedBySelf()) {
					running.remove(name).destroy();
				}
			}
			return opened;
		}
	}
}
