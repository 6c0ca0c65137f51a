package com.torvira.highclassdeluxe;

import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static com.torvira.highclassdeluxe.AppHost.alert;
import static com.torvira.highclassdeluxe.PassengerMainActivityTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.driver.ArrayLists.Domain_ArrayList;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class Passenger_Settings_ActivityTest {

	@Test
	public void settingsSaveTheCompanyAndRememberAddressThenLogOut() throws Exception {
		AppHost host = new AppHost();
		signedIn(host, "ada@riders.example", "secret6");
		SharedPreferences prefs = host.app.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		Passenger_Settings_Activity settings = Robolectric.buildActivity(Passenger_Settings_Activity.class).setup().get();
		waitFor(() -> Domain_ArrayList.getInstance().size() > 0);

		settings.findViewById(R.id.save_domain).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist)).performItemClick(null, 0, 0);
		((CheckBox) settings.findViewById(R.id.remember_address)).setChecked(true);
		settings.findViewById(R.id.save_settings).performClick();
		assertEquals("Information Saved in settings.", alert());
		assertEquals("39", Utils.getPassenger_Domain(prefs));
		assertEquals("rememberme", Utils.getPassengerRemember_Address(prefs));

		String address = Constants.LOGOUT_USER;
		Constants.LOGOUT_USER = host.standIns.base + "/api/gone.php";
		try {
			settings.findViewById(R.id.logout).performClick();
			assertEquals("No Response From Server", alert());
		} finally {
			Constants.LOGOUT_USER = address;
		}
		settings.findViewById(R.id.logout).performClick();
		waitFor(() -> settings.isFinishing());
		assertEquals(PassengerMainActivity.class.getName(),
				shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
		assertEquals("0", Store.find(host.standIns.dispatch.store.passengers, "email_id", "ada@riders.example")
				.getString("is_looged_in"));
	}

	@Test
	public void promoCodeAmountIsShownAndAnUnknownCodeRefused() throws Exception {
		AppHost host = new AppHost();
		signedIn(host, "bo@riders.example", "secret7");
		Passenger_Settings_Activity settings = Robolectric.buildActivity(Passenger_Settings_Activity.class).setup().get();
		settings.findViewById(R.id.btnPromoCode).performClick();
		PromoCode promo = (PromoCode) host.runFor(Duration.ZERO);

		((EditText) promo.findViewById(R.id.editPromoCode)).setText("NOPE1");
		promo.findViewById(R.id.btnSubmit).performClick();
		waitFor(() -> "Invalid promo code".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) promo.findViewById(R.id.editPromoCode)).setText("welcome10");
		promo.findViewById(R.id.btnSubmit).performClick();
		waitFor(() -> promo.isFinishing());

		shadowOf(settings).receiveResult(new Intent(settings, PromoCode.class), shadowOf(promo).getResultCode(),
				shadowOf(promo).getResultIntent());
		assertEquals("10.00", ((TextView) settings.findViewById(R.id.txtPromoCode)).getText().toString());
	}
}
