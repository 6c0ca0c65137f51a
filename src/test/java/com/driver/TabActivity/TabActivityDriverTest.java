package com.driver.TabActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;

import com.driver.norrilio.DriverLocationActivity;
import com.driver.norrilio.DriverReservation;
import com.driver.norrilio.Driver_History_Activity;
import com.driver.norrilio.Driver_Request_JobActivity;
import com.driver.norrilio.JobTab;
import com.torvira.highclassdeluxe.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class TabActivityDriverTest {

	@Test
	public void takingATaxiOpensFourTabsWithJobRequestsFirst() throws Exception {
		TabActivityDriver tabs = JobTab.openTabs(new AppHost(), "tab@drivers.example");
		ShadowTabHost host = shadowOf(tabs.getTabHost());
		Class<?>[] screens = { Driver_History_Activity.class, Driver_Request_JobActivity.class,
				DriverLocationActivity.class, DriverReservation.class };
		String[] tags = { "History", "Job Required", "driverlocation", "reservedjobs" };
		for (int i = 0; i < screens.length; i++) {
			TabHost.TabSpec spec = host.getSpecByTag(tags[i]);
			assertEquals(screens[i].getName(), shadowOf(spec).getContentAsIntent().getComponent().getClassName());
		}
		assertEquals(1, tabs.getTabHost().getCurrentTab());
		assertEquals("Job Required", tabs.getTabHost().getCurrentTabTag());
	}
}
