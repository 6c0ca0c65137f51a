package com.driver.dialog;

import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.driver.norrilio.JobTab;
import com.driver.norrilio.LoginActivity;
import com.driver.norrilio.Show_Navigation_Activity;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

import java.time.Duration;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class Accept_notification_DialogTest {

	@Test
	public void pushedRequestIsAcceptedFromTheSignInScreen() throws Exception {
		AppHost host = new AppHost();
		JSONObject request = new JSONObject().put("timefordistnace", "4 mins").put("passangerdeviceID", "dev-1")
				.put("passangerdeviceToken", "tok-1").put("pickupaddress", "7 Elm St").put("current_latitude", "40.7590")
				.put("current_longitude", "-73.9845").put("pickuptime", "10:30").put("noofpassanger", "3")
				.put("taxitype", "Sedan").put("pid", "0");
		JobTab.push(host, request);
		assertTrue(host.runFor(Duration.ZERO) instanceof LoginActivity);
		assertEquals("Please Login First.", text(ShadowDialog.getLatestDialog(), R.id.alertmessage));

		host.signInDriver("cy@drivers.example", "secret1");
		String pid = JobTab.book("7 Elm St");
		JobTab.push(host, request.put("pid", pid));
		assertTrue(host.runFor(Duration.ZERO) instanceof LoginActivity);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("7 Elm St", text(offer, R.id.pickup_accept));
		assertEquals("3", text(offer, R.id.dropoff_accept));
		offer.findViewById(R.id.btn_accept).performClick();
		JSONObject job = host.standIns.dispatch.store.jobs.get(pid);
		waitFor(() -> job.optString("status").equals("1") && !offer.isShowing());
		assertEquals("Sedan", job.getJSONObject("accept").getString("taxitype"));

		// Without the passenger's device the push is the trip itself: it opens the trip screen.
		JobTab.push(host, new JSONObject().put("timefordistnace", "4 mins").put("pid", pid));
		Intent trip = shadowOf(host.app).getNextStartedActivity();
		assertEquals(Show_Navigation_Activity.class.getName(), trip.getComponent().getClassName());
		assertEquals(pid, new JSONObject(trip.getStringExtra("empty")).getString("pid"));
	}

	@Test
	public void offeredAgainJobIsAcceptedOrDeclined() throws Exception {
		AppHost host = new AppHost();
		host.signInDriver("dee@drivers.example", "secret1");
		JSONObject driver = Store.find(host.standIns.dispatch.store.drivers, "email_id", "dee@drivers.example");
		Map<String, JSONObject> jobs = host.standIns.dispatch.store.jobs;
		String taken = JobTab.book("8 Oak St"), declined = JobTab.book("9 Pine St");

		Activity offer = offerAgain(host, driver, taken);
		assertEquals("8 Oak St", ((TextView) offer.findViewById(R.id.pick_up_address)).getText().toString());
		assertEquals("JFK Airport", ((TextView) offer.findViewById(R.id.drop_off_address)).getText().toString());
		offer.findViewById(R.id.accept_btn).performClick();
		waitFor(() -> jobs.get(taken).optString("status").equals("1"));
		assertEquals(driver.getString("taxi_driver_info_id"), jobs.get(taken).getString("driverid"));
		assertTrue(offer.isFinishing());

		offer = offerAgain(host, driver, declined);
		offer.findViewById(R.id.msg_close).performClick();
		waitFor(() -> jobs.get(declined).optString("status").equals("7"));
	}

	private static Activity offerAgain(AppHost host, JSONObject driver, String pid) throws Exception {
		JobTab.push(host, new JSONObject().put("duplicatejob", "1").put("id", pid)
				.put("pickupaddress", host.standIns.dispatch.store.jobs.get(pid).getString("pickupaddress"))
				.put("DropAddress", "JFK Airport").put("pickuptime", "10:30").put("current_latitude", "40.7580")
				.put("current_longitude", "-73.9855").put("driverid", driver.getString("taxi_driver_info_id"))
				.put("domainid", "39").put("taxitype", "Sedan").put("driver_number", driver.getString("driver_number")));
		Activity offer = host.runFor(Duration.ZERO);
		assertTrue(offer instanceof New_job);
		return offer;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
