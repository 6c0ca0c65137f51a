package com.driver.norrilio;

import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.widget.EditText;

import com.driver.ArrayLists.Domain_ArrayList;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.PassengerMainActivity;
import com.torvira.highclassdeluxe.R;
import com.torvira.highclassdeluxe.passengerCurrentLocationActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void homeOpensSignInScreensSignsInWhenAutoLoginIsStoredAndMenuLogsBothOut() throws Exception {
		AppHost host = new AppHost();
		Store store = host.standIns.dispatch.store;
		host.registerDriver("dan.home@drivers.example", "drive1");
		host.registerPassenger("pat.home@riders.example", "ride1");
		host.locateAt(40.7580, -73.9855);
		host.launch();
		Activity main = host.runFor(Duration.ofSeconds(3));

		assertEquals(LoginActivity.class.getName(), nextStarted(main, R.id.btnLoginDriver));
		assertEquals(PassengerMainActivity.class.getName(), nextStarted(main, R.id.btnRegistration));

		// The driver asks for auto-login on the sign-in screen; the passenger's is stored as its own screen stores it.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitFor(() -> Domain_ArrayList.getInstance().size() > 0);
		((EditText) login.findViewById(R.id.user_Name)).setText("dan.home@drivers.example");
		((EditText) login.findViewById(R.id.user_password)).setText("drive1");
		login.findViewById(R.id.toggle_auto_login).performClick();
		assertEquals(TaxiListActivity.class.getName(), nextStarted(login, R.id.loginDriver));
		SharedPreferences prefs = host.app.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		Utils.set_Passenger_Toggle_auto_login(prefs, true);
		Utils.setPassenger_AutoLoginUser_Name(prefs, "pat.home@riders.example");
		Utils.setPassenger_AutoLogin_Password(prefs, "ride1");

		assertEquals(TaxiListActivity.class.getName(), nextStarted(main, R.id.btnLoginDriver));
		assertEquals(passengerCurrentLocationActivity.class.getName(), nextStarted(main, R.id.btnRegistration));
		assertEquals("1", Store.find(store.passengers, "email_id", "pat.home@riders.example").getString("is_looged_in"));

		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		shadowOf(main).clickMenuItem(R.id.menu_Ok);
		waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));
		waitFor(() -> "0".equals(Store.find(store.passengers, "email_id", "pat.home@riders.example").optString("is_looged_in")));
		assertEquals("0", Store.find(store.drivers, "email_id", "dan.home@drivers.example").getString("loggedin"));
	}

	/** Clicks the view and returns the class of the activity the app then starts. */
	private static String nextStarted(Activity activity, int id) throws Exception {
		activity.findViewById(id).performClick();
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}
}
