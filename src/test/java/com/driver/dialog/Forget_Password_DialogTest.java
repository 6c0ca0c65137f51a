package com.driver.dialog;

import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.driver.norrilio.LoginActivity;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class Forget_Password_DialogTest {

	@Test
	public void emailIsCheckedThenTheServersReplyIsShown() throws Exception {
		AppHost host = new AppHost();
		host.registerDriver("fay@drivers.example", "secret5");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

		Dialog forgot = open(login);
		EditText email = (EditText) forgot.findViewById(R.id.forget_email);
		forgot.findViewById(R.id.forget_submit).performClick();
		assertEquals("Please Enter Email ID", email.getError().toString());
		email.setText("fay@drivers");
		forgot.findViewById(R.id.forget_submit).performClick();
		assertEquals("Please Check Email ID", email.getError().toString());

		email.setText("nobody@drivers.example");
		forgot.findViewById(R.id.forget_submit).performClick();
		waitFor(() -> !forgot.isShowing());
		assertEquals("No account for this email", ShadowToast.getTextOfLatestToast());

		Dialog again = open(login);
		((EditText) again.findViewById(R.id.forget_email)).setText("fay@drivers.example");
		again.findViewById(R.id.forget_submit).performClick();
		waitFor(() -> !again.isShowing());
		assertEquals("Password sent to your Email id", ShadowToast.getTextOfLatestToast());
		assertFalse("secret5".equals(Store.find(host.standIns.dispatch.store.drivers, "email_id", "fay@drivers.example")
				.getString("password")));
	}

	private static Dialog open(LoginActivity login) {
		login.findViewById(R.id.forgetPassword).performClick();
		Dialog forgot = ShadowDialog.getLatestDialog();
		assertTrue(forgot instanceof Forget_Password_Dialog && forgot.isShowing());
		return forgot;
	}
}
