package com.driver.norrilio;

import static com.driver.norrilio.JobTab.row;
import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

import java.time.Duration;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Driver_Request_JobActivityTest {

	@Test
	public void listedJobsAreAcceptedUnacceptedAndRejected() throws Exception {
		AppHost host = new AppHost();
		Driver_Request_JobActivity jobs = JobTab.openJobs(host, "ann@drivers.example");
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
}
