package com.driver.norrilio;

import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;

import com.norrilio.Utils.Constants;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class DriverTabsLogoutTest {

	@Test
	public void logoutFromTheHistoryLocationAndReservedTabsSignsTheDriverOut() throws Exception {
		AppHost host = new AppHost();
		TabActivity tabs = DriverTabs.signIn(host, "out@drivers.example");
		for (String tab : new String[] { "History", "driverlocation", "reservedjobs" }) {
			DriverTabs.post(Constants.AUTHENTICATION, new JSONObject().put("email_id", "out@drivers.example").put("password", "secret1")
					.put("current_latitude", "40.7580").put("current_longitude", "-73.9855"));
			assertEquals("1", signedIn(host));
			Activity screen = DriverTabs.open(tabs, tab);
			shadowOf(host.app).clearNextStartedActivities();
			screen.findViewById(R.id.logout).performClick();
			waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null);
			Intent next = shadowOf(host.app).getNextStartedActivity();
			assertEquals(tab, LoginActivity.class.getName(), next.getComponent().getClassName());
			assertTrue(tab, screen.isFinishing());
			assertEquals(tab, "0", signedIn(host));
		}
	}

	static String signedIn(AppHost host) {
		Store store = host.standIns.dispatch.store;
		synchronized (store) {
			return store.drivers.get(DriverTabs.driverId()).optString("loggedin");
		}
	}
}
