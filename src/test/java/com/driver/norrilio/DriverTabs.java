package com.driver.norrilio;

import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.widget.ListView;

import com.driver.ArrayLists.PersonaInformation;
import com.norrilio.Utils.Constants;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

import java.time.Duration;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/** The driver's way to the home tabs, and the dispatch side of a trip, for the tab screens' tests. */
final class DriverTabs {

	/** Signs a driver in and taps the driver's taxi in TaxiListActivity, as the driver does; the tabs screen. */
	static TabActivity signIn(AppHost host, String email) throws Exception {
		Activity taxis = host.signInDriver(email, "secret1");
		ListView list = (ListView) taxis.findViewById(R.id.listtaxis);
		waitFor(() -> list.getChildCount() > 0);
		list.getChildAt(0).findViewById(R.id.listoftaxis).performClick();
		return (TabActivity) host.runFor(Duration.ZERO);
	}

	/**
	 * Lets a driver of its own ask for reservations first: the stand-in gives its seeded trip to the
	 * first driver who asks, and a test's driver is then left with the test's trips only.
	 */
	static void seedTripToAnotherDriver(AppHost host) throws Exception {
		JSONObject answer = new JSONObject(host.registerDriver("seed-holder@drivers.example", "secret1"));
		if (answer.has("Data")) {
			post(Constants.GET_RESERVATION, new JSONObject().put("taxi_driver_info_id",
					answer.getJSONObject("Data").getString("taxi_driver_info_id")));
		}
	}

	/** Opens the tab's activity from the intent TabActivityDriver gave the tab (Robolectric's TabHost starts none). */
	static Activity open(TabActivity tabs, String tag) throws Exception {
		Intent intent = shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static String driverId() {
		return PersonaInformation.getInstance().get(0).getTaxi_driver_info_id();
	}

	/** A passenger's booking, taken by the signed-in driver; returns its pid. */
	static String bookAndAccept(JSONObject booking) throws Exception {
		String pid = post(Constants.TOKENURL, booking.put("taxitype", "Sedan").put("domainid", "39")).getString("pid");
		post(Constants.ACCEPT_DRIVER, new JSONObject().put("pid", pid).put("driverid", driverId()));
		return pid;
	}

	/** Posts as the app does and returns the server's answer. */
	static JSONObject post(String url, JSONObject body) throws Exception {
		return new JSONObject(AppHost.post(url, body));
	}
}
