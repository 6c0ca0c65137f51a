package com.torvira.highclassdeluxe;

import static com.torvira.highclassdeluxe.AppHost.shownAlert;
import static org.junit.Assert.assertEquals;
import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.modal.Favourite_Address_Getter_Setter;

import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FavouriteAddressTest.DeviceGeocoder.class)
public class FavouriteAddressTest {

	/** The device's geocoder, whose backend is Google's geocoding (here its stand-in). */
	@Implements(Geocoder.class)
	public static class DeviceGeocoder {
		@Implementation
		protected List<Address> getFromLocationName(String name, int max) throws Exception {
			JSONArray results = new JSONObject(new String(new URL(Constants.GOOGLE_MAPS_API + "geocode/json?address="
					+ URLEncoder.encode(name, "UTF-8")).openStream().readAllBytes(), "UTF-8")).getJSONArray("results");
			List<Address> found = new ArrayList<Address>();
			for (int i = 0; i < Math.min(max, results.length()); i++) {
				JSONObject at = results.getJSONObject(i).getJSONObject("geometry").getJSONObject("location");
				found.add(new Address(Locale.US));
				found.get(i).setLatitude(at.getDouble("lat"));
				found.get(i).setLongitude(at.getDouble("lng"));
			}
			return found;
		}
	}

	@Test
	public void addUpdateAndDeleteAFavouriteAddress() throws Exception {
		AppHost host = new AppHost();
		Passenger_favourite_Address list = openFavouriteAddresses(host, "fay@riders.example");
		ListView rows = (ListView) list.findViewById(R.id.listdriver_invites);
		assertEquals("No Data Found.", shownAlert());

		add(list, "Navy Pier", "home", "Chicago", "IL", "60611").findViewById(R.id.save_address).performClick();
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		Favourite_Address_Getter_Setter saved = (Favourite_Address_Getter_Setter) rows.getAdapter().getItem(0);
		assertEquals("Navy Pier home 41.8917 -87.6086", saved.getAddress() + " " + saved.getLocation() + " "
				+ saved.getLatlon() + " " + saved.getLongi());
		shadowOf(rows).populateItems();
		assertEquals("Navy Pier,Chicago,IL,60611", ((TextView) rows.getChildAt(0).findViewById(R.id.favourite_address)).getText().toString());

		shadowOf(rows).performItemClick(0);
		ShadowDialog.getLatestDialog().findViewById(R.id.update_favourite_address).performClick();
		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals("Navy Pier", ((EditText) update.findViewById(R.id.add_address)).getText().toString());
		((EditText) update.findViewById(R.id.add_location)).setText("work");
		((EditText) update.findViewById(R.id.add_address)).setText("Union Station");
		((EditText) update.findViewById(R.id.add_zip)).setText("60606");
		update.findViewById(R.id.update_address).performClick();
		waitFor(() -> ((Favourite_Address_Getter_Setter) rows.getAdapter().getItem(0)).getLocation().equals("work"));
		saved = (Favourite_Address_Getter_Setter) rows.getAdapter().getItem(0);
		assertEquals("Union Station 41.8786 -87.6403", saved.getAddress() + " " + saved.getLatlon() + " " + saved.getLongi());

		shadowOf(rows).performItemClick(0);
		ShadowDialog.getLatestDialog().findViewById(R.id.delete_favourite_address).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.delete_add).performClick();
		waitFor(() -> rows.getAdapter() == null);
		assertEquals("No Data Found.", shownAlert());
	}

	@Test
	public void aFavouriteAddressBecomesTheDropOff() throws Exception {
		AppHost host = new AppHost();
		Passenger_favourite_Address list = openFavouriteAddresses(host, "bea@riders.example");
		add(list, "Union Station", "train", "Chicago", "IL", "60606").findViewById(R.id.save_address).performClick();
		waitFor(() -> ((ListView) list.findViewById(R.id.listdriver_invites)).getAdapter() != null);

		Activity pickup = host.opened.get(1);
		((EditText) pickup.findViewById(R.id.edit_searchAddress)).setText("Navy Pier");
		pickup.findViewById(R.id.btn_book_Taxi_loc).performClick();
		Activity dropOff = host.runFor(Duration.ZERO);
		dropOff.findViewById(R.id.dop_btn_from_fav).performClick();
		Intent asked = shadowOf(dropOff).getNextStartedActivityForResult().intent;
		Activity chooser = Robolectric.buildActivity(Passenger_favourite_Address.class, asked).setup().get();
		ListView rows = (ListView) chooser.findViewById(R.id.listdriver_invites);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		shadowOf(rows).performItemClick(0);
		assertEquals(true, chooser.isFinishing());
		shadowOf(dropOff).receiveResult(asked, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

		SharedPreferences stored = dropOff.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		assertEquals("Union Station,IL,Chicago,60606 41.8786 -87.6403", stored.getString("dropoffAddress", "")
				+ " " + stored.getString("dropofflatitude", "") + " " + stored.getString("dropoffLongitude", ""));
	}

	@Test
	public void theAddFormWantsEveryFieldAndAPlaceTheGeocoderKnows() throws Exception {
		AppHost host = new AppHost();
		Passenger_favourite_Address list = openFavouriteAddresses(host, "cy@riders.example");
		ShadowDialog.getLatestDialog().dismiss();

		Dialog form = add(list, "Navy Pier", "", "Chicago", "IL", "60611");
		form.findViewById(R.id.save_address).performClick();
		assertEquals("Please Enter Location.", shownAlert());
		assertEquals(true, form.isShowing());

		form = add(list, "1 Nowhere Lane", "home", "Springfield", "IL", "62701");
		form.findViewById(R.id.save_address).performClick();
		assertEquals("Please enter correct Location", ShadowToast.getTextOfLatestToast());
		JSONObject mine = new JSONObject().put("pid", Utils.getPassenger_Info_ID(list.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0)));
		assertEquals("{\"message\":\"No favourite addresses\"}", AppHost.post(Constants.PASSENGER_RETRIEVE_ADDRESS, mine));

		// Where the server can't be reached, the wait ends and the passenger is told so.
		String address = Constants.PASSENGER_RETRIEVE_ADDRESS;
		Constants.PASSENGER_RETRIEVE_ADDRESS = host.standIns.base + "/api/gone.php";
		try {
			Passenger_favourite_Address again = Robolectric.buildActivity(Passenger_favourite_Address.class).setup().get();
			assertEquals("No Response from server.", AppHost.alert());
			assertEquals(false, again.dialog.isShowing());
		} finally {
			Constants.PASSENGER_RETRIEVE_ADDRESS = address;
		}
	}

	/** Signs in, and from the pickup screen goes to Favourites, then to the favourite addresses. */
	private static Passenger_favourite_Address openFavouriteAddresses(AppHost host, String email) throws Exception {
		host.signInPassenger(email, "secret1").findViewById(R.id.btnFav).performClick();
		host.runFor(Duration.ZERO).findViewById(R.id.fav_address).performClick();
		Passenger_favourite_Address list = (Passenger_favourite_Address) host.runFor(Duration.ZERO);
		waitFor(() -> shownAlert() != null);
		return list;
	}

	private static Dialog add(Activity list, String... fields) {
		list.findViewById(R.id.save_favourite_address).performClick();
		Dialog form = ShadowDialog.getLatestDialog();
		int[] ids = { R.id.add_address, R.id.add_location, R.id.add_city, R.id.add_state, R.id.add_zip };
		for (int i = 0; i < ids.length; i++) {
			((EditText) form.findViewById(ids[i])).setText(fields[i]);
		}
		return form;
	}

}
