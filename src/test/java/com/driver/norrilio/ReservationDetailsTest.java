package com.driver.norrilio;

import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class ReservationDetailsTest {

	private AppHost host;
	private String pid;

	@Test
	public void mtpaTripIsLoggedSignedAndCompleted() throws Exception {
		ActivityController<ReservationDetails> details = openTrip("mtpa@drivers.example");
		ReservationDetails screen = details.get();
		assertEquals("MT-900", text(screen, R.id.txtTripNumber));
		assertEquals("Dora Whitfield", text(screen, R.id.txtMemberName));
		assertEquals("221 Oak Street 11201", text(screen, R.id.txtPickUpAddress));
		assertEquals("2030-12-24", text(screen, R.id.txtAppointementDate));
		assertEquals("09:30:00", text(screen, R.id.txtAppointementTime));

		screen.findViewById(R.id.btnJobCompleted).performClick();
		assertEquals("Signature is empty", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.btnPickUpAddress).performClick();
		waitFor(() -> shown(screen, R.id.btnPickUpAddress1));
		screen.findViewById(R.id.btnDropOffAddress).performClick();
		waitFor(() -> shown(screen, R.id.btnDropOffAddress1));
		assertEquals("1", job().getString("logpickup"));
		assertEquals("40.758", job().getString("logpickup_latitude"));

		screen.findViewById(R.id.btnSignature).performClick();
		details.pause();
		CaptureSignature pad = (CaptureSignature) host.runFor(Duration.ZERO);
		pad.findViewById(R.id.getsign).performClick();
		assertEquals("Signature is empty", ShadowToast.getTextOfLatestToast());
		View sign = ((LinearLayout) pad.findViewById(R.id.linearLayout3)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			sign.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 20 + 40 * action, 30 + 20 * action, 0));
		}
		pad.findViewById(R.id.getsign).performClick();
		assertEquals("Please Select Who Signed.",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertmessage)).getText().toString());
		pad.findViewById(R.id.radioFacility).performClick();
		pad.findViewById(R.id.getsign).performClick();
		waitFor(pad::isFinishing);
		assertEquals("Facility", job().getString("signed_by"));
		details.resume();
		assertTrue(shown(screen, R.id.btnSignature1));

		screen.findViewById(R.id.btnJobCompleted).performClick();
		waitFor(screen::isFinishing);
		assertEquals("6", job().getString("status"));
	}

	@Test
	public void resetClearsTheLogsAndANoShowEndsTheTrip() throws Exception {
		ReservationDetails screen = openTrip("noshow@drivers.example").get();
		screen.findViewById(R.id.btnPickUpAddress).performClick();
		waitFor(() -> shown(screen, R.id.btnPickUpAddress1));

		screen.findViewById(R.id.btnReset).performClick();
		waitFor(() -> shown(screen, R.id.btnPickUpAddress));
		assertEquals("0", job().getString("logpickup"));

		screen.findViewById(R.id.btnNoShow).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
		assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
		screen.findViewById(R.id.btnNoShow).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
		waitFor(screen::isFinishing);
		assertEquals("4", job().getString("status"));
	}

	@Test
	public void logoutSignsTheDriverOut() throws Exception {
		ReservationDetails screen = openTrip("mtpa-out@drivers.example").get();
		screen.findViewById(R.id.logout).performClick();
		waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
		assertEquals("0", DriverTabsLogoutTest.signedIn(host));
	}

	/** Signs a driver in, reserves an MTPA trip for the driver, taps it in the reserved tab and opens the screen the tap starts. */
	private ActivityController<ReservationDetails> openTrip(String email) throws Exception {
		host = new AppHost();
		// A device plays the screen's click sounds; Robolectric's MediaPlayer needs their length.
		ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(200, 0));
		DriverTabs.seedTripToAnotherDriver(host);
		TabActivity tabs = DriverTabs.signIn(host, email);
		pid = DriverTabs.bookAndAccept(new JSONObject().put("IsReserved", "1").put("job_type", "MTPA")
				.put("mtm_tripno", "MT-900").put("pickuptime", "12-24-2030 09:30 AM").put("Name", "Dora Whitfield")
				.put("pickupaddress", "221 Oak Street").put("PickZip", "11201").put("DropAddress", "900 Elm Avenue"));
		ListView list = (ListView) DriverTabs.open(tabs, "reservedjobs").findViewById(R.id.listreservedjobs);
		waitFor(() -> list.getChildCount() == 1);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent tapped = shadowOf(host.app).getNextStartedActivity();
		ActivityController<ReservationDetails> details = Robolectric.buildActivity(ReservationDetails.class, tapped).setup();
		waitFor(() -> text(details.get(), R.id.txtMemberName).length() > 0);
		return details;
	}

	private JSONObject job() {
		Store store = host.standIns.dispatch.store;
		synchronized (store) {
			return store.jobs.get(pid);
		}
	}

	private static boolean shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
