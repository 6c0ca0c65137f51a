package com.driver.norrilio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.driver.dialog.AppFontSize;
import com.driver.dialog.AppFontSizeTab;
import com.driver.dialog.AutoRequst;
import com.driver.dialog.JobListTimeDialog;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;
import com.valrevio.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The job list's settings button and the settings it opens, as the job list reads them back. */
@RunWith(RobolectricTestRunner.class)
public class DriverSettingsTest {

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
		ActivityController<DriverSettings> settings = openSettings();
		DriverSettings screen = settings.get();

		// Auto request: leaving the time choice with back turns the switch off again.
		screen.findViewById(R.id.toggle_send_request).performClick();
		ActivityController<AutoRequst> choice = open(AutoRequst.class);
		settings.pause();
		choice.get().onBackPressed();
		settings.resume();
		assertEquals("0", Utils.getAutoRequestToggle(preferences));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.toggle_send_request).getVisibility());

		// A chosen time turns it on and is shown, under the key the job list reads.
		screen.findViewById(R.id.toggle_send_request).performClick();
		Intent asked = shadowOf(screen).peekNextStartedActivityForResult().intent;
		choice = open(AutoRequst.class);
		choice.get().findViewById(R.id.btn5min).performClick();
		settings.pause();
		shadowOf(screen).receiveResult(asked, shadowOf(choice.get()).getResultCode(), shadowOf(choice.get()).getResultIntent());
		settings.resume();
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
		openSettings().get().findViewById(R.id.relative_Fonts_size).performClick();
		assertEquals(AppFontSizeTab.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
	}

	private ActivityController<DriverSettings> openSettings() throws Exception {
		host.signInDriver("ann@drivers.example", "secret1");
		Activity jobList = Robolectric.buildActivity(Driver_Request_JobActivity.class).setup().get();
		jobList.findViewById(R.id.btnSettings).performClick();
		return open(DriverSettings.class);
	}

	/** Opens the activity the app started last. */
	private <T extends Activity> ActivityController<T> open(Class<T> type) {
		Intent next = shadowOf(host.app).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup();
	}

	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
