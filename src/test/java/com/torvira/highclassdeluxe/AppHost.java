package com.torvira.highclassdeluxe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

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
		// The app's sounds load and play as on a device (Robolectric's player knows no media by default).
		// Each lasts an hour: Robolectric's player schedules a looping sound's next pass twice at every
		// pass, so a short looping sound (the trip screen's reminder) would flood the looper.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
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
		return post(Constants.ADD_TAXI, body);
	}

	/** Registers a passenger as SmsVerification posts it after the SMS code check; returns the server's answer. */
	public String registerPassenger(String email, String password) throws Exception {
		JSONObject body = new JSONObject().put("passenger_name", "Pat").put("passenger_lname", "Rider")
				.put("email_id", email).put("mobile_number", "5550199").put("password", password)
				.put("current_latitude ", "40.7580").put("current_longitude", "-73.9855").put("devicetype", "android")
				.put("domainid", "39");
		return post(Constants.PASSENGER_REGISTRATION, body);
	}

	/** Posts to a server as the app's RestApiCallPost does; returns the answer (or the error). */
	public static String post(String url, JSONObject body) {
		final String[] answer = new String[1];
		new RestApiCallPost(url, new RestApiCallListener() {
			public void onResponse(String response, int pageId) {
				answer[0] = response;
			}

			public void onError(String error) {
				answer[0] = error;
			}
		}, body, 1).run();
		return answer[0];
	}

	/** Gives the device a location fix, as GPS would. */
	public void locateAt(double latitude, double longitude) {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		shadowOf(manager).simulateLocation(here);
	}

	/** Registers a driver, signs in from LoginActivity as the driver does, and opens the screen the app goes to. */
	public Activity signInDriver(String email, String password) throws Exception {
		registerDriver(email, password);
		locateAt(40.7580, -73.9855);
		Activity login = start(new Intent(app, com.driver.norrilio.LoginActivity.class));
		waitFor(() -> com.driver.ArrayLists.Domain_ArrayList.getInstance().size() > 0);
		((EditText) login.findViewById(R.id.user_Name)).setText(email);
		((EditText) login.findViewById(R.id.user_password)).setText(password);
		login.findViewById(R.id.loginDriver).performClick();
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		return runFor(Duration.ZERO);
	}

	/** Registers a passenger, signs in from PassengerMainActivity, and opens the screen the app goes to. */
	public Activity signInPassenger(String email, String password) throws Exception {
		registerPassenger(email, password);
		locateAt(40.7580, -73.9855);
		Activity login = start(new Intent(app, PassengerMainActivity.class));
		((EditText) login.findViewById(R.id.user_Name1)).setText(email);
		((EditText) login.findViewById(R.id.user_password)).setText(password);
		login.findViewById(R.id.loginDriver).performClick();
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		return runFor(Duration.ZERO);
	}

	/** Waits for the app's alert (Utils.getAlertDialog), returns its text and closes it. */
	public static String alert() throws Exception {
		waitFor(() -> shownAlert() != null);
		Dialog alert = ShadowDialog.getLatestDialog();
		alert.dismiss();
		return ((TextView) alert.findViewById(R.id.alertmessage)).getText().toString();
	}

	/** The text of the app's alert showing now, or null. */
	public static String shownAlert() {
		Dialog top = ShadowDialog.getLatestDialog();
		TextView text = top == null || !top.isShowing() ? null : (TextView) top.findViewById(R.id.alertmessage);
		return text == null ? null : text.getText().toString();
	}

	/** Lets the main looper run while the app's request threads talk to the stand-ins, until the condition holds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(true, condition.getAsBoolean());
	}

	private Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		opened.add(activity);
		return activity;
	}
}
