package com.driver.norrilio;

import static com.driver.norrilio.JobTab.row;
import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;
import com.torvira.serviceIntervalCall.Get_JobListService;

import java.time.Duration;
import java.util.Map;

import org.json.JSONObject;
import standin.Store;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Driver_Request_JobActivityTest {

	@Test
	public void listedJobsAreAcceptedUnacceptedAndRejected() throws Exception {
		AppHost host = new AppHost();
		Driver_Request_JobActivity jobs = JobTab.openJobs(host, "jon@drivers.example");
		Map<String, JSONObject> server = host.standIns.dispatch.store.jobs;
		String first = JobTab.book("1 Main St"), second = JobTab.book("2 Park Ave");
		ListView list = (ListView) jobs.findViewById(R.id.listdriver_invites);
		host.runFor(Duration.ofSeconds(7));
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("1 Main St", ((TextView) row(list, 0).findViewById(R.id.pickupaddress)).getText().toString());
		assertEquals("2", ((TextView) row(list, 0).findViewById(R.id.nopassenger)).getText().toString());

		row(list, 0).findViewById(R.id.btn_accept).performClick();
		waitFor(() -> server.get(first).optString("status").equals("1"));
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.btnUnaccept).getVisibility());
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_accept).getVisibility());

		row(list, 0).findViewById(R.id.btnUnaccept).performClick();
		waitFor(() -> server.get(first).optString("status").equals("0"));
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.btn_accept).getVisibility());

		row(list, 1).findViewById(R.id.btn_reject).performClick();
		assertEquals(1, list.getAdapter().getCount());

		// Another driver takes the first job before this one accepts it: the server's refusal is shown.
		server.get(first).put("status", "1").put("driverid", "999");
		row(list, 0).findViewById(R.id.btn_accept).performClick();
		waitFor(() -> "Job is no longer available".equals(ShadowToast.getTextOfLatestToast()));

		// The rejected job is still open on the server, yet the next poll leaves it out.
		host.runFor(Duration.ofSeconds(7));
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertEquals("0", server.get(second).optString("status"));
	}

	@Test
	public void busyAvailableAssignedJobAndLogout() throws Exception {
		AppHost host = new AppHost();
		Driver_Request_JobActivity jobs = JobTab.openJobs(host, "bob@drivers.example");
		Button busy = (Button) jobs.findViewById(R.id.btn_bzy);
		busy.performClick();
		assertEquals("Busy", busy.getText().toString());
		assertEquals(Get_JobListService.class.getName(), shadowOf(host.app).getNextStoppedService().getComponent().getClassName());
		busy.performClick();
		assertEquals("Available", busy.getText().toString());
		assertEquals(Get_JobListService.class.getName(), shadowOf(host.app).getNextStartedService().getComponent().getClassName());

		// A job this driver accepted comes back in the next poll as the trip in progress: the trip screen opens.
		String pid = JobTab.book("3 Broadway");
		ListView list = (ListView) jobs.findViewById(R.id.listdriver_invites);
		host.runFor(Duration.ofSeconds(7));
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		row(list, 0).findViewById(R.id.btn_accept).performClick();
		waitFor(() -> host.standIns.dispatch.store.jobs.get(pid).optString("status").equals("1"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null);
		Intent trip = shadowOf(host.app).getNextStartedActivity();
		assertEquals(Show_Navigation_Activity.class.getName(), trip.getComponent().getClassName());
		assertEquals(pid, new JSONObject(trip.getStringExtra("empty")).getString("pid"));

		// A refused log-out keeps the screen; an accepted one opens the sign-in screen.
		Map<String, JSONObject> drivers = host.standIns.dispatch.store.drivers;
		JSONObject driver = Store.find(drivers, "email_id", "bob@drivers.example");
		String id = driver.getString("taxi_driver_info_id");
		drivers.remove(id);
		jobs.findViewById(R.id.logout).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Please Try Later.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertmessage)).getText().toString());
		drivers.put(id, driver);
		jobs.findViewById(R.id.logout).performClick();
		waitFor(() -> jobs.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
		assertEquals("0", driver.optString("loggedin"));
	}
}
