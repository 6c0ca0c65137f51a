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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.dialog.Image_Dialog;
import com.driver.dialog.Make_Dialog;
import com.driver.dialog.Model_Dialog;
import com.driver.dialog.RegistrationAddTaxiDialog;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

	@Test
	public void driverRegistersWithPhotoCompanyAndTaxiThenSignsIn() throws Exception {
		AppHost host = new AppHost();
		host.locateAt(40.7580, -73.9855);
		Activity form = openForm(host);
		fill(form, "Ned", "Newman", "ned@drivers.example", "secret6", "secret6");

		form.findViewById(R.id.change_image_driver).performClick();
		latest(Image_Dialog.class).findViewById(R.id.male).performClick();
		form.findViewById(R.id.driver_company).performClick();
		pick(ShadowDialog.getLatestDialog(), "Acme Rides & Co");
		form.findViewById(R.id.driver_taxino).performClick();
		Dialog taxi = latest(RegistrationAddTaxiDialog.class);
		fillTaxi(taxi, "Honda", "Odyssey", "Silver", "5T42");
		taxi.findViewById(R.id.driver_taxiType).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.singleminivan).performClick();
		assertEquals("Mon, March 02,2015", text(taxi, R.id.driver_inspectionDate));
		taxi.findViewById(R.id.driver_add_ok).performClick();
		assertFalse(taxi.isShowing());
		assertEquals("5T42", text(form, R.id.driver_taxino));

		form.findViewById(R.id.driver_btn_submit).performClick();
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		assertTrue(form.isFinishing());
		JSONObject driver = Store.find(host.standIns.dispatch.store.drivers, "email_id", "ned@drivers.example");
		assertEquals("Newman", driver.getString("driver_lname"));
		assertEquals(driver.getString("taxi_driver_info_id") + ".jpg", driver.getString("profile_image"));
		JSONObject registered = driver.getJSONArray("TaxiDetail").getJSONObject(0);
		assertEquals("2012 Honda Odyssey Silver 5T42 D-5T42 Minivan", registered.getString("vyear") + " " + registered.getString("mak")
				+ " " + registered.getString("model") + " " + registered.getString("color") + " " + registered.getString("noplate")
				+ " " + registered.getString("diamondno") + " " + registered.getString("taxitype"));

		Activity login = host.runFor(Duration.ZERO);
		((EditText) login.findViewById(R.id.user_Name)).setText("ned@drivers.example");
		((EditText) login.findViewById(R.id.user_password)).setText("secret6");
		login.findViewById(R.id.loginDriver).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(TaxiListActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void incompleteFormsAndATakenEmailAreRefused() throws Exception {
		AppHost host = new AppHost();
		host.registerDriver("ann.taken@drivers.example", "secret7");
		Activity form = openForm(host);
		submit(form, "Please Enter Full Information.");
		fill(form, "Ann", "Other", "ann.taken@drivers.example", "secret7", "secret8");
		submit(form, "Password Fields Should Match");
		((EditText) form.findViewById(R.id.driver_confirmpassword)).setText("secret7");
		submit(form, "Please Select Company.");
		((Button) form.findViewById(R.id.driver_company)).setText("Acme Rides & Co");
		submit(form, "Please Add Taxi Details.");

		form.findViewById(R.id.driver_taxino).performClick();
		Dialog taxi = latest(RegistrationAddTaxiDialog.class);
		taxi.findViewById(R.id.driver_add_ok).performClick();
		assertEquals("Please Enter All Details", alert());
		for (int id : new int[] { R.id.driver_vehicleyear, R.id.driver_make, R.id.driver_model, R.id.driver_color,
				R.id.driver_inspectionDate, R.id.driver_taxiType }) {
			((Button) taxi.findViewById(id)).setText("x");
		}
		((EditText) taxi.findViewById(R.id.driver_noPlate)).setText("5T43");
		((EditText) taxi.findViewById(R.id.driver_diamond)).setText("D-43");
		taxi.findViewById(R.id.driver_add_ok).performClick();
		submit(form, "This email is already registered");
	}

	private static Activity openForm(AppHost host) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitFor(() -> Domain_ArrayList.getInstance().size() > 0);
		login.findViewById(R.id.registerDriver).performClick();
		Activity form = host.runFor(Duration.ZERO);
		assertTrue(form instanceof RegistrationActivity);
		return form;
	}

	private static void fill(Activity form, String first, String last, String email, String password, String confirm) {
		int[] ids = { R.id.driver_Name, R.id.driver_Last_Name, R.id.driver_E_mail, R.id.driver_password,
				R.id.driver_confirmpassword, R.id.driver_phoneno, R.id.driver_licenceno, R.id.driver_govtLicense,
				R.id.driver_priceperhour };
		String[] values = { first, last, email, password, confirm, "5550142", "L-42", "G-42", "35" };
		for (int i = 0; i < ids.length; i++) {
			((EditText) form.findViewById(ids[i])).setText(values[i]);
		}
	}

	private static void submit(Activity form, String message) throws Exception {
		form.findViewById(R.id.driver_btn_submit).performClick();
		assertEquals(message, alert());
	}


	/** Fills a taxi form (year 2012, the make, model and colour, plate, diamond number, inspection 2 March 2015). */
	static void fillTaxi(Dialog taxi, String make, String model, String colour, String plate) throws Exception {
		taxi.findViewById(R.id.driver_vehicleyear).performClick();
		pick(ShadowDialog.getLatestDialog(), "2012");
		taxi.findViewById(R.id.driver_make).performClick();
		pick(latest(Make_Dialog.class), make);
		taxi.findViewById(R.id.driver_model).performClick();
		pick(latest(Model_Dialog.class), model);
		taxi.findViewById(R.id.driver_color).performClick();
		pick(ShadowDialog.getLatestDialog(), colour);
		((EditText) taxi.findViewById(R.id.driver_noPlate)).setText(plate);
		((EditText) taxi.findViewById(R.id.driver_diamond)).setText("D-" + plate);
		taxi.findViewById(R.id.driver_inspectionDate).performClick();
		DatePickerDialog date = latest(DatePickerDialog.class);
		date.updateDate(2015, 2, 2);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the app to show a dialog of the given type (some open on a server's reply). */
	static <T extends Dialog> T latest(Class<T> type) throws Exception {
		waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
		return type.cast(ShadowDialog.getLatestDialog());
	}

	/** Taps the row of the dialog's list that shows the text; the dialog then closes. */
	static void pick(Dialog dialog, String row) {
		ListView list = (ListView) dialog.findViewById(R.id.dialoglist);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			android.view.View view = list.getAdapter().getView(i, null, list);
			TextView shown = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(
					view.findViewById(R.id.txt_domain_name) != null ? R.id.txt_domain_name : R.id.txtListText);
			if (shown.getText().toString().equals(row)) {
				list.performItemClick(view, i, 0);
				shadowOf(Looper.getMainLooper()).idle();
				assertFalse(dialog.isShowing());
				return;
			}
		}
		throw new AssertionError(row + " is not offered");
	}

	private static String text(Object holder, int id) {
		TextView view = (TextView) (holder instanceof Activity ? ((Activity) holder).findViewById(id) : ((Dialog) holder).findViewById(id));
		return view.getText().toString();
	}
}
