package com.driver.norrilio;

import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.driver.dialog.Trip_Canceled_Dialog;
import com.norrilio.ConferenceReceiver;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class Show_Navigation_ActivityTest {

	/** The device plays the app's sounds. */
	@Test
	public void tripScreenShowsTheTripFromThePushASignInAndAReservedStart() throws Exception {
		AppHost host = new AppHost();
		String pid = acceptedTrip(host, "trip1");
		Show_Navigation_Activity trip = pushTrip(host);
		assertEquals("12 Main St", text(trip, R.id.pick_up_address));
		assertEquals("40 Park Ave", text(trip, R.id.drop_off_address));
		assertEquals("Elm St and Oak St", text(trip, R.id.between_address));
		assertEquals("5th Ave and 6th Ave", text(trip, R.id.txtdrop_up_between));
		assertEquals("Driving to Customer", text(trip, R.id.btn_change_text));

		// Signing in again with the trip unfinished: INCOMPLETE_JOB reopens it.
		host.signInDriver("trip1@drivers.example", "secret1");
		assertEquals("12 Main St", text(opened(host, Show_Navigation_Activity.class), R.id.pick_up_address));

		// DriverReservation's start: the job comes as separate extras.
		Intent reserved = new Intent(host.app, Show_Navigation_Activity.class).putExtra("empty", "empty")
				.putExtra("pid", pid).putExtra("pick_up", "1 Reserved Rd").putExtra("drop_off", "2 Airport Way")
				.putExtra("time", "1").putExtra("lat", "40.7").putExtra("lang", "-73.9").putExtra("status", "1")
				.putExtra("between", "").putExtra("drop_between", "Gate 4 and Gate 5").putExtra("PassangerId", "77")
				.putExtra("smoke", "1").putExtra("crdType", "3").putExtra("AllowPets", "0").putExtra("AllowChilds", "1")
				.putExtra("Voucher", "1").putExtra("dGender", "f").putExtra("applePay", "0").putExtra("alwCts", "0")
				.putExtra("requestedcar", "Sedan");
		trip = Robolectric.buildActivity(Show_Navigation_Activity.class, reserved).setup().get();
		assertEquals("1 Reserved Rd", text(trip, R.id.pick_up_address));
		assertEquals("Gate 4 and Gate 5", text(trip, R.id.txtdrop_up_between));
		assertEquals(View.GONE, trip.findViewById(R.id.between_address).getVisibility());
		for (int icon : new int[] { R.id.caricon, R.id.imageDType, R.id.child_image, R.id.smoke_image, R.id.imageCard,
				R.id.imageVocher }) {
			assertEquals(View.VISIBLE, trip.findViewById(icon).getVisibility());
		}
		assertEquals(View.GONE, trip.findViewById(R.id.pet_image).getVisibility());
		assertEquals("77", droppedOff(host, trip).getIntent().getStringExtra("passid"));
	}

	@Test
	public void stepButtonSendsEachStepAndDropOffOpensPayment() throws Exception {
		AppHost host = new AppHost();
		String pid = acceptedTrip(host, "steps1");
		Show_Navigation_Activity trip = pushTrip(host);
		String[][] steps = { { "2", "Waiting for Customer" }, { "8", "Customer Picked up" }, { "5", "Cust. Dropped Off" } };
		for (String[] step : steps) {
			trip.findViewById(R.id.btn_change_text).performClick();
			assertEquals(View.VISIBLE, trip.findViewById(R.id.connection_message).getVisibility());
			waitFor(() -> text(trip, R.id.btn_change_text).equals(step[1]));
			assertEquals(step[0], job(host, pid).getString("status"));
			assertEquals(View.GONE, trip.findViewById(R.id.connection_message).getVisibility());
		}
		trip.findViewById(R.id.btn_change_text).performClick();
		waitFor(() -> trip.isFinishing());
		Instant_Pay_Activity pay = (Instant_Pay_Activity) host.runFor(Duration.ZERO);
		assertEquals("6", job(host, pid).getString("status"));
		assertEquals(pid, pay.getIntent().getStringExtra("jon_id"));
		assertEquals(job(host, pid).getString("passanger_id"), pay.getIntent().getStringExtra("passid"));
		assertEquals("12.50", text(pay, R.id.ride_price));
	}

	@Test
	public void waitingCountdownEndsThenTheDriverCancelsWithAReason() throws Exception {
		AppHost host = new AppHost();
		String pid = acceptedTrip(host, "wait1");
		Show_Navigation_Activity trip = pushTrip(host);
		step(trip, "Waiting for Customer", "Customer Picked up");
		View notReached = trip.findViewById(R.id.btn_passenger_not_reached), submit = trip.findViewById(R.id.submit_reason);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertTrue(text(trip, R.id.countdown_timer).matches("0\\d : \\d\\d"));
		assertFalse(notReached.isEnabled() || submit.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		assertTrue(notReached.isEnabled() && submit.isEnabled());

		// The reason list the screen asked for on resume has arrived.
		waitFor(() -> ReflectionHelpers.getField(trip, "arr") != null);
		notReached.performClick();
		ListView reasons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist);
		assertEquals("Customer not answering the phone", reasons.getItemAtPosition(1));
		reasons.performItemClick(null, 1, 1);
		assertEquals("Customer not answering the phone", text(trip, R.id.select_reason));
		submit.performClick();
		waitFor(() -> trip.isFinishing());
		assertEquals("4", job(host, pid).getString("status"));
		assertEquals("Customer not answering the phone", job(host, pid).getString("reason"));
	}

	@Test
	public void navigateButtonsOpenNavigationToPickupAndDropOff() throws Exception {
		AppHost host = new AppHost();
		acceptedTrip(host, "nav1");
		Show_Navigation_Activity trip = pushTrip(host);
		trip.findViewById(R.id.btn_navigate_top).performClick();
		Intent navigation = shadowOf(trip).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, navigation.getAction());
		assertEquals("google.navigation:q=12 Main St", navigation.getData().toString());
		assertFalse(trip.findViewById(R.id.btn_navigate_top).isEnabled());
		trip.findViewById(R.id.btn_navigate_bottom).performClick();
		assertEquals("google.navigation:q=40 Park Ave", shadowOf(trip).getNextStartedActivity().getData().toString());
	}

	@Test
	public void passengerCancelClosesTheTripScreen() throws Exception {
		AppHost host = new AppHost();
		String pid = acceptedTrip(host, "cancel1");
		Show_Navigation_Activity trip = pushTrip(host);
		post(Constants.JOB_STATUS, new JSONObject().put("pid", pid).put("status", "7").put("reason", "").put("domainid", "39"));
		JSONObject canceled = new JSONObject().put("canceled", "1").put("isreserved", "false").put("tripid", pid)
				.put("pickupaddress", "12 Main St").put("DropAddress", "40 Park Ave").put("picktime", "10:30");
		new ConferenceReceiver().onReceive(host.app,
				new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", canceled.toString()));
		// The running screen is singleTop: the receiver's start reaches it as a new intent.
		Intent again = shadowOf(host.app).getNextStartedActivity();
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP,
				host.app.getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode);
		ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(trip, again);
		assertTrue(trip.isFinishing());
		assertEquals("12 Main St", text(host.runFor(Duration.ZERO), R.id.pick_up_address));
		assertTrue(host.opened.get(host.opened.size() - 1) instanceof Trip_Canceled_Dialog);

		// Cancelled before the drop-off: the step's reply closes the screen, and no payment follows.
		String second = bookAndAccept(host, "cancel2");
		Show_Navigation_Activity next = pushTrip(host);
		step(next, "Waiting for Customer", "Customer Picked up", "Cust. Dropped Off");
		post(Constants.JOB_STATUS, new JSONObject().put("pid", second).put("status", "7").put("reason", "").put("domainid", "39"));
		next.findViewById(R.id.btn_change_text).performClick();
		waitFor(() -> next.isFinishing());
		assertTrue(host.runFor(Duration.ZERO) instanceof Trip_Canceled_Dialog);
	}

	@Test
	public void acceptedJobsAttributesShowOnTheTripScreen() throws Exception {
		AppHost host = new AppHost();
		ListView list = (ListView) JobTab.openJobs(host, "flags1@drivers.example").findViewById(R.id.listdriver_invites);
		String pid = book(host, "flags1");
		// The job-list poll shows the job; the driver accepts it.
		host.runFor(Duration.ofSeconds(7));
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		JobTab.row(list, 0).findViewById(R.id.btn_accept).performClick();
		waitFor(() -> host.standIns.dispatch.store.jobs.get(pid).optString("status").equals("1"));
		JobTab.cover();

		Show_Navigation_Activity trip = pushTrip(host);
		for (int shown : new int[] { R.id.caricon, R.id.imageDType, R.id.cat_image, R.id.pet_image, R.id.imageCard,
				R.id.imageApplePay }) {
			assertEquals(View.VISIBLE, trip.findViewById(shown).getVisibility());
		}
		for (int hidden : new int[] { R.id.child_image, R.id.smoke_image, R.id.imageVocher }) {
			assertEquals(View.GONE, trip.findViewById(hidden).getVisibility());
		}
	}

	@Test
	public void noReplyFromTheServerShowsTheAlert() throws Exception {
		new AppHost();
		String reasons = Constants.REASON_LIST;
		Constants.REASON_LIST = Constants.SERVER_URL + "gone.php"; // the stand-in answers 404
		try {
			Robolectric.buildActivity(Show_Navigation_Activity.class, new Intent().putExtra("empty", "{}")).setup();
			waitFor(() -> ShadowDialog.getLatestDialog() != null
					&& ShadowDialog.getLatestDialog().findViewById(R.id.alertmessage) != null);
			assertEquals("No Response from server.",
					((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertmessage)).getText().toString());
		} finally {
			Constants.REASON_LIST = reasons;
		}
	}

	// ---- helpers

	/** Steps the trip through to the drop-off; returns the payment screen it opens. */
	static Instant_Pay_Activity droppedOff(AppHost host, Show_Navigation_Activity trip) throws Exception {
		step(trip, "Waiting for Customer", "Customer Picked up", "Cust. Dropped Off");
		trip.findViewById(R.id.btn_change_text).performClick();
		waitFor(() -> trip.isFinishing());
		return (Instant_Pay_Activity) host.runFor(Duration.ZERO);
	}

	/** Presses the step button once for each label, waiting for the reply to show it. */
	static void step(Show_Navigation_Activity trip, String... labels) throws Exception {
		for (String label : labels) {
			trip.findViewById(R.id.btn_change_text).performClick();
			waitFor(() -> text(trip, R.id.btn_change_text).equals(label));
		}
	}

	static JSONObject job(AppHost host, String pid) {
		return host.standIns.dispatch.store.jobs.get(pid);
	}

	/** Signs a driver in, and has a passenger book a trip (as Timer_Dialog posts it) that the driver accepts; returns its pid. */
	static String acceptedTrip(AppHost host, String name) throws Exception {
		host.signInDriver(name + "@drivers.example", "secret1");
		return bookAndAccept(host, name);
	}

	static String bookAndAccept(AppHost host, String name) throws Exception {
		String pid = book(host, name);
		post(Constants.ACCEPT_DRIVER, new JSONObject().put("pid", pid).put("driverid", driverId(host)).put("domainid", "39"));
		return pid;
	}

	static String book(AppHost host, String name) throws Exception {
		host.registerPassenger(name + "@riders.example", "secret2");
		Store store = host.standIns.dispatch.store;
		String passengerId = Store.find(store.passengers, "email_id", name + "@riders.example").getString("passanger_info_id");
		JSONObject booked = post(Constants.TOKENURL, new JSONObject().put("taxitype", "Sedan")
				.put("pickupaddress", "12 Main St").put("pickupbetween", "Elm St and Oak St").put("DropAddress", "40 Park Ave")
				.put("dropoffbetween", "5th Ave and 6th Ave").put("pick_up_latitude", "40.7580").put("pick_up_longitude", "-73.9855")
				.put("dropoflat", "40.7680").put("dropoflang", "-73.9755").put("noofpassanger", "1").put("Name", "Pat Rider")
				.put("passanger_id", passengerId).put("domainid", "39").put("AllowPets", "1").put("AllowChilds", "0")
				.put("allowsmoke", "0").put("alwCts", "1").put("Voucher", "0").put("crdType", "2").put("dGender", "m")
				.put("applePay", "1").put("Fare", "12.50"));
		return booked.getString("pid");
	}

	/** The server's trip push (the driver's trip as incomplete_job describes it), delivered to ConferenceReceiver. */
	static Show_Navigation_Activity pushTrip(AppHost host) throws Exception {
		String trip = post(Constants.INCOMPLETE_JOB, new JSONObject().put("driverid", driverId(host))).getString("data");
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", trip);
		new ConferenceReceiver().onReceive(host.app, push);
		return (Show_Navigation_Activity) host.runFor(Duration.ZERO);
	}

	/** The last activity of that class the app opened. */
	static <T> T opened(AppHost host, Class<T> type) {
		T last = null;
		for (android.app.Activity activity : host.opened) {
			last = type.isInstance(activity) ? type.cast(activity) : last;
		}
		return last;
	}

	static String driverId(AppHost host) {
		return Utils.getDriver_id_Accept(host.app.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0));
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static JSONObject post(String url, JSONObject body) throws Exception {
		return new JSONObject(AppHost.post(url, body));
	}
}
