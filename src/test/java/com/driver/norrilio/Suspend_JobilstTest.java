package com.driver.norrilio;

import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class Suspend_JobilstTest {

	@Test
	public void suspensionFromThePollCountsDownThenReactivates() throws Exception {
		AppHost host = new AppHost();
		JSONObject driver = suspendedByThePoll(host, "sus@drivers.example", "07/01/2015 18:00", "1");
		Activity notice = host.runFor(Duration.ZERO);
		assertTrue(notice instanceof Suspend_Jobilst);
		assertEquals("Dispatcher Kim", text(notice, R.id.suspendedby));
		assertEquals("Late pickups", text(notice, R.id.resaon));
		assertEquals("(Acme Rides & Co)", text(notice, R.id.txtDomainName));
		assertEquals(View.GONE, notice.findViewById(R.id.txtDaysNumber).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
		assertEquals("0:29:59", text(notice, R.id.suspendedUpto));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
		waitFor(() -> driver.optString("status").equals("active"));
		waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null);
		assertEquals(Driver_Request_JobActivity.class.getName(),
				shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void suspensionOverADayCountsDownTheHoursThenTheDay() throws Exception {
		AppHost host = new AppHost();
		JSONObject driver = suspendedByThePoll(host, "sus2@drivers.example", "07/02/2015 19:00", "25");
		Activity notice = host.runFor(Duration.ZERO);
		assertEquals("1Day(s)", text(notice, R.id.txtDaysNumber));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
		assertEquals(View.GONE, notice.findViewById(R.id.txtDaysNumber).getVisibility());
		assertEquals("suspended", driver.optString("status"));
	}

	@Test
	public void suspensionPushesOpenTheirNoticesAndActiveClosesIt() throws Exception {
		AppHost host = new AppHost();
		JSONObject suspension = new JSONObject().put("SuspendedBy", "Dispatcher Kim").put("Reason", "Expired insurance")
				.put("DomainName", "Acme Rides & Co");
		JobTab.push(host, new JSONObject(suspension.toString()).put("Keylic", "1"));
		Activity documents = host.runFor(Duration.ZERO);
		assertTrue(documents instanceof NotificationSuspendDoc);
		assertEquals("Dispatcher Kim", text(documents, R.id.Expsuspendedby));
		assertEquals("Expired insurance", text(documents, R.id.Expresaon));

		JobTab.push(host, suspension.put("Key", "1").put("SuspendedTill", "07/03/2015 18:00").put("SuspendedFor", "50"));
		Activity notice = host.runFor(Duration.ZERO);
		assertTrue(notice instanceof Notification_Suspend_Activity);
		assertEquals("Expired insurance", text(notice, R.id.resaon));
		assertEquals("2Day(s)", text(notice, R.id.txtDaysNumber));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2).plusSeconds(1));
		assertEquals("1Day(s)", text(notice, R.id.txtDaysNumber));

		JobTab.push(host, new JSONObject().put("active", "1"));
		assertTrue(notice.isFinishing());
		assertTrue(host.runFor(Duration.ZERO) instanceof LoginActivity);
	}

	/** Signs a driver in on the job list, suspends them at the dispatch server and lets the next poll open the notice. */
	private static JSONObject suspendedByThePoll(AppHost host, String email, String till, String hours) throws Exception {
		JobTab.openJobs(host, email);
		JSONObject driver = Store.find(host.standIns.dispatch.store.drivers, "email_id", email);
		driver.put("status", "suspended").put("SuspendedBy", "Dispatcher Kim").put("Reason", "Late pickups")
				.put("SuspendedTill", till).put("SuspendedFor", hours);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null);
		JobTab.cover();
		return driver;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
