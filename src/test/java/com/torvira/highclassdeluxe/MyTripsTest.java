package com.torvira.highclassdeluxe;

import static com.torvira.highclassdeluxe.AppHost.shownAlert;
import static org.junit.Assert.assertEquals;
import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static com.torvira.highclassdeluxe.AppHost.post;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norrilio.ConferenceReceiver;
import com.norrilio.Utils.Constants;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class MyTripsTest {

	@Test
	public void regularTripsAreListedAndOneIsCancelled() throws Exception {
		AppHost host = new AppHost();
		Activity main = openMyTrips(host, "mt1");
		ActivityController<MyTrip_RegularJobsActivity> regular = open(host, main, R.id.show_regular_trips, MyTrip_RegularJobsActivity.class);
		waitFor(() -> shownAlert() != null);
		assertEquals("No more regular jobs available", shownAlert());

		book(host, "mt1", "Navy Pier", "0");
		String pid = book(host, "mt1", "Union Station", "0");
		regular.pause().resume();
		ListView rows = (ListView) regular.get().findViewById(R.id.listreservedjobs);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		shadowOf(rows).populateItems();
		assertEquals("Union Station", text(rows.getChildAt(0), R.id.pickupaddress));

		shadowOf(rows).performItemClick(0);
		Activity detail = host.runFor(Duration.ZERO);
		assertEquals("Union Station|Navy Pier|2|06-01-2030 10:30 AM", text(detail.getWindow().getDecorView(), R.id.reserved_pickup) + "|"
				+ text(detail.getWindow().getDecorView(), R.id.reserved_dropoff) + "|" + text(detail.getWindow().getDecorView(), R.id.reserved_noofpassenger)
				+ "|" + text(detail.getWindow().getDecorView(), R.id.pick_up_between));
		detail.findViewById(R.id.btnCancelReserved).performClick();
		waitFor(() -> detail.isFinishing());
		assertEquals("7", host.standIns.dispatch.store.jobs.get(pid).getString("status"));

		regular.pause().resume();
		waitFor(() -> rows.getAdapter().getCount() == 2 && !regular.get().dialog.isShowing());
		shadowOf(rows).performItemClick(0);
		assertEquals(View.GONE, host.runFor(Duration.ZERO).findViewById(R.id.btnCancelReserved).getVisibility());
	}

	@Test
	public void reservedTripsAreListedCancelledAndAnnounced() throws Exception {
		AppHost host = new AppHost();
		Activity main = openMyTrips(host, "mt2");
		book(host, "mt2", "Navy Pier", "0");
		String pid = book(host, "mt2", "Wrigley Field", "1");
		ActivityController<MyTrip_ReservedJobsActivity> reserved = open(host, main, R.id.show_reserved_trips, MyTrip_ReservedJobsActivity.class);
		ListView rows = (ListView) reserved.get().findViewById(R.id.listreservedjobs);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		shadowOf(rows).populateItems();
		assertEquals("Wrigley Field|06-01-2030 10:30 AM", text(rows.getChildAt(0), R.id.pickupaddress) + "|" + text(rows.getChildAt(0), R.id.between_address));

		shadowOf(rows).performItemClick(0);
		Activity detail = host.runFor(Duration.ZERO);
		assertEquals("Wrigley Field", ((TextView) detail.findViewById(R.id.reserved_pickup)).getText().toString());
		detail.findViewById(R.id.btnCancelReserved).performClick();
		waitFor(() -> detail.isFinishing());
		assertEquals("7", host.standIns.dispatch.store.jobs.get(pid).getString("status"));
		reserved.pause().resume();
		waitFor(() -> rows.getAdapter().getCount() == 0);

		JSONObject job = host.standIns.dispatch.store.jobs.get(pid);
		JSONObject message = new JSONObject().put("Reserved", "1").put("status", "1").put("waiting_time", "5")
				.put("dropoffbetween", "").put("Name", "Pat").put("dropoflat", "41.8786").put("dropoflang", "-87.6403");
		for (String key : new String[] { "pickupaddress", "DropAddress", "pickuptime", "pid", "pickupbetween", "noofpassanger" }) {
			message.put(key, job.getString(key));
		}
		new ConferenceReceiver().onReceive(host.app, new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", message.toString()));
		Activity notice = host.runFor(Duration.ZERO);
		assertEquals("Wrigley Field|Navy Pier|06-01-2030 10:30 AM|Elm & 3rd", text(notice.getWindow().getDecorView(), R.id.reserved_pickup)
				+ "|" + text(notice.getWindow().getDecorView(), R.id.reserved_dropoff) + "|"
				+ text(notice.getWindow().getDecorView(), R.id.reserved_noofpassenger) + "|" + text(notice.getWindow().getDecorView(), R.id.pick_up_between));
		notice.findViewById(R.id.btnCancelReserved).performClick();
		assertEquals(true, notice.isFinishing());
	}

	/** A signed-in driver (so taxis are available), then the passenger signs in and opens My Trips from the pickup screen. */
	private static Activity openMyTrips(AppHost host, String name) throws Exception {
		host.signInDriver(name + "@drivers.example", "secret1");
		host.signInPassenger(name + "@riders.example", "secret1").findViewById(R.id.btnMyTrip).performClick();
		return host.runFor(Duration.ZERO);
	}

	private static <T extends Activity> ActivityController<T> open(AppHost host, Activity main, int button, Class<T> screen) {
		main.findViewById(button).performClick();
		return Robolectric.buildActivity(screen, shadowOf(host.app).getNextStartedActivity()).setup();
	}

	/** A booking as PassengerTripDetailsActivity posts it (IsReserved "1" for a reservation); its pid. */
	private static String book(AppHost host, String name, String pickup, String reserved) throws Exception {
		String passengerId = Store.find(host.standIns.dispatch.store.passengers, "email_id", name + "@riders.example")
				.getString("passanger_info_id");
		return new JSONObject(post(Constants.TOKENURL, new JSONObject().put("taxitype", "Sedan").put("passanger_id", passengerId)
				.put("pickupaddress", pickup).put("DropAddress", "Navy Pier").put("pickuptime", "06-01-2030 10:30 AM")
				.put("noofpassanger", "2").put("domainid", "39").put("IsReserved", reserved).put("pickupbetween", "Elm & 3rd")))
				.getString("pid");
	}

	private static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

}
