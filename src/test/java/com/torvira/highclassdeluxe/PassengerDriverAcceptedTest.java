package com.torvira.highclassdeluxe;

import static com.torvira.highclassdeluxe.AppHost.shownAlert;
import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static com.torvira.highclassdeluxe.Passenger.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import com.driver.ArrayLists.PersonaInformation;
import com.google.android.gms.maps.SupportMapFragment;
import com.norrilio.ConferenceReceiver;
import com.norrilio.Utils.Constants;
import com.torvira.serviceIntervalCall.NotificationS;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PassengerDriverAcceptedTest {

	@Test
	public void pollsFollowTheAcceptedDriverFromAcceptanceToRating() throws Exception {
		AppHost host = new AppHost();
		host.signInDriver("cal@drivers.example", "pw3"); // own driver: the trip stays his in this JVM's stand-in
		String driverId = PersonaInformation.getInstance().get(0).getTaxi_driver_info_id();
		PassengerTripDetailsActivity trip = PassengerTripDetailsTest.tripToJfk(host);
		trip.findViewById(R.id.btn_book_now).performClick();
		PassengerTripDetailsTest.waitForTimer(host);
		String pid = PassengerTripDetailsTest.pid(trip);
		JSONObject job = host.standIns.dispatch.store.jobs.get(pid);
		Passenger.Services services = new Passenger.Services();

		Passenger.post(Constants.ACCEPT_DRIVER, new JSONObject().put("pid", pid).put("driverid", driverId)
				.put("current_latitude", "41.8800").put("current_longitude", "-87.6300"));
		Activity notice = services.runFor(host, Duration.ofSeconds(10));
		assertEquals(Notification_Passenger_Admin.class, notice.getClass());
		assertTrue(text(notice, R.id.msg_admin).startsWith("Driver Ann (D"));
		Activity accepted = services.runFor(host, Duration.ofSeconds(60));
		assertEquals(Passenger_AcceptedDriver.class, accepted.getClass());
		assertEquals("Ann", text(accepted, R.id.driver_name));
		assertEquals("1 mins", text(accepted, R.id.duration));

		Passenger.post(Constants.JOB_STATUS, new JSONObject().put("pid", pid).put("status", "8").put("driverid", driverId));
		Activity waiting = services.runFor(host, Duration.ofSeconds(10));
		assertEquals(Passenger_Waiting_for_driver_Notification.class, waiting.getClass());
		assertEquals("Ann", text(waiting, R.id.driver_name));
		assertEquals("Toyota", text(waiting, R.id.car_make_name));
		waitFor(() -> map(waiting).getMarkers().size() == 2);
		waiting.findViewById(R.id.right_here).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.min_5).performClick();
		waitFor(() -> "5 Minutes".equals(job.optString("ArrivalText")));
		Dialog quit = ShadowDialog.getLatestDialog();
		assertTrue(quit.isShowing() && quit.findViewById(R.id.quit) != null);
		quit.findViewById(R.id.cancel).performClick();
		waiting.findViewById(R.id.flag).performClick();
		assertEquals(Show_Flag_Activity.class, host.runFor(Duration.ofSeconds(1)).getClass());

		Passenger.post(Constants.JOB_STATUS, new JSONObject().put("pid", pid).put("status", "5").put("driverid", driverId));
		Activity rate = services.runFor(host, Duration.ofSeconds(10));
		assertEquals(Rate_Driver_Activity.class, rate.getClass());
		assertTrue(waiting.isFinishing());
		((RatingBar) rate.findViewById(R.id.rateDriver)).setRating(4);
		((EditText) rate.findViewById(R.id.editComment)).setText("Smooth ride");
		rate.findViewById(R.id.rate_submit_driver).performClick();
		waitFor(() -> rate.isFinishing());
		JSONObject driver = host.standIns.dispatch.store.drivers.get(driverId);
		assertEquals("Smooth ride", driver.getJSONArray("ratings").getJSONObject(driver.getJSONArray("ratings").length() - 1)
				.getString("comments"));
	}

	// Runs after the poll test (names in order): the screens must still read a push as a push.
	@Test
	public void pushesOpenTheDriverCancelPriceAndRatingScreens() throws Exception {
		AppHost host = new AppHost();
		host.signInDriver("dan@drivers.example", "pw4");
		String driverId = PersonaInformation.getInstance().get(0).getTaxi_driver_info_id();
		PassengerTripDetailsActivity trip = PassengerTripDetailsTest.tripToJfk(host);
		trip.findViewById(R.id.btn_book_now).performClick();
		PassengerTripDetailsTest.waitForTimer(host);
		String pid = PassengerTripDetailsTest.pid(trip);
		Passenger.post(Constants.ACCEPT_DRIVER, new JSONObject().put("pid", pid).put("driverid", driverId));
		// The combined poll, started for status "0", opens the acceptance notice.
		ServiceController<NotificationS> poll = Robolectric.buildService(NotificationS.class,
				new Intent(host.app, NotificationS.class).putExtra("", "0")).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null);
		assertEquals(Notification_Passenger_Admin.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
		poll.destroy();
		JSONObject driver = Passenger.post(Constants.PASSENGER_NOTIFICATION, new JSONObject().put("requestID", pid)
				.put("status", "0")).getJSONObject("message");

		Activity notice = push(host, new JSONObject().put("Notification", driver.remove("Notification")));
		assertEquals(Notification_Passenger_Admin.class, notice.getClass());
		assertTrue(text(notice, R.id.msg_admin).endsWith(" accepted your request."));
		Activity waiting = push(host, new JSONObject(driver.toString()).put("FromDesktop", "1"));
		assertEquals("Ann", text(waiting, R.id.driver_name));
		assertTrue(notice.isFinishing());
		waiting.findViewById(R.id.btnJobCancel).performClick();
		waitFor(() -> waiting.isFinishing());
		assertEquals("7", host.standIns.dispatch.store.jobs.get(pid).getString("status"));

		Activity price = push(host, new JSONObject().put("Price", "1").put("TripCost", "$42.50").put("Pickup", "Union Station")
				.put("Destination", "JFK").put("TaxiType", "Sedan").put("PassengerCount", "2").put("DomainName", "Acme Rides & Co"));
		assertEquals("$42.50", text(price, R.id.passenger_price));
		assertEquals("JFK", text(price, R.id.driver_dropoff));
		Activity rate = push(host, new JSONObject(driver.toString()).put("rating", "1"));
		rate.findViewById(R.id.save_Driver).performClick();
		waitFor(() -> "Favorite Driver Saved Successfully.".equals(shownAlert()));
	}

	/** Delivers a push to ConferenceReceiver as the push service does, and opens the screen it starts. */
	static Activity push(AppHost host, JSONObject message) throws Exception {
		new ConferenceReceiver().onReceive(host.app, new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("message", message.toString()));
		return host.runFor(Duration.ZERO);
	}

	static com.google.android.gms.maps.GoogleMap map(Activity activity) {
		return ((SupportMapFragment) ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
				.findFragmentById(R.id.mapFragment)).getMap();
	}
}
