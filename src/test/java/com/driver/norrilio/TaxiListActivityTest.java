package com.driver.norrilio;

import static com.torvira.highclassdeluxe.AppHost.alert;
import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static com.driver.norrilio.RegistrationActivityTest.fillTaxi;
import static com.driver.norrilio.RegistrationActivityTest.latest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.driver.TabActivity.TabActivityDriver;
import com.driver.dialog.TaxiDialog;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class TaxiListActivityTest {

	@Test
	public void driverAddsATaxiPicksItForTheShiftAndLogsOut() throws Exception {
		AppHost host = new AppHost();
		Activity taxis = host.signInDriver("tia@drivers.example", "secret9");
		assertTrue(taxis instanceof TaxiListActivity);
		ListView list = (ListView) taxis.findViewById(R.id.listtaxis);
		assertEquals(1, list.getAdapter().getCount());

		taxis.findViewById(R.id.driver_addTaxis).performClick();
		Dialog taxi = latest(TaxiDialog.class);
		taxi.findViewById(R.id.driver_add_ok).performClick();
		assertEquals("Please Enter All Details", alert());
		taxi.findViewById(R.id.driver_model).performClick();
		assertEquals("Select Year First.", alert());
		fillTaxi(taxi, "Ford", "Explorer", "Blue", "7X11");
		taxi.findViewById(R.id.driver_taxiType).performClick();
		Dialog types = ShadowDialog.getLatestDialog();
		// Android prepares a managed dialog at each show; Robolectric only once, before its views exist.
		((TaxiListActivity) taxis).onPrepareDialog(1, types, null);
		types.findViewById(R.id.SUV).performClick();
		taxi.findViewById(R.id.driver_add_ok).performClick();
		assertFalse(taxi.isShowing());
		waitFor(() -> list.getAdapter().getCount() == 2);

		JSONObject added = Store.find(host.standIns.dispatch.store.drivers, "email_id", "tia@drivers.example")
				.getJSONArray("TaxiDetail").getJSONObject(1);
		assertEquals("2012 Ford Explorer Blue 7X11 D-7X11 Mon, March 02,2015 SUV", added.getString("vyear") + " "
				+ added.getString("mak") + " " + added.getString("model") + " " + added.getString("color") + " "
				+ added.getString("noplate") + " " + added.getString("diamondno") + " " + added.getString("inspectiond")
				+ " " + added.getString("taxitype"));

		// The list hands a shown row back to the adapter for another taxi, as it does on each layout.
		ListAdapter rows = list.getAdapter();
		rows.getView(1, rows.getView(0, null, list), list).findViewById(R.id.listoftaxis).performClick();
		assertEquals(TabActivityDriver.class.getName(), shadowOf(taxis).getNextStartedActivity().getComponent().getClassName());
		assertEquals("SUV", Utils.getTaxiType_Plate(host.app.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0)));

		taxis.findViewById(R.id.logout).performClick();
		waitFor(() -> shadowOf(taxis).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(taxis).getNextStartedActivity().getComponent().getClassName());
		assertTrue(taxis.isFinishing());
		assertEquals("0", Store.find(host.standIns.dispatch.store.drivers, "email_id", "tia@drivers.example").getString("loggedin"));
	}
}
