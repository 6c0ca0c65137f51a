package com.driver.norrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.widget.TextView;

import com.driver.database.ContentProviderDatabase;
import com.driver.dialog.Trip_Canceled_Dialog;
import com.driver.dialog.Update_App;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.FavDriverNotification;
import com.torvira.highclassdeluxe.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Store;

/** Push messages no screen's own test delivers, and the push service's registration. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Test
	public void sessionExpiryAndTheFavouritePassengerNoticeOpenTheirScreens() throws Exception {
		AppHost host = new AppHost();
		Activity login = push(host, new JSONObject().put("Key_session", "1"));
		assertTrue(login instanceof LoginActivity);
		assertEquals("Your session has been expired.Please login again",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		Activity notice = push(host, new JSONObject().put("FavPassNotification", "1").put("message", "Pat accepted your time"));
		assertTrue(notice instanceof FavDriverNotification);
		assertEquals("Pat accepted your time", ((TextView) notice.findViewById(R.id.txtNotificatioinTitle)).getText().toString());
	}

	@Test
	public void updatePushThatStartsTheProcessComparesTheInstalledVersion() throws Exception {
		AppHost host = new AppHost();
		SplashScreen.app_version_number = null; // a process the push started: the splash screen never ran
		shadowOf(host.app.getPackageManager()).getInternalMutablePackageInfo(host.app.getPackageName()).versionName = "4.52";
		try {
			assertTrue(push(host, new JSONObject().put("updateapp", "1")) instanceof Update_App);
		} finally {
			SplashScreen.app_version_number = null;
		}
	}

	@Test
	public void aCancelledReservationLeavesTheNextTripToItsScreen() throws Exception {
		AppHost host = new AppHost();
		Show_Navigation_ActivityTest.acceptedTrip(host, "rcancel1");
		JSONObject cancelled = new JSONObject().put("canceled", "1").put("isreserved", "true").put("tripid", "999")
				.put("pickupaddress", "1 Reserved Rd").put("DropAddress", "2 Airport Way").put("picktime", "09:00");
		assertTrue(push(host, cancelled) instanceof Trip_Canceled_Dialog);

		Show_Navigation_Activity trip = Show_Navigation_ActivityTest.pushTrip(host);
		assertFalse(trip.isFinishing());
		assertEquals("12 Main St", ((TextView) trip.findViewById(R.id.pick_up_address)).getText().toString());
	}

	@Test
	public void theRegistrationIdIsStoredAndSentAtSignIn() throws Exception {
		AppHost host = new AppHost();
		host.launch();
		host.runFor(Duration.ofSeconds(3));
		Intent register;
		while (!"com.google.android.c2dm.intent.REGISTER".equals((register = shadowOf(host.app).getNextStartedService()).getAction())) {
		}
		assertEquals("com.google.android.gms", register.getPackage());

		deliver(host, new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "SERVICE_NOT_AVAILABLE"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Notification Service is Not Available",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		deliver(host, new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "gcm-reg-1"));
		shadowOf(Looper.getMainLooper()).idle();
		host.signInDriver("reg1@drivers.example", "secret1");
		assertEquals("gcm-reg-1", Store.find(host.standIns.dispatch.store.drivers, "email_id", "reg1@drivers.example")
				.getString("device_token"));
	}

	@Test
	public void aCancelledTripLeavesTheReservedStore() throws Exception {
		AppHost host = new AppHost();
		MatrixCursor trips = new MatrixCursor(new String[] { "pickupaddress", "dropoffaddress", "noofpassenger", "pid",
				"dropoflat", "dropoflang", "status", "waitingtime", "pickupbetween", "dropoff", "pickuptime", "name" });
		trips.addRow(new Object[] { "1 Reserved Rd", "2 Airport Way", "2", "601", "40.64", "-73.78", "1", "5", "", "", "09:00", "Pat" });
		trips.addRow(new Object[] { "3 Lake St", "2 Airport Way", "1", "602", "40.64", "-73.78", "1", "5", "", "", "11:00", "Lee" });
		new ContentProviderDatabase.DBhelper(host.app).insert_into_created_table(trips);
		assertEquals("1 Reserved Rd 09:00 Pat", reserved(host, "601"));

		JSONObject cancelled = new JSONObject().put("canceled", "1").put("isreserved", "false").put("tripid", "601")
				.put("pickupaddress", "1 Reserved Rd").put("DropAddress", "2 Airport Way").put("picktime", "09:00");
		assertTrue(push(host, cancelled) instanceof Trip_Canceled_Dialog);
		assertEquals(null, reserved(host, "601"));
		assertEquals("3 Lake St 11:00 Lee", reserved(host, "602"));
	}

	/** The reserved store's row for the trip, as the trip screen finds it, or null. */
	private static String reserved(AppHost host, String pid) {
		Cursor row = host.app.getContentResolver().query(ContentProviderDatabase.Reserved.CONTENT_URI, null, "pid=?",
				new String[] { pid }, null);
		try {
			return row.moveToFirst() ? row.getString(row.getColumnIndex("pickupaddress")) + " "
					+ row.getString(row.getColumnIndex("pickuptime")) + " " + row.getString(row.getColumnIndex("name")) : null;
		} finally {
			row.close();
		}
	}

	/** Delivers the message as the push service does, to the receivers the manifest declares; the screen opened. */
	static Activity push(AppHost host, JSONObject message) throws Exception {
		deliver(host, new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", message.toString()));
		return host.runFor(Duration.ZERO);
	}

	static void deliver(AppHost host, Intent intent) throws Exception {
		intent.addCategory(host.app.getPackageName());
		for (ResolveInfo found : host.app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
			((BroadcastReceiver) Class.forName(found.activityInfo.name).getConstructor().newInstance()).onReceive(host.app, intent);
		}
	}
}
