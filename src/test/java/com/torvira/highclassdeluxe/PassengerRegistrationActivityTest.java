package com.torvira.highclassdeluxe;

import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static com.torvira.highclassdeluxe.AppHost.alert;
import static com.torvira.highclassdeluxe.PassengerMainActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.driver.ArrayLists.Domain_ArrayList;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.dialog.SmsVerification;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PassengerRegistrationActivityTest {

	@Test
	public void passengerRegistersWithTheTextedCodeThenSignsIn() throws Exception {
		AppHost host = new AppHost();
		host.locateAt(40.7580, -73.9855);
		host.launch();
		host.runFor(Duration.ofSeconds(3)).findViewById(R.id.btnRegistration).performClick();
		PassengerMainActivity login = (PassengerMainActivity) host.runFor(Duration.ZERO);
		waitFor(() -> Domain_ArrayList.getInstance().size() > 0);
		login.findViewById(R.id.registerPassenger).performClick();
		PassengerRegistrationActivity form = (PassengerRegistrationActivity) host.runFor(Duration.ZERO);

		form.findViewById(R.id.image_passenger).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.female).performClick();
		assertEquals(R.drawable.female,
				shadowOf(((ImageView) form.findViewById(R.id.image_passenger)).getDrawable()).getCreatedFromResId());
		form.findViewById(R.id.passenger_domain).performClick();
		ListView companies = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist);
		companies.performItemClick(null, 0, 0);
		fill(form, "lee@riders.example", "secret3", "secret3");
		waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null);
		SmsVerification verify = (SmsVerification) host.runFor(Duration.ZERO);

		deliverSms(host, host.standIns.sms.lastMessage("5550123"), SmsVerification.class);
		EditText code = (EditText) verify.findViewById(R.id.editCodeVerifcation);
		waitFor(() -> code.getText().length() == 4);
		verify.findViewById(R.id.submitCode).performClick();
		waitFor(() -> verify.isFinishing());
		assertTrue(form.isFinishing());
		assertEquals("Verification Successful", ShadowToast.getTextOfLatestToast());
		assertEquals("39", Utils.getPassenger_Domain(
				host.app.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE)));
		// Back on the sign-in as the passenger left it: the first name is no remembered user name.
		new Instrumentation().callActivityOnResume(login);
		assertEquals("", ((EditText) login.findViewById(R.id.user_Name1)).getText().toString());
		assertEquals(R.drawable.buttonoff,
				shadowOf(login.findViewById(R.id.toggle_edit_mode).getBackground()).getCreatedFromResId());

		signIn(login, "lee@riders.example", "secret3");
		waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null);
		assertEquals(passengerCurrentLocationActivity.class.getName(),
				shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mismatchedPasswordWrongCodeAndTakenEmailAreRefused() throws Exception {
		AppHost host = new AppHost();
		host.registerPassenger("sam@riders.example", "secret4");
		host.locateAt(40.7580, -73.9855);
		PassengerRegistrationActivity form = Robolectric.buildActivity(PassengerRegistrationActivity.class).setup().get();

		fill(form, "sam@riders.example", "secret4", "secret5");
		assertEquals("Password does not match.", alert());

		fill(form, "sam@riders.example", "secret4", "secret4");
		waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null);
		SmsVerification verify = (SmsVerification) host.runFor(Duration.ZERO);
		((EditText) verify.findViewById(R.id.editCodeVerifcation)).setText("x");
		verify.findViewById(R.id.submitCode).performClick();
		waitFor(() -> verify.isFinishing());
		assertEquals("Check your code", ShadowToast.getTextOfLatestToast());

		fill(form, "sam@riders.example", "secret4", "secret4");
		waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null);
		SmsVerification again = (SmsVerification) host.runFor(Duration.ZERO);
		String text = host.standIns.sms.lastMessage("5550123");
		((EditText) again.findViewById(R.id.editCodeVerifcation)).setText(text.replaceAll("\\D", ""));
		again.findViewById(R.id.submitCode).performClick();
		waitFor(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(false, again.isFinishing());
	}

	/** Fills the form with a name and phone 5550123 and submits it. */
	private static void fill(PassengerRegistrationActivity form, String email, String password, String confirm)
			throws Exception {
		((EditText) form.findViewById(R.id.passenger_Name)).setText("Lee");
		((EditText) form.findViewById(R.id.passenger_Last_Name)).setText("Rider");
		((EditText) form.findViewById(R.id.passenger_E_mail)).setText(email);
		((EditText) form.findViewById(R.id.passenger_phoneno)).setText("5550123");
		((EditText) form.findViewById(R.id.passenger_password)).setText(password);
		((EditText) form.findViewById(R.id.passenger_confirmpassword)).setText(confirm);
		form.findViewById(R.id.btn_submit).performClick();
	}

	/** The phone receives the text (a GSM SMS-DELIVER in UCS-2) while the given screen is on top. */
	private static void deliverSms(AppHost host, String text, Class<?> top) throws Exception {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(host.app, top);
		shadowOf((ActivityManager) host.app.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(new byte[] { 0x00, 0x04, 0x05, (byte) 0x81, 0x21, 0x43, (byte) 0xF5, 0x00, 0x08, 0x51, 0x10, 0x10,
				0x00, 0x00, 0x00, 0x00, (byte) body.length });
		pdu.write(body);
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] { pdu.toByteArray() }).putExtra("format", "3gpp");
		// As the system does: to each receiver the manifest declares for the action.
		for (ResolveInfo receiver : host.app.getPackageManager().queryBroadcastReceivers(sms, 0)) {
			((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(host.app, sms);
		}
	}
}
