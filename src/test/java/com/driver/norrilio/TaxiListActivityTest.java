package com.driver.norrilio;

import static com.torvira.highclassdeluxe.AppHost.alert;
import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.driver.TabActivity.TabActivityDriver;
import com.driver.dialog.Make_Dialog;
import com.driver.dialog.Model_Dialog;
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
		taxi.findViewById(R.id.driver_vehicleyear).performClick();
		pick(ShadowDialog.getLatestDialog(), "2012");
		taxi.findViewById(R.id.driver_make).performClick();
		pick(latest(Make_Dialog.class), "Ford");
		taxi.findViewById(R.id.driver_model).performClick();
		pick(latest(Model_Dialog.class), "Explorer");
		taxi.findViewById(R.id.driver_color).performClick();
		pick(ShadowDialog.getLatestDialog(), "Blue");
		((EditText) taxi.findViewById(R.id.driver_noPlate)).setText("7X11");
		((EditText) taxi.findViewById(R.id.driver_diamond)).setText("D-711");
		taxi.findViewById(R.id.driver_inspectionDate).performClick();
		DatePickerDialog date = latest(DatePickerDialog.class);
		date.updateDate(2015, 2, 2);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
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
		assertEquals("2012 Ford Explorer Blue 7X11 D-711 Mon, March 02,2015 SUV", added.getString("vyear") + " "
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


	/** Waits for the app to show a dialog of the given type (some open on a server's reply). */
	private static <T extends Dialog> T latest(Class<T> type) throws Exception {
		waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
		return type.cast(ShadowDialog.getLatestDialog());
	}

	/** Taps the row of the dialog's list that shows the text; the dialog then closes. */
	private static void pick(Dialog dialog, String row) {
		ListView list = (ListView) dialog.findViewById(R.id.dialoglist);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			android.view.View view = list.getAdapter().getView(i, null, list);
			TextView shown = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(R.id.txt_domain_name);
			if (shown.getText().toString().equals(row)) {
				list.performItemClick(view, i, 0);
				shadowOf(Looper.getMainLooper()).idle();
				assertFalse(dialog.isShowing());
				return;
			}
		}
		throw new AssertionError(row + " is not offered");
	}
}
