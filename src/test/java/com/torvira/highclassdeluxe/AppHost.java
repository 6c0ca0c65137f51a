package com.torvira.highclassdeluxe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

/**
 * What the device does around the app under Robolectric: starts the stand-in servers and points the
 * app at them, grants what install grants, starts the launcher's activity and every activity the app
 * then starts, and lets the main looper run.
 */
public class AppHost {

	public final StandIns standIns = StandIns.start();
	public final Application app = RuntimeEnvironment.getApplication();
	public final List<Activity> opened = new ArrayList<Activity>();

	public AppHost() throws Exception {
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
		if (info.requestedPermissions != null) {
			shadowOf(app).grantPermissions(info.requestedPermissions);
		}
	}

	/** Starts the MAIN/LAUNCHER activity as the launcher does. */
	public Activity launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo found = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
		intent.setClassName(app, found.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return start(intent);
	}

	/** Lets the looper run for the given time, then opens each activity the app asked for. */
	public Activity runFor(Duration time) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(time);
		Activity last = null;
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			if (next.getComponent() != null) {
				last = start(next);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		return last;
	}

	/** Registers a driver with one taxi, as RegistrationActivity posts it; returns the server's answer. */
	public String registerDriver(String email, String password) throws Exception {
		JSONObject body = new JSONObject().put("driver_name", "Ann").put("driver_lname", "Driver")
				.put("email_id", email).put("password", password).put("mobile_number", "5550100")
				.put("licenseno", "L-100").put("govlicense", "G-100").put("price_per_hour", "30")
				.put("profile_image", "").put("current_latitude", "40.7580").put("current_longitude", "-73.9855")
				.put("device_token", "").put("devicetype", "android").put("vyear", "2012").put("mak", "Toyota")
				.put("model", "Camry").put("color", "Black").put("diamondno", "D-1").put("inspectiond", "Mon, March 02,2015")
				.put("noplate", "T100").put("taxitype", "Sedan").put("domain_name", "Acme Rides & Co").put("domainid", "39");
		final String[] answer = new String[1];
		new RestApiCallPost(Constants.ADD_TAXI, new RestApiCallListener() {
			public void onResponse(String response, int pageId) {
				answer[0] = response;
			}

			public void onError(String error) {
				answer[0] = error;
			}
		}, body, 1).run();
		return answer[0];
	}

	private Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		opened.add(activity);
		return activity;
	}
}
