package com.torvira.highclassdeluxe;

import static com.torvira.highclassdeluxe.AppHost.alert;
import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class PassengerMainActivityTest {

	@Test
	public void passengerSignsInFromTheStartAndRefusalsShowTheirMessages() throws Exception {
		AppHost host = new AppHost();
		host.registerPassenger("pat@riders.example", "secret1");
		host.locateAt(40.7580, -73.9855);
		host.launch();
		host.runFor(Duration.ofSeconds(3)).findViewById(R.id.btnRegistration).performClick();
		PassengerMainActivity login = (PassengerMainActivity) host.runFor(Duration.ZERO);

		signIn(login, "", "secret1");
		assertEquals("Please Enter User Name.", alert());
		signIn(login, "pat@riders.example", "wrong");
		assertEquals("Invalid credentials supplied or activation is pending", alert());
		String address = Constants.AUTHENTICATION;
		Constants.AUTHENTICATION = host.standIns.base + "/api/gone.php";
		try {
			signIn(login, "pat@riders.example", "secret1");
			assertEquals("No Response from server.", alert());
		} finally {
			Constants.AUTHENTICATION = address;
		}

		signIn(login, "pat@riders.example", "secret1");
		waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null);
		assertEquals(passengerCurrentLocationActivity.class.getName(),
				shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
		JSONObject pat = Store.find(host.standIns.dispatch.store.passengers, "email_id", "pat@riders.example");
		assertEquals(pat.getString("passanger_info_id"), Utils.getPassenger_Info_ID(
				host.app.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE)));
	}

	@Test
	public void forgottenPasswordIsReplacedByATemporaryOne() throws Exception {
		AppHost host = new AppHost();
		host.registerPassenger("kim@riders.example", "secret2");
		host.locateAt(40.7580, -73.9855);
		PassengerMainActivity login = Robolectric.buildActivity(PassengerMainActivity.class).setup().get();

		forgot(login, "nobody@riders.example");
		assertEquals("No account for this email", alert());
		forgot(login, "kim@riders.example");
		assertEquals("Please check you email for you new temp password", alert());

		JSONObject kim = Store.find(host.standIns.dispatch.store.passengers, "email_id", "kim@riders.example");
		signIn(login, "kim@riders.example", kim.getString("password"));
		waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null);
		assertEquals(passengerCurrentLocationActivity.class.getName(),
				shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
	}

	private static void forgot(PassengerMainActivity login, String email) {
		login.findViewById(R.id.forgetPassword).performClick();
		Dialog forgot = ShadowDialog.getLatestDialog();
		((EditText) forgot.findViewById(R.id.forget_email)).setText(email);
		forgot.findViewById(R.id.forget_submit).performClick();
	}

	/** Registers a passenger and signs in from the login screen, leaving the home screen unopened. */
	public static void signedIn(AppHost host, String email, String password) throws Exception {
		host.registerPassenger(email, password);
		host.locateAt(40.7580, -73.9855);
		signIn(Robolectric.buildActivity(PassengerMainActivity.class).setup().get(), email, password);
		waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null);
		shadowOf(host.app).getNextStartedActivity();
	}

	static void signIn(Activity login, String email, String password) {
		((EditText) login.findViewById(R.id.user_Name1)).setText(email);
		((EditText) login.findViewById(R.id.user_password)).setText(password);
		login.findViewById(R.id.loginDriver).performClick();
	}

}
