package com.torvira.highclassdeluxe;

import static com.torvira.highclassdeluxe.AppHost.shownAlert;
import static org.junit.Assert.assertEquals;
import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.modal.Favourite_Drivers_modal;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FavouriteDriverTest {

	@Test
	public void saveUpdateAndDeleteFavouriteDrivers() throws Exception {
		AppHost host = new AppHost();
		String first = driverNumber(host.registerDriver("fd1@drivers.example", "pw"));
		String second = driverNumber(host.registerDriver("fd2@drivers.example", "pw"));
		Favourite_Driver list = openFavouriteDrivers(host, "fdp@riders.example");
		ListView rows = (ListView) list.findViewById(R.id.listdriver_invites);

		save(list, second.substring(1)).findViewById(R.id.save_driver).performClick();
		waitFor(() -> rows.getAdapter().getCount() == 1);
		shadowOf(rows).populateItems();
		assertEquals(second, ((TextView) rows.getChildAt(0).findViewById(R.id.driver_number)).getText().toString());
		assertEquals("fd2@drivers.example", ((TextView) rows.getChildAt(0).findViewById(R.id.favourite_address)).getText().toString());

		rows.getChildAt(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.update_favourite_driver).performClick();
		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals(second, ((EditText) update.findViewById(R.id.update_driver_edit)).getText().toString());
		((EditText) update.findViewById(R.id.update_driver_edit)).setText(first);
		update.findViewById(R.id.update_driver).performClick();
		waitFor(() -> ((Favourite_Drivers_modal) rows.getAdapter().getItem(0)).getDriver_number().equals(first));

		shadowOf(rows).populateItems();
		rows.getChildAt(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.delete_favourite_driver).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.delete_add).performClick();
		waitFor(() -> rows.getAdapter().getCount() == 0);

		save(list, second.substring(1)).findViewById(R.id.save_driver).performClick();
		waitFor(() -> rows.getAdapter().getCount() == 1);
		shadowOf(rows).populateItems();
		rows.getChildAt(0).findViewById(R.id.btnDelete).performClick();
		assertEquals(0, rows.getAdapter().getCount());
		JSONObject mine = new JSONObject().put("pid", Utils.getPassenger_Info_ID(list.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0)));
		waitFor(() -> AppHost.post(Constants.PASSENGER_RETRIEVE_DRIVERS, mine).contains("\"Data\":[]"));
	}

	@Test
	public void anUnknownNumberIsRefusedAndTheChosenFavouriteGoesToTheBooking() throws Exception {
		AppHost host = new AppHost();
		String number = driverNumber(host.registerDriver("fd3@drivers.example", "pw"));
		Favourite_Driver list = openFavouriteDrivers(host, "fdq@riders.example");
		ListView rows = (ListView) list.findViewById(R.id.listdriver_invites);
		save(list, "9999").findViewById(R.id.save_driver).performClick();
		waitFor(() -> shownAlert() != null);
		assertEquals("No driver with this number", shownAlert());
		ShadowDialog.getLatestDialog().dismiss();

		save(list, number.substring(1)).findViewById(R.id.save_driver).performClick();
		waitFor(() -> rows.getAdapter().getCount() == 1);
		host.opened.get(1).findViewById(R.id.btnLocalTaxi).performClick();
		Activity booking = host.runFor(Duration.ZERO);
		booking.findViewById(R.id.pick_favourite_driver).performClick();
		Intent asked = shadowOf(booking).getNextStartedActivityForResult().intent;
		Favourite_Driver chooser = org.robolectric.Robolectric.buildActivity(Favourite_Driver.class, asked).setup().get();
		ListView choices = (ListView) chooser.findViewById(R.id.listdriver_invites);
		waitFor(() -> choices.getAdapter() != null && choices.getAdapter().getCount() == 1);
		shadowOf(choices).populateItems();
		choices.getChildAt(0).performClick();
		assertEquals(true, chooser.isFinishing());
		shadowOf(booking).receiveResult(asked, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		assertEquals(number, ((TextView) booking.findViewById(R.id.btnFavDriver)).getText().toString());
	}

	private static Favourite_Driver openFavouriteDrivers(AppHost host, String email) throws Exception {
		host.signInPassenger(email, "secret1").findViewById(R.id.btnFav).performClick();
		host.runFor(Duration.ZERO).findViewById(R.id.fav_driver).performClick();
		Favourite_Driver list = (Favourite_Driver) host.runFor(Duration.ZERO);
		waitFor(() -> ((ListView) list.findViewById(R.id.listdriver_invites)).getAdapter() != null);
		return list;
	}


	private static Dialog save(Activity list, String number) {
		list.findViewById(R.id.save_favourite_driver).performClick();
		Dialog form = ShadowDialog.getLatestDialog();
		((EditText) form.findViewById(R.id.add_driver_number)).setText(number);
		return form;
	}

	private static String driverNumber(String registered) throws Exception {
		return new JSONObject(registered).getJSONObject("Data").getString("driver_number");
	}

}
