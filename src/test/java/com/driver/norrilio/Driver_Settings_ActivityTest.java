package com.driver.norrilio;

import static com.torvira.highclassdeluxe.AppHost.alert;
import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.driver.TabActivity.TabActivityDriver;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class Driver_Settings_ActivityTest {

	@Test
	public void accountTabChangesPasswordAndRegistrationInfoThenLogsOut() throws Exception {
		AppHost host = new AppHost();
		Activity taxis = host.signInDriver("abe@drivers.example", "secret10");
		ListView list = (ListView) taxis.findViewById(R.id.listtaxis);
		list.getAdapter().getView(0, null, list).findViewById(R.id.listoftaxis).performClick();
		Intent home = shadowOf(taxis).getNextStartedActivity();
		assertEquals(TabActivityDriver.class.getName(), home.getComponent().getClassName());
		TabHost tabs = Robolectric.buildActivity(TabActivityDriver.class, home).create().get().getTabHost();
		Intent tab = shadowOf(shadowOf(tabs).getSpecByTag("account")).getContentAsIntent();
		Activity account = Robolectric.buildActivity(Driver_Settings_Activity.class, tab).setup().get();
		JSONObject driver = Store.find(host.standIns.dispatch.store.drivers, "email_id", "abe@drivers.example");

		account.findViewById(R.id.change_password).performClick();
		Activity password = host.runFor(Duration.ZERO);
		assertTrue(password instanceof Change_Password);
		password.findViewById(R.id.loginDriver).performClick();
		assertEquals("Please Enter confirm Password", alert());
		((EditText) password.findViewById(R.id.password)).setText("secret11");
		((EditText) password.findViewById(R.id.user_password)).setText("secret12");
		password.findViewById(R.id.loginDriver).performClick();
		assertEquals("Password Fields Should Match", alert());
		((EditText) password.findViewById(R.id.user_password)).setText("secret11");
		password.findViewById(R.id.loginDriver).performClick();
		assertEquals("Changed Successfully.", alert());
		assertEquals("secret11", driver.getString("password"));

		account.findViewById(R.id.change_reg_info).performClick();
		Activity info = host.runFor(Duration.ZERO);
		assertTrue(info instanceof Change_Reg_Info_Activity);
		assertEquals("Ann", ((EditText) info.findViewById(R.id.driver_Name)).getText().toString());
		((EditText) info.findViewById(R.id.driver_phoneno)).setText("5550177");
		info.findViewById(R.id.save_changes).performClick();
		assertEquals("Changed Successfully.", alert());
		assertEquals("5550177", driver.getString("mobile_number"));

		account.findViewById(R.id.logout).performClick();
		waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertEquals("0", driver.getString("loggedin"));
	}

}
