package com.torvira.highclassdeluxe;

import static org.junit.Assert.assertEquals;
import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static com.torvira.highclassdeluxe.AppHost.post;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.norrilio.ConferenceReceiver;
import com.norrilio.Utils.Constants;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;

/** A booking sent to a favourite driver: the driver's answer, then the passenger's, each reached by a push. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteRequestTest {

	@Test
	public void theFavouriteDriverGivesATimeAndThePassengerTakesHim() throws Exception {
		AppHost host = new AppHost();
		JSONObject job = book(host, "fr1");
		String driver = job.getString("fav_driver");
		Activity request = push(host, favDriver(job));
		assertEquals(DriverAcceptFav.class, request.getClass());
		assertEquals("Navy Pier", text(request, R.id.pick_up_address));
		request.findViewById(R.id.accept_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.min_5).performClick();
		assertEquals(true, request.isFinishing());
		waitFor(() -> job.optString("fav_time").equals("5 Minutes"));
		assertEquals("accepted " + driver, job.getString("fav_status") + " " + job.getString("fav_driver"));

		Activity answer = push(host, passengerNotice(job, "FavPassengerNotification")
				.put("title", "Favourite driver").put("message", "Ann can be with you in 5 Minutes"));
		assertEquals("Favourite driver|Ann can be with you in 5 Minutes",
				text(answer, R.id.txtNotificatioinTitle) + "|" + text(answer, R.id.txtNotificatioinMessage));
		// Offline, the passenger is told so and the offer stays open to accept again.
		ShadowConnectivityManager network = shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo connected = ((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		network.setActiveNetworkInfo(null);
		answer.findViewById(R.id.accept_btn).performClick();
		assertEquals("NO INTERNET CONNECTION", AppHost.shownAlert());
		assertEquals(false, answer.isFinishing());
		network.setActiveNetworkInfo(connected);
		answer.findViewById(R.id.accept_btn).performClick();
		waitFor(() -> job.optString("fav_status").equals("confirmed"));
		assertEquals("1 " + driver, job.getString("status") + " " + job.getString("driverid"));
		assertEquals(true, answer.isFinishing());
	}

	@Test
	public void theFavouriteDriverDeclinesOrThePassengerDoes() throws Exception {
		AppHost host = new AppHost();
		JSONObject job = book(host, "fr2");
		push(host, favDriver(job)).findViewById(R.id.msg_close).performClick();
		waitFor(() -> job.optString("fav_status").equals("rejected"));
		assertEquals("7", job.getString("status"));

		Activity rejected = push(host, passengerNotice(job, "RejectNotification").put("message", "Your favourite driver is busy"));
		assertEquals("Your favourite driver is busy", text(rejected, R.id.txtNotificatioinTitle));
		rejected.findViewById(R.id.accept_btn).performClick();
		Activity chooser = host.runFor(Duration.ZERO);
		assertEquals(Favourite_Driver.class, chooser.getClass());
		assertEquals(true, chooser.getIntent().getBooleanExtra("selectDriver", false));

		Activity info = push(host, new JSONObject().put("FavDriverNotification", "1").put("message", "Your request was sent to Ann"));
		assertEquals("Your request was sent to Ann", text(info, R.id.txtNotificatioinTitle));
		info.findViewById(R.id.btnClose).performClick();
		assertEquals(true, info.isFinishing());

		JSONObject second = book(host, "fr3");
		push(host, passengerNotice(second, "FavPassengerNotification").put("title", "Favourite driver").put("message", "5 Minutes"))
				.findViewById(R.id.msg_close).performClick();
		waitFor(() -> second.optString("status").equals("7"));
		assertEquals("1", second.getString("favDriver"));
	}

	/** A signed-in driver, a passenger who books with that driver as favourite (as PassengerTripDetailsActivity posts); the booked job. */
	private static JSONObject book(AppHost host, String name) throws Exception {
		host.signInDriver(name + "@drivers.example", "secret1");
		host.registerPassenger(name + "@riders.example", "secret1");
		Store store = host.standIns.dispatch.store;
		String driverId = Store.find(store.drivers, "email_id", name + "@drivers.example").getString("taxi_driver_info_id");
		String passengerId = Store.find(store.passengers, "email_id", name + "@riders.example").getString("passanger_info_id");
		String pid = new JSONObject(post(Constants.TOKENURL, new JSONObject().put("taxitype", "Sedan").put("fav_driver", driverId)
				.put("passanger_id", passengerId).put("pickupaddress", "Navy Pier").put("DropAddress", "Union Station")
				.put("pickuptime", "10:30 AM").put("noofpassanger", "1").put("domainid", "39").put("IsReserved", "0")))
				.getString("pid");
		return store.jobs.get(pid);
	}

	/** The push the server sends the favourite driver for the job. */
	private static JSONObject favDriver(JSONObject job) throws Exception {
		return new JSONObject().put("favDriver", "1").put("domainid", "39").put("id", job.getString("pid"))
				.put("pickupaddress", job.getString("pickupaddress")).put("DropAddress", job.getString("DropAddress"))
				.put("passanger_id", job.getString("passanger_id")).put("driverid", job.getString("fav_driver"))
				.put("pickuptime", job.getString("pickuptime")).put("taxitype", job.getString("taxitype"));
	}

	private static JSONObject passengerNotice(JSONObject job, String kind) throws Exception {
		return new JSONObject().put(kind, "1").put("pid", job.getString("pid")).put("passanger_id", job.getString("passanger_id"))
				.put("driverid", job.getString("fav_driver")).put("domainid", "39").put("taxitype", job.getString("taxitype"));
	}

	/** Delivers the message to ConferenceReceiver as the push service does; opens the screen it starts. */
	private static Activity push(AppHost host, JSONObject message) throws Exception {
		new ConferenceReceiver().onReceive(host.app, new Intent("com.google.android.c2dm.intent.RECEIVE")
				.addCategory(host.app.getPackageName()).putExtra("message", message.toString()));
		return host.runFor(Duration.ZERO);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
