package com.driver.norrilio;

import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.driver.dialog.Driver_full_history_dialog;
import com.norrilio.Utils.Constants;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Driver_History_ActivityTest {

	@Test
	public void historyListsTheDriversTripAndOpensItsDetails() throws Exception {
		AppHost host = new AppHost();
		TabActivity tabs = DriverTabs.signIn(host, "hist@drivers.example");
		String pid = DriverTabs.bookAndAccept(new JSONObject().put("pickupaddress", "12 Pine Street")
				.put("DropAddress", "40 Lake Road").put("pickupbetween", "Pine & 2nd").put("dropoffbetween", "Lake & 5th")
				.put("noofpassanger", "2").put("Name", "Pat Rider").put("ContactNo", "5550199"));
		DriverTabs.post(Constants.JOB_STATUS, new JSONObject().put("pid", pid).put("status", "6"));

		Activity history = DriverTabs.open(tabs, "History");
		ListView list = (ListView) history.findViewById(R.id.listdriver_invites);
		waitFor(() -> list.getChildCount() == 1);
		View row = list.getChildAt(0);
		assertEquals("12 Pine Street", text(row, R.id.txtTaxiNo));
		assertEquals("Pine & 2nd", text(row, R.id.txtPickup));
		assertEquals("Lake & 5th", text(row, R.id.txtDropOff));

		list.performItemClick(row, 0, 0);
		Activity details = host.runFor(Duration.ZERO);
		assertEquals(Driver_full_history_dialog.class, details.getClass());
		View root = details.getWindow().getDecorView();
		assertEquals(pid, text(root, R.id.driver_trip_id));
		assertEquals("Pine & 2nd", text(root, R.id.txtPick_up));
		assertEquals("Lake & 5th", text(root, R.id.txtDropOff));
		assertEquals("Customer Dropped Off", text(root, R.id.driver_status));
		assertEquals("Acme Rides & Co", text(root, R.id.driver_domain));

		details.findViewById(R.id.logout).performClick();
		waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
		assertEquals("0", DriverTabsLogoutTest.signedIn(host));
	}

	@Test
	public void noAnswerFromTheServerIsToldAndClosesTheWait() throws Exception {
		AppHost host = new AppHost();
		TabActivity tabs = DriverTabs.signIn(host, "hist-down@drivers.example");
		String invites = Constants.DRIVER_INVITES;
		Constants.DRIVER_INVITES = invites.replace("driver_invites", "no_such_service");
		try {
			Driver_History_Activity history = (Driver_History_Activity) DriverTabs.open(tabs, "History");
			waitFor(() -> ShadowDialog.getLatestDialog() != null
					&& ShadowDialog.getLatestDialog().findViewById(R.id.alertmessage) != null);
			Dialog alert = ShadowDialog.getLatestDialog();
			assertEquals("No Response from server.", text(alert.getWindow().getDecorView(), R.id.alertmessage));
			assertFalse(history.dialog.isShowing());
		} finally {
			Constants.DRIVER_INVITES = invites;
		}
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
