package com.driver.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.driver.norrilio.JobTab;
import com.driver.norrilio.Show_Navigation_Activity;
import com.driver.norrilio.SplashScreen;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DriverNoticesTest {

	@Test
	public void adminMessageRightThereAndTripCancelledNotices() throws Exception {
		AppHost host = new AppHost();
		JobTab.push(host, new JSONObject().put("activemsg", "1").put("msg", "Dispatch: Please refuel before the night shift"));
		Activity admin = host.runFor(Duration.ZERO);
		assertTrue(admin instanceof Admin_Message);
		assertEquals("Dispatch:", text(admin, R.id.msg_admin));
		assertEquals("Please refuel before the night shift", text(admin, R.id.txtSubtitle).trim());

		JobTab.push(host, new JSONObject().put("time", "2 mins"));
		Activity rightThere = host.runFor(Duration.ZERO);
		assertTrue(rightThere instanceof Right_ther_Dialog);
		assertEquals("2 mins", text(rightThere, R.id.passenger_reached_time));

		JSONObject cancelled = new JSONObject().put("canceled", "1").put("isreserved", "true").put("tripid", "501")
				.put("pickupaddress", "1 Main St").put("DropAddress", "JFK Airport").put("picktime", "10:30");
		JobTab.push(host, cancelled);
		Activity notice = host.runFor(Duration.ZERO);
		assertTrue(notice instanceof Trip_Canceled_Dialog);
		assertEquals("1 Main St", text(notice, R.id.pick_up_address));
		assertEquals("JFK Airport", text(notice, R.id.drop_off_address));
		assertEquals("10:30", text(notice, R.id.txtPickUpTime));

		// A regular (not reserved) trip is closed by the trip screen, which shows the notice itself.
		JobTab.push(host, cancelled.put("isreserved", "false"));
		Intent trip = shadowOf(host.app).getNextStartedActivity();
		assertEquals(Show_Navigation_Activity.class.getName(), trip.getComponent().getClassName());
		assertEquals(false, trip.getBooleanExtra("sound", true));
	}

	@Test
	public void updatePushOpensTheUpdateOnlyForAnOlderVersion() throws Exception {
		AppHost host = new AppHost();
		host.launch();
		JobTab.push(host, new JSONObject().put("updateapp", "1"));
		assertNull(shadowOf(host.app).getNextStartedActivity());

		// An older install: the splash screen reads its version, which later tests must not inherit.
		shadowOf(host.app.getPackageManager()).getInternalMutablePackageInfo(host.app.getPackageName()).versionName = "4.52";
		try {
			host.launch();
			JobTab.push(host, new JSONObject().put("updateapp", "1"));
			Activity update = host.runFor(Duration.ZERO);
			assertTrue(update instanceof Update_App);
			update.findViewById(R.id.msg_close).performClick();
			assertEquals(Intent.ACTION_VIEW, shadowOf(update).getNextStartedActivity().getAction());
		} finally {
			SplashScreen.app_version_number = "4.53";
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
