package com.driver.norrilio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.driver.ArrayLists.Domain_ArrayList;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Test
	public void registeredDriverLogsInAndBadPasswordIsRefused() throws Exception {
		AppHost host = new AppHost();
		host.registerDriver("ann@drivers.example", "secret1");
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(40.7580);
		here.setLongitude(-73.9855);
		shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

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

	private static void signIn(LoginActivity login, String email, String password) {
		((EditText) login.findViewById(R.id.user_Name)).setText(email);
		((EditText) login.findViewById(R.id.user_password)).setText(password);
		login.findViewById(R.id.loginDriver).performClick();
	}

	/** Lets the main looper run while the app's request threads talk to the stand-ins. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(true, condition.getAsBoolean());
	}
}
