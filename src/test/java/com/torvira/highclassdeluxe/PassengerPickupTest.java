package com.torvira.highclassdeluxe;

import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.norrilio.Utils.Utils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PassengerPickupTest {

	@Test
	public void pickupFromPositionSearchBarAndAirportIsWhatTripDetailsShows() throws Exception {
		AppHost host = new AppHost();
		Activity pickup = host.signInPassenger("rita@riders.example", "pw12");
		SharedPreferences prefs = pickup.getSharedPreferences("mytaxipreferences", 0);
		Dialog hint = ShadowDialog.getLatestDialog();
		((CheckBox) hint.findViewById(R.id.rememberme)).setChecked(true);
		hint.findViewById(R.id.cancel_remember_address).performClick();
		host.locateAt(41.8786, -87.6403);
		new Instrumentation().callActivityOnResume(pickup);
		assertSame(hint, ShadowDialog.getLatestDialog());

		pickup.findViewById(R.id.btnCurrentLocation).performClick();
		waitFor(() -> text(pickup, R.id.edit_searchAddress).equals("225 S Canal St, Chicago, IL 60606"));
		assertEquals("41.8786", Utils.getPassenger_Pick_latitude(prefs));

		pickup.findViewById(R.id.pick_up_location_topbar).performClick();
		Dialog search = ShadowDialog.getLatestDialog();
		((EditText) search.findViewById(R.id.editLocation)).setText("Navy Pier");
		search.findViewById(R.id.btn_submit).performClick();
		waitFor(() -> Utils.getPassenger_Pick_latitude(prefs).equals("41.8917"));
		assertEquals("Navy Pier", Utils.getPassenger_Pick_Address(prefs));

		pickup.findViewById(R.id.btnAeroplane_loc).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(pickup).getNextStartedActivityForResult();
		Activity airports = host.runFor(Duration.ZERO);
		ListView list = airports.findViewById(R.id.listOfNearByAirports);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		list.performItemClick(null, 0, 0);
		shadowOf(pickup).receiveResult(asked.intent, shadowOf(airports).getResultCode(), null);
		assertEquals("Midway International Airport, 5700 S Cicero Ave, Chicago, IL 60638", text(pickup, R.id.edit_searchAddress));
		assertEquals("41.7868", Utils.getPassenger_Pick_latitude(prefs));

		pickup.findViewById(R.id.btnLocalTaxi).performClick();
		Activity trip = host.runFor(Duration.ZERO);
		assertEquals("Midway International Airport, 5700 S Cicero Ave, Chicago, IL 60638", text(trip, R.id.passenger_pickupAddress));
	}

	@Test
	public void bullsEyeChosenInSettingsMarksTheDropOffMap() throws Exception {
		AppHost host = new AppHost();
		Activity pickup = Passenger.pickupAtUnionStation(host);
		pickup.findViewById(R.id.btnSettings).performClick();
		Activity settings = host.runFor(Duration.ZERO);
		settings.findViewById(R.id.save_bulls_eye).performClick();
		Gallery gallery = ShadowDialog.getLatestDialog().findViewById(R.id.gallery);
		gallery.setSelection(3, false);
		waitFor(() -> Utils.getPassenger_BullsEye(pickup.getSharedPreferences("mytaxipreferences", 0)) == 3);
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();

		pickup.findViewById(R.id.btn_book_Taxi_loc).performClick();
		Activity drop = host.runFor(Duration.ZERO);
		assertEquals(R.drawable.call_out_4, shadowOf(drop.findViewById(R.id.balloon_main_layout).getBackground()).getCreatedFromResId());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
