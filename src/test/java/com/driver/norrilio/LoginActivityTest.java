package com.driver.norrilio;

import static org.junit.Assert.assertEquals;
import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.driver.ArrayLists.Domain_ArrayList;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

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

	private static void signIn(LoginActivity login, String email, String password) {
		((EditText) login.findViewById(R.id.user_Name)).setText(email);
		((EditText) login.findViewById(R.id.user_password)).setText(password);
		login.findViewById(R.id.loginDriver).performClick();
	}
}
