package com.driver.norrilio;

import static com.torvira.highclassdeluxe.AppHost.alert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.TabActivity.TabActivityDriver;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Test
	public void registeredDriverLogsInAndBadPasswordIsRefused() throws Exception {
		AppHost host = new AppHost();
		host.registerDriver("ann@drivers.example", "secret1");
		host.locateAt(40.7580, -73.9855);

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitFor(() -> Domain_ArrayList.getInstance().size() > 0);

		signIn(login, "ann@drivers.example", "wrong");
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.alertmessage) != null);
		Dialog alert = ShadowDialog.getLatestDialog();
		assertEquals("Invalid credentials supplied or pending verification",
				((TextView) alert.findViewById(R.id.alertmessage)).getText().toString());
		alert.dismiss();

		signIn(login, "ann@drivers.example", "secret1");
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(TaxiListActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void companyIsPickedInItsDialogAndAnOpenTripReopensTheTripScreen() throws Exception {
		AppHost host = new AppHost();
		host.registerDriver("tom@drivers.example", "secret3");
		host.locateAt(40.7580, -73.9855);
		Store store = host.standIns.dispatch.store;
		String pid = store.nextId();
		store.jobs.put(pid, new JSONObject().put("pid", pid).put("status", "2").put("pickupaddress", "Times Square")
				.put("driverid", Store.find(store.drivers, "email_id", "tom@drivers.example").getString("taxi_driver_info_id")));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitFor(() -> Domain_ArrayList.getInstance().size() > 0);

		login.findViewById(R.id.user_domain).performClick();
		Dialog companies = ShadowDialog.getLatestDialog();
		ListView list = (ListView) companies.findViewById(R.id.dialoglist);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertFalse(companies.isShowing());
		assertEquals("Acme Rides & Co", ((Button) login.findViewById(R.id.user_domain)).getText().toString());

		signIn(login, "tom@drivers.example", "secret3");
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		// The trip screen, started last, is on top of the driver's home screen.
		Intent trip = shadowOf(login).getNextStartedActivity();
		assertEquals(Show_Navigation_Activity.class.getName(), trip.getComponent().getClassName());
		assertEquals(pid, new JSONObject(trip.getStringExtra("empty")).getString("pid"));
		assertEquals(TabActivityDriver.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyFormNoLocationSuspensionAndAnotherDeviceShowTheirMessages() throws Exception {
		AppHost host = new AppHost();
		host.registerDriver("sue@drivers.example", "secret2");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitFor(() -> Domain_ArrayList.getInstance().size() > 0);
		signIn(login, "", "");
		assertEquals("Please Enter Full Information.", alert());
		signIn(login, "sue@drivers.example", "secret2");
		assertEquals("Unbale to get Location.Please Try Again.", alert());

		host.locateAt(40.7580, -73.9855);
		TelephonyManager phone = (TelephonyManager) host.app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("356938035643809");
		LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
		JSONObject driver = Store.find(host.standIns.dispatch.store.drivers, "email_id", "sue@drivers.example");
		driver.put("status", "suspended");
		signIn(first, "sue@drivers.example", "secret2");
		assertEquals("Your account has been suspended by the administrator.", alert());
		driver.put("status", "active");
		signIn(first, "sue@drivers.example", "secret2");
		waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
		assertEquals(TaxiListActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

		shadowOf(phone).setDeviceId("356938035643817");
		LoginActivity other = Robolectric.buildActivity(LoginActivity.class).setup().get();
		signIn(other, "sue@drivers.example", "secret2");
		assertEquals("Please use your registered device or call your system administrator for support.", alert());
	}

	@Test
	public void rememberMeAndAutoLoginStoreTheFieldsUntilTurnedOff() throws Exception {
		AppHost host = new AppHost();
		host.registerDriver("ria@drivers.example", "secret4");
		host.locateAt(40.7580, -73.9855);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitFor(() -> Domain_ArrayList.getInstance().size() > 0);
		((EditText) login.findViewById(R.id.user_Name)).setText("ria@drivers.example");
		((EditText) login.findViewById(R.id.user_password)).setText("secret4");
		login.findViewById(R.id.toggle_edit_mode).performClick();
		login.findViewById(R.id.toggle_auto_login).performClick();
		login.findViewById(R.id.loginDriver).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("ria@drivers.example", ((EditText) again.findViewById(R.id.user_Name)).getText().toString());
		assertEquals("secret4", ((EditText) again.findViewById(R.id.user_password)).getText().toString());
		assertTrue(Utils.get_Driver_Toggle_auto_login(host.app.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0)));

		// Each toggle shows "on" but starts unchecked, so it is turned on and off again.
		for (int id : new int[] { R.id.toggle_edit_mode, R.id.toggle_edit_mode, R.id.toggle_auto_login, R.id.toggle_auto_login }) {
			again.findViewById(id).performClick();
		}
		LoginActivity cleared = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("", ((EditText) cleared.findViewById(R.id.user_Name)).getText().toString());
		assertFalse(Utils.get_Driver_Toggle_auto_login(host.app.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0)));
	}


	private static void signIn(LoginActivity login, String email, String password) {
		((EditText) login.findViewById(R.id.user_Name)).setText(email);
		((EditText) login.findViewById(R.id.user_password)).setText(password);
		login.findViewById(R.id.loginDriver).performClick();
	}
}
