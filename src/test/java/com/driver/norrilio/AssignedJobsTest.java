package com.driver.norrilio;

import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static com.driver.norrilio.JobTab.row;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class AssignedJobsTest {

	@Test
	public void aJobTheDispatcherAssignsIsShownFromTheListsOwnStore() throws Exception {
		AppHost host = new AppHost();
		Driver_Request_JobActivity jobs = JobTab.openJobs(host, "acn1@drivers.example");
		Store store = host.standIns.dispatch.store;
		store.domains.get("39").put("sw_asgn", "1"); // the company shows drivers the jobs assigned to them
		String listed = JobTab.book("5 Assigned Ave");
		ListView list = (ListView) jobs.findViewById(R.id.listdriver_invites);
		host.runFor(Duration.ofSeconds(7));
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

		// The dispatcher assigns that job, and one the list never showed, to this driver; a new job is open.
		String unseen = JobTab.book("6 Unseen St");
		String driver = Store.find(store.drivers, "email_id", "acn1@drivers.example").getString("taxi_driver_info_id");
		store.jobs.get(listed).put("assignedto", driver).put("AutoAssign", "1");
		store.jobs.get(unseen).put("assignedto", driver);
		JobTab.book("7 Open Rd");
		host.runFor(Duration.ofSeconds(7));
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("7 Open Rd|5 Assigned Ave", pickup(list, 0) + "|" + pickup(list, 1));
	}

	private static String pickup(ListView list, int position) {
		return ((TextView) row(list, position).findViewById(R.id.pickupaddress)).getText().toString();
	}
}
