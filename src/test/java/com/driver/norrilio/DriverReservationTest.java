package com.driver.norrilio;

import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DriverReservationTest {

	@Test
	public void reservedTripsShowUnderTheirDayAndStartingOneOpensTheTripScreenWithItsDetails() throws Exception {
		AppHost host = new AppHost();
		DriverTabs.seedTripToAnotherDriver(host);
		TabActivity tabs = DriverTabs.signIn(host, "res@drivers.example");
		String first = DriverTabs.bookAndAccept(trip("12-24-2030 09:30 AM", "Ann Lee").put("passanger_id", "205")
				.put("pickupaddress", "5 Birch Lane").put("DropAddress", "77 Harbor Way").put("pickupbetween", "Birch & 1st")
				.put("dropoffbetween", "Harbor & 9th"));
		String mtpa = DriverTabs.bookAndAccept(trip("12-24-2030 02:00 PM", "Bo Chen").put("job_type", "MTPA"));
		DriverTabs.bookAndAccept(trip("12-25-2030 08:00 AM", ""));

		Activity reserved = DriverTabs.open(tabs, "reservedjobs");
		ListView list = (ListView) reserved.findViewById(R.id.listreservedjobs);
		waitFor(() -> list.getChildCount() == 3);
		assertEquals("2030-12-24", header(list.getChildAt(0)));
		assertEquals("Ann Lee", text(list.getChildAt(0), R.id.txtMemberName));
		assertEquals(null, header(list.getChildAt(1)));
		assertEquals("2030-12-25", header(list.getChildAt(2)));
		assertEquals("N/A", text(list.getChildAt(2), R.id.txtMemberName));

		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent details = shadowOf(host.app).getNextStartedActivity();
		assertEquals(ReservationDetails.class.getName(), details.getComponent().getClassName());
		assertEquals(mtpa, details.getStringExtra("RESERVED_JOB_ID"));
		assertEquals("MTPA", details.getStringExtra("RESERVED_JOB_TYPE"));

		list.performItemClick(list.getChildAt(0), 0, 0);
		Dialog start = ShadowDialog.getLatestDialog();
		shadowOf(list).populateItems(); // the list draws its rows again while the dialog is open
		start.findViewById(R.id.quit).performClick();
		waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null);
		Intent trip = shadowOf(host.app).getNextStartedActivity();
		assertEquals(Show_Navigation_Activity.class.getName(), trip.getComponent().getClassName());
		assertFalse(start.isShowing());
		assertEquals("empty", trip.getStringExtra("empty"));
		assertEquals(first, trip.getStringExtra("pid"));
		assertEquals("5 Birch Lane", trip.getStringExtra("pick_up"));
		assertEquals("77 Harbor Way", trip.getStringExtra("drop_off"));
		assertEquals("Birch & 1st", trip.getStringExtra("between"));
		assertEquals("Harbor & 9th", trip.getStringExtra("drop_between"));
		assertEquals("205", trip.getStringExtra("PassangerId"));
		assertEquals("1", trip.getStringExtra("status"));
		assertEquals("1", trip.getStringExtra("time"));
		assertEquals("Sedan", trip.getStringExtra("requestedcar"));
	}

	private static JSONObject trip(String pickupTime, String name) throws Exception {
		return new JSONObject().put("IsReserved", "1").put("pickuptime", pickupTime).put("Name", name);
	}

	/** The row's date header, or null where the row has none. */
	private static String header(View row) {
		return row.findViewById(R.id.relative_header).getVisibility() == View.VISIBLE ? text(row, R.id.txtHeaderDate) : null;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
