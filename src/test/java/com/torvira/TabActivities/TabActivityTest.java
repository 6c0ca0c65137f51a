package com.torvira.TabActivities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.widget.TabHost;
import android.widget.TextView;

import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.Favourites_Passenger;
import com.torvira.highclassdeluxe.MyTripMain;
import com.torvira.highclassdeluxe.PassengerTripDetailsActivity;
import com.torvira.highclassdeluxe.Passenger_Settings_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {

	@Test
	public void passengerTabHostBuildsItsFourTabsWithTheirIndicators() throws Exception {
		AppHost host = new AppHost();
		// Declared, so the passenger screens can start it.
		host.app.getPackageManager().getActivityInfo(new ComponentName(host.app, TabActivity.class), 0);
		TabHost tabHost = Robolectric.buildActivity(TabActivity.class).setup().get().getTabHost();

		String[] tags = { "friends", "searchpoolers", "myProfile", "myTrip" };
		String[] labels = { "LOCATE TAXI", "FAVORITE", "SETTINGS", "MY TRIPS" };
		Class<?>[] screens = { PassengerTripDetailsActivity.class, Favourites_Passenger.class,
				Passenger_Settings_Activity.class, MyTripMain.class };
		for (int i = 0; i < tags.length; i++) {
			ShadowTabHost.ShadowTabSpec tab = Shadow.extract(shadowOf(tabHost).getSpecByTag(tags[i]));
			assertEquals(labels[i], ((TextView) tab.getIndicatorAsView().findViewById(android.R.id.title)).getText()
					.toString());
			assertEquals(screens[i].getName(), tab.getContentAsIntent().getComponent().getClassName());
		}
		assertEquals(0, tabHost.getCurrentTab());
	}
}
