package com.torvira.highclassdeluxe;

import static com.torvira.highclassdeluxe.AppHost.shownAlert;
import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static com.torvira.highclassdeluxe.Passenger.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;

import com.google.android.gms.maps.SupportMapFragment;
import com.norrilio.Utils.Utils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PassengerDropOffTest {

	@Test
	public void typedDropOffShowsRouteThenTripDetails() throws Exception {
		AppHost host = new AppHost();
		Activity pickup = Passenger.pickupAtUnionStation(host);
		pickup.findViewById(R.id.btn_book_Taxi_loc).performClick();
		Activity drop = host.runFor(Duration.ZERO);

		// The title opens the address form; submitted, it closes and shows the typed place.
		drop.findViewById(R.id.dop_off_location_topbar).performClick();
		Dialog form = ShadowDialog.getLatestDialog();
		((EditText) form.findViewById(R.id.editLocation)).setText("Art Institute of Chicago");
		((EditText) form.findViewById(R.id.editState)).setText("IL");
		((EditText) form.findViewById(R.id.editCity)).setText("Chicago");
		form.findViewById(R.id.btn_submit).performClick();
		assertEquals(false, form.isShowing());
		assertEquals("Art Institute of Chicago IL Chicago", text(drop, R.id.edit_searchAddress));

		AutoCompleteTextView search = drop.findViewById(R.id.edit_searchAddress);
		search.requestFocus();
		search.setText("navy");
		waitFor(() -> search.getAdapter().getCount() == 1);
		search.showDropDown();
		ListPopupWindow suggestions = ReflectionHelpers.getField(search, "mPopup");
		suggestions.getListView().layout(0, 0, 480, 400); // as the device draws the shown list
		suggestions.performItemClick(0);
		waitFor(() -> text(drop, R.id.edit_searchAddress).equals("600 E Grand Ave, Chicago, IL 60611"));

		drop.findViewById(R.id.btn_continue_dop).performClick();
		Activity route = host.runFor(Duration.ZERO);
		waitFor(() -> text(route, R.id.calculatedDistance).length() > 0);
		assertEquals("3.0 km", text(route, R.id.calculatedDistance));
		SupportMapFragment map = (SupportMapFragment) ((ShowRoute) route).getSupportFragmentManager().findFragmentById(R.id.mapFragment);
		assertEquals(2, map.getMap().getMarkers().size());
		assertEquals(1, map.getMap().getPolylines().size());

		route.findViewById(R.id.btn_book_taxi_1).performClick();
		Activity trip = Passenger.tripDetails(host.runFor(Duration.ZERO));
		assertEquals("225 S Canal St, Chicago, IL 60606", text(trip, R.id.passenger_pickupAddress));
		assertEquals("600 E Grand Ave, Chicago, IL 60611", text(trip, R.id.passenger_dropOffAddress));
	}

	@Test
	public void savedFavouriteAndNearByAirportBecomeTheDropOff() throws Exception {
		AppHost host = new AppHost();
		Activity pickup = Passenger.pickupAtUnionStation(host);
		pickup.findViewById(R.id.btnLocalTaxi).performClick();
		Activity trip = host.runFor(Duration.ZERO);
		trip.findViewById(R.id.save_pickup).performClick();
		Dialog favourite = ShadowDialog.getLatestDialog();
		((EditText) favourite.findViewById(R.id.add_location)).setText("Station");
		favourite.findViewById(R.id.save_address).performClick();
		waitFor(() -> "Saved Successfully".equals(shownAlert()));

		trip.findViewById(R.id.btnEditDropOff).performClick();
		Activity drop = host.runFor(Duration.ZERO);
		drop.findViewById(R.id.dop_btn_from_fav).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(drop).getNextStartedActivityForResult();
		Activity favourites = host.runFor(Duration.ZERO);
		ListView list = favourites.findViewById(R.id.listdriver_invites);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		Passenger.returnResult(drop, asked, favourites);
		assertEquals("225 S Canal St, Chicago, IL 60606, USA", text(drop, R.id.edit_searchAddress));

		drop.findViewById(R.id.btnAeroplane_dop).performClick();
		asked = shadowOf(drop).getNextStartedActivityForResult();
		Activity airports = host.runFor(Duration.ZERO);
		ListView found = airports.findViewById(R.id.listOfNearByAirports);
		waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 2);
		found.performItemClick(null, 1, 1);
		Passenger.returnResult(drop, asked, airports);
		assertEquals("O'Hare International Airport, 10000 W O'Hare Ave, Chicago, IL 60666", text(drop, R.id.edit_searchAddress));
		SharedPreferences prefs = drop.getSharedPreferences("mytaxipreferences", 0);
		assertEquals("41.9742", Utils.getPassenger_Drop_Off_latitude(prefs));
	}
}
