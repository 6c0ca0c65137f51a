package com.torvira.dialog;

import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static com.torvira.highclassdeluxe.PassengerMainActivityTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.norrilio.Utils.Constants;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.PassengerMainActivity;
import com.torvira.highclassdeluxe.Passenger_Waiting_for_driver_Notification;
import com.torvira.highclassdeluxe.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class Quit_DialogTest {

	@Test
	public void quitAfterRightHereLogsThePassengerOutAndReturnsToLogin() throws Exception {
		AppHost host = new AppHost();
		signedIn(host, "quin@riders.example", "secret9");
		Bundle push = new Bundle();
		push.putString("message", new JSONObject().put("FromDesktop", "1").put("taxi_driver_info_id", "1")
				.put("driver_name", "Ann").put("domainid", "39").put("current_latitude", "40.7590")
				.put("current_longitude", "-73.9845").put("profile_image", "").put("mak", "Toyota")
				.put("noplate", "T100").put("jobid", "1").put("total_rating", "8").put("rating_count", "2")
				.put("driver_number", "D0001").toString());
		Passenger_Waiting_for_driver_Notification waiting = Robolectric.buildActivity(
				Passenger_Waiting_for_driver_Notification.class,
				new Intent(host.app, Passenger_Waiting_for_driver_Notification.class).putExtra("", push)).setup().get();

		waiting.findViewById(R.id.right_here).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.rightNow).performClick();
		Dialog quit = ShadowDialog.getLatestDialog();
		// Where the server can't be reached, the passenger is told so and can quit again.
		String address = Constants.LOGOUT_USER;
		Constants.LOGOUT_USER = host.standIns.base + "/api/gone.php";
		try {
			quit.findViewById(R.id.quit).performClick();
			assertEquals("No Response from server.", AppHost.alert());
			assertTrue(quit.isShowing());
		} finally {
			Constants.LOGOUT_USER = address;
		}
		quit.findViewById(R.id.quit).performClick();
		waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null);

		assertEquals(PassengerMainActivity.class.getName(),
				shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertEquals("0", Store.find(host.standIns.dispatch.store.passengers, "email_id", "quin@riders.example")
				.getString("is_looged_in"));
	}
}
