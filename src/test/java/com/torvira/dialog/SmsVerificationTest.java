package com.torvira.dialog;

import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.PassengerRegistrationActivity;
import com.torvira.highclassdeluxe.R;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class SmsVerificationTest {

	@Test
	public void theCodeTextedWhileTheAppIsAwayOpensTheVerificationFilledIn() throws Exception {
		AppHost host = new AppHost();
		host.locateAt(40.7580, -73.9855);
		PassengerRegistrationActivity form = Robolectric.buildActivity(PassengerRegistrationActivity.class).setup().get();
		((EditText) form.findViewById(R.id.passenger_Name)).setText("Kim");
		((EditText) form.findViewById(R.id.passenger_Last_Name)).setText("Rider");
		((EditText) form.findViewById(R.id.passenger_E_mail)).setText("kim@riders.example");
		((EditText) form.findViewById(R.id.passenger_phoneno)).setText("5550177");
		((EditText) form.findViewById(R.id.passenger_password)).setText("secret7");
		((EditText) form.findViewById(R.id.passenger_confirmpassword)).setText("secret7");
		form.findViewById(R.id.btn_submit).performClick();
		waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null);
		host.runFor(Duration.ZERO);

		// The passenger reads other texts meanwhile: one without the code opens nothing.
		deliverSms(host, "See you at 8");
		assertNull(shadowOf(host.app).getNextStartedActivity());
		deliverSms(host, host.standIns.sms.lastMessage("5550177"));
		deliverSms(host, "Running late");
		SmsVerification verify = (SmsVerification) host.runFor(Duration.ZERO);
		EditText code = (EditText) verify.findViewById(R.id.editCodeVerifcation);
		assertEquals(4, code.getText().length());
		String texted = code.getText().toString();
		code.setText("");
		verify.findViewById(R.id.submitCode).performClick();
		assertEquals("Check your code", ShadowToast.getTextOfLatestToast());
		code.setText(texted);
		verify.findViewById(R.id.submitCode).performClick();
		waitFor(() -> verify.isFinishing());
		assertEquals("Kim", Store.find(host.standIns.dispatch.store.passengers, "email_id", "kim@riders.example")
				.getString("passanger_name"));
	}

	/** The phone receives the text (a GSM SMS-DELIVER in UCS-2) while the messaging app is on top. */
	private static void deliverSms(AppHost host, String text) throws Exception {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName("com.android.messaging", "com.android.messaging.ui.ConversationListActivity");
		shadowOf((ActivityManager) host.app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(new byte[] { 0x00, 0x04, 0x05, (byte) 0x81, 0x21, 0x43, (byte) 0xF5, 0x00, 0x08, 0x51, 0x10, 0x10,
				0x00, 0x00, 0x00, 0x00, (byte) body.length });
		pdu.write(body);
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] { pdu.toByteArray() }).putExtra("format", "3gpp");
		for (ResolveInfo receiver : host.app.getPackageManager().queryBroadcastReceivers(sms, 0)) {
			((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getConstructor().newInstance()).onReceive(host.app, sms);
		}
	}
}
