package com.driver.norrilio;

import static com.torvira.highclassdeluxe.AppHost.shownAlert;
import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.driver.ArrayLists.Different_Job_List;
import com.driver.dialog.AppFontSize;
import com.driver.dialog.AppFontSizeTab;
import com.driver.dialog.AutoRequst;
import com.driver.dialog.EmergencyPanic;
import com.driver.dialog.JobListTimeDialog;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;
import com.torvira.serviceIntervalCall.Get_JobListService;
import com.torvira.serviceIntervalCall.PanicService;
import com.valrevio.wheel.WheelView;

import java.time.Duration;
import java.util.function.IntSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.Store;

/**
 * The job list's own tools (Driver_Request_JobActivity, hosted by TabActivityDriver after the taxi
 * choice): settings, auto-accept, panic, key up, talk to base and the receivers it drives.
 */
@RunWith(RobolectricTestRunner.class)
public class JobListToolsTest {

	private AppHost host;
	private SharedPreferences preferences;

	@Before
	public void device() throws Exception {
		// The device plays the app's click sounds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		host = new AppHost();
		preferences = host.app.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
	}

	@Test
	public void settingsStoreAutoRequestJobListTimeFadeAndFontSize() throws Exception {
		openJobList("set@drivers.example").get().findViewById(R.id.btnSettings).performClick();
		ActivityController<DriverSettings> settings = open(DriverSettings.class);
		DriverSettings screen = settings.get();

		// Auto request: leaving the time choice with back turns the switch off again.
		screen.findViewById(R.id.toggle_send_request).performClick();
		chooseAutoRequestTime(settings, 0);
		assertEquals("0", Utils.getAutoRequestToggle(preferences));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.toggle_send_request).getVisibility());

		// A chosen time turns it on and is shown, under the key the job list reads.
		screen.findViewById(R.id.toggle_send_request).performClick();
		chooseAutoRequestTime(settings, R.id.btn5min);
		assertEquals("( 5 Min)", text(screen, R.id.txtRequestTime));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.toggle_send_request1).getVisibility());
		assertEquals("5", Utils.getSettingsAutoRequestTime(preferences));

		// Job list time, read by the job list's polling service.
		screen.findViewById(R.id.relative_job_list).performClick();
		open(JobListTimeDialog.class).get().findViewById(R.id.btn11sec).performClick();
		settings.pause().resume();
		assertEquals("11 seconds", text(screen, R.id.txtJobListTime));
		assertEquals("11", Utils.getJobListTime(preferences));

		// Job list fade, sent by the polling service as acn.
		screen.findViewById(R.id.toggle_send_request_fade).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.toggle_send_request_fade1).getVisibility());
		assertEquals("1", Utils.getAutoRequestToggleFade(preferences));

		// Font size: the wheel's preview follows a drag once it ends; OK stores the size.
		screen.findViewById(R.id.relative_Fonts_size).performClick();
		AppFontSize font = open(AppFontSize.class).get();
		WheelView wheel = (WheelView) font.findViewById(R.id.speed);
		float middle = wheel.getHeight() / 2f, item = wheel.getHeight() / 4f;
		touch(wheel, MotionEvent.ACTION_DOWN, middle);
		touch(wheel, MotionEvent.ACTION_MOVE, middle - 2 * item);
		assertEquals("", text(font, R.id.txtValue));
		touch(wheel, MotionEvent.ACTION_UP, middle - 2 * item);
		assertEquals("34", text(font, R.id.txtValue));
		font.findViewById(R.id.btnOk).performClick();
		settings.pause().resume();
		assertEquals("34", text(screen, R.id.txtJobListFontSize));
		assertEquals(34f, ((TextView) screen.findViewById(R.id.txtAutoRequest)).getTextSize()
				/ screen.getResources().getDisplayMetrics().scaledDensity, 0.01f);
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void tabletOpensTheTabletFontSizes() throws Exception {
		openJobList("tablet@drivers.example").get().findViewById(R.id.btnSettings).performClick();
		open(DriverSettings.class).get().findViewById(R.id.relative_Fonts_size).performClick();
		assertEquals(AppFontSizeTab.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void autoRequestAcceptsListedJobsOnlyWhileOn() throws Exception {
		ActivityController<Driver_Request_JobActivity> jobList = openJobList("auto@drivers.example");
		Driver_Request_JobActivity screen = jobList.get();
		String driverId = Utils.getDriver_id_Accept(preferences);

		// Turned on in the settings, then off again with the job list's own switch.
		screen.findViewById(R.id.btnSettings).performClick();
		ActivityController<DriverSettings> settings = open(DriverSettings.class);
		settings.get().findViewById(R.id.toggle_send_request).performClick();
		chooseAutoRequestTime(settings, R.id.btn3min);
		jobList.pause().resume();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.toggle_send_request1).getVisibility());
		screen.findViewById(R.id.toggle_send_request1).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.toggle_send_request).getVisibility());

		// A passenger books; the job list's service lists the job, and nobody accepts it while off.
		String pid = book();
		startService(Get_JobListService.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> Different_Job_List.getInstance().size() > 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
		assertEquals("0", job(pid).getString("status"));

		// The job list's switch asks for the time and turns it on: the listed job is accepted.
		screen.findViewById(R.id.toggle_send_request).performClick();
		chooseAutoRequestTime(jobList, R.id.btn3min);
		assertEquals("3", Utils.getSettingsAutoRequestTime(preferences));
		waitFor(() -> job(pid).optString("status").equals("1"));
		assertEquals(driverId, job(pid).getString("driverid"));
	}

	@Test
	public void panicReportsThePositionAndLogsItUntilThePanicScreenCloses() throws Exception {
		openJobList("panic@drivers.example").get().findViewById(R.id.btn_panic).performClick();
		ActivityController<EmergencyPanic> confirming = open(EmergencyPanic.class);
		EmergencyPanic confirm = confirming.get();
		JSONObject driver = Store.find(host.standIns.dispatch.store.drivers, "email_id", "panic@drivers.example");

		// Without a network the driver is told so and nothing is sent.
		ShadowConnectivityManager network = shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo connected = ((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		network.setActiveNetworkInfo(null);
		confirm.findViewById(R.id.btnYes).performClick();
		assertEquals("NO INTERNET CONNECTION", shownAlert());
		network.setActiveNetworkInfo(connected);
		// Where the server can't be reached, the driver is told so and the prompt stays.
		String address = Constants.ADD_PANIC_DETAILS;
		Constants.ADD_PANIC_DETAILS = host.standIns.base + "/api/gone.php";
		try {
			confirm.findViewById(R.id.btnYes).performClick();
			waitFor(() -> "No Response from server.".equals(shownAlert()));
			assertFalse(confirm.isFinishing());
		} finally {
			Constants.ADD_PANIC_DETAILS = address;
		}

		confirm.findViewById(R.id.btnYes).performClick();
		waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null);
		assertEquals("40.758", driver.getJSONArray("panic_reports").getJSONObject(0).getString("lat"));
		ActivityController<PanicScreen> panic = Robolectric.buildActivity(PanicScreen.class, shadowOf(host.app).getNextStartedActivity()).setup();
		assertTrue(confirm.isFinishing());
		// Once the prompt is gone, the lock screen is back.
		confirming.pause().stop().destroy();
		assertTrue(shadowOf(((KeyguardManager) host.app.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("test")).isEnabled());

		ServiceController<PanicService> logs = startService(PanicService.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> driver.optJSONArray("panic_logs") != null);
		assertEquals("-73.9855", driver.getJSONArray("panic_logs").getJSONObject(0).getString("lang"));

		// Leaving the panic screen lifts the lock and stops the service; the logs stop.
		panic.pause().stop().destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(PanicService.class.getName(), shadowOf(host.app).getNextStoppedService().getComponent().getClassName());
		logs.destroy();
		IntSupplier sent = () -> driver.optJSONArray("panic_logs").length();
		settle(sent);
		int before = sent.getAsInt();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		settle(sent);
		assertEquals(before, sent.getAsInt());
	}

	@Test
	public void keyUpSendsTheAddressFromTheButtonAndTheHeadsetButton() throws Exception {
		openJobList("keyup@drivers.example").get().findViewById(R.id.key_up).performClick();
		JSONObject driver = Store.find(host.standIns.dispatch.store.drivers, "email_id", "keyup@drivers.example");
		// Where the map service knows no address, nothing is sent.
		assertEquals("Address not available.", shownAlert());
		assertFalse(driver.has("key_up"));

		// At Union Station (the job list finds the address when it opens).
		moveTo(41.8786, -87.6403);
		ActivityController<Driver_Request_JobActivity> jobList = Robolectric.buildActivity(Driver_Request_JobActivity.class).setup();
		Driver_Request_JobActivity screen = jobList.get();
		waitFor(() -> screen.address != null && !screen.address.isEmpty());
		screen.findViewById(R.id.key_up).performClick();
		waitFor(() -> driver.has("key_up"));
		assertEquals("225 S Canal St, Chicago, IL 60606, USA", driver.getJSONObject("key_up").getString("realaddress"));
		assertEquals(41.8786, driver.getJSONObject("key_up").getDouble("current_latitude"), 1e-6);

		// The headset's media button, while the job list is in front: the key-up button flashes.
		driver.remove("key_up");
		mediaButton();
		assertEquals(R.drawable.key_up_hover, shadowOf(screen.findViewById(R.id.key_up).getBackground()).getCreatedFromResId());
		waitFor(() -> driver.has("key_up"));
		assertEquals("225 S Canal St, Chicago, IL 60606, USA", driver.getJSONObject("key_up").getString("realaddress"));
	}

	@Test
	public void headsetPlugSwitchesTheSpeakerAndMediaButtonsGoToTheRemoteControlWhileTheListIsAway() throws Exception {
		ActivityController<Driver_Request_JobActivity> jobList = openJobList("headset@drivers.example");
		AudioManager audio = (AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE);
		host.app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());
		assertFalse(audio.isSpeakerphoneOn());
		host.app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(audio.isSpeakerphoneOn());

		// Away from the job list its media-button receiver is off; the remote-control receiver logs the press.
		jobList.pause();
		mediaButton();
		assertTrue(ShadowLog.getLogsForTag("BroadCast Receiver").isEmpty());
		assertFalse(ShadowLog.getLogsForTag("Broad Cast Receiver").isEmpty());
	}

	@Test
	public void talkToBaseCallsTheBaseOverTheSignInsSipAccount() throws Exception {
		// The dispatcher gave the driver a SIP account, which the sign-in hands over.
		host.registerDriver("sip@drivers.example", "secret1");
		Store.find(host.standIns.dispatch.store.drivers, "email_id", "sip@drivers.example").put("sip_username", "ann")
				.put("sip_password", "pw").put("sip_domain", "sip.acmerides.example").put("sip_extension", "100");
		Driver_Request_JobActivity screen = openJobList("sip@drivers.example").get();
		assertEquals("sip:ann@sip.acmerides.example", screen.me.getUriString());
		// This device has no SIP network: registration fails, and so does the call.
		assertEquals("Registration failed.", text(screen, R.id.txtValue));

		View talk = screen.findViewById(R.id.talk_to_base);
		touch(talk, MotionEvent.ACTION_DOWN, 1);
		assertEquals(R.drawable.talk_to_base_hover, shadowOf(talk.getBackground()).getCreatedFromResId());
		assertEquals("100@sip.acmerides.example", text(screen, R.id.txtValue));
		assertNull(screen.call);
		touch(talk, MotionEvent.ACTION_UP, 1);
		assertEquals(R.drawable.talk_to_base, shadowOf(talk.getBackground()).getCreatedFromResId());

		// A call from the base reaches IncomingCallReceiver, which cannot take it here.
		host.app.sendBroadcast(new Intent("android.SipDemo.INCOMING_CALL"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Error taking the incoming call.", ShadowLog.getLogsForTag("IncomingCallReceiver").get(0).msg);
		assertNull(screen.call);
	}

	/** Signs the driver in and opens the job list, the tab TabActivityDriver shows first. */
	private ActivityController<Driver_Request_JobActivity> openJobList(String email) throws Exception {
		host.signInDriver(email, "secret1");
		return Robolectric.buildActivity(Driver_Request_JobActivity.class).setup();
	}

	/** The device moves there: its GPS reports the position. */
	private void moveTo(double latitude, double longitude) {
		host.locateAt(latitude, longitude);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A press of the headset's media button, as the system hands it out: an ordered broadcast to
	 * the enabled manifest receivers, highest priority first, until one aborts it.
	 */
	private void mediaButton() throws Exception {
		Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON)
				.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
		for (ResolveInfo found : host.app.getPackageManager().queryBroadcastReceivers(press, 0)) {
			BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(found.activityInfo.name).getConstructor().newInstance();
			receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
			receiver.onReceive(host.app, press);
			if (receiver.getAbortBroadcast()) {
				break;
			}
		}
	}

	/** Opens the activity the app started last. */
	private <T extends Activity> ActivityController<T> open(Class<T> type) {
		Intent next = shadowOf(host.app).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup();
	}

	/** Runs the service the app started, as the device does. */
	private <T extends Service> ServiceController<T> startService(Class<T> type) {
		Intent next;
		do {
			next = shadowOf(host.app).getNextStartedService();
		} while (!next.getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildService(type, next).create().startCommand(0, 1);
	}

	/** AutoRequst, opened for a result by the caller: a button of it, or back (0); the caller then resumes. */
	private void chooseAutoRequestTime(ActivityController<? extends Activity> caller, int button) {
		Intent asked = shadowOf(caller.get()).getNextStartedActivityForResult().intent;
		AutoRequst choice = open(AutoRequst.class).get();
		if (button == 0) {
			choice.onBackPressed();
		} else {
			choice.findViewById(button).performClick();
		}
		caller.pause();
		shadowOf(caller.get()).receiveResult(asked, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
		caller.resume();
	}

	/** A passenger's booking of a sedan, as the passenger's trip screen posts it; returns its pid. */
	private String book() throws Exception {
		return new JSONObject(AppHost.post(Constants.TOKENURL, new JSONObject().put("taxitype", "Sedan").put("pickupaddress", "225 S Canal St").put("domainid", "39"))).getString("pid");
	}

	/** Waits until the count no longer changes between two looks. */
	private static void settle(IntSupplier count) throws InterruptedException {
		int[] last = { -1 };
		waitFor(() -> last[0] == (last[0] = count.getAsInt()));
	}


	private JSONObject job(String pid) {
		return host.standIns.dispatch.store.jobs.get(pid);
	}

	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
