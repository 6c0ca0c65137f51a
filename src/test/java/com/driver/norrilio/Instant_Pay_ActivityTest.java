package com.driver.norrilio;

import static com.driver.norrilio.Show_Navigation_ActivityTest.acceptedTrip;
import static com.driver.norrilio.Show_Navigation_ActivityTest.droppedOff;
import static com.driver.norrilio.Show_Navigation_ActivityTest.job;
import static com.driver.norrilio.Show_Navigation_ActivityTest.pushTrip;
import static com.driver.norrilio.Show_Navigation_ActivityTest.text;
import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.driver.dialog.Credit_Card_Detail;
import com.torvira.highclassdeluxe.AppHost;
import com.torvira.highclassdeluxe.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Instant_Pay_ActivityTest {

	/** The device plays the app's sounds. */
	@Test
	public void tipThenCardChargesTheTotalShown() throws Exception {
		AppHost host = new AppHost();
		String pid = acceptedTrip(host, "pay1");
		Instant_Pay_Activity pay = droppedOff(host, pushTrip(host));
		waitFor(() -> text(pay, R.id.total).length() > 0);
		assertEquals("2.50", text(pay, R.id.mtrfee));
		assertEquals("15.0", text(pay, R.id.total));

		pay.findViewById(R.id.relative_Tips).performClick();
		Tips_Screen tips = (Tips_Screen) host.runFor(Duration.ZERO);
		assertEquals("12.50", text(tips, R.id.txtFareValue));
		tips.findViewById(R.id.btn20Per).performClick();
		tips.findViewById(R.id.btnSubmit).performClick();
		shadowOf(pay).receiveResult(tips.getIntent(), shadowOf(tips).getResultCode(), shadowOf(tips).getResultIntent());
		assertEquals("2.5", text(pay, R.id.tip));
		assertEquals("17.5", text(pay, R.id.total));

		pay.findViewById(R.id.ride_linear).performClick();
		Credit_Card_Detail card = (Credit_Card_Detail) host.runFor(Duration.ZERO);
		fill(card, R.id.creditcard_number, "4111111111111111", R.id.ceditcard_exp, "13/30", R.id.creditcard_cvv, "123",
				R.id.creditcard_zip, "10001");
		card.findViewById(R.id.submit_details).performClick();
		assertEquals("Enter correct Exp. date !", ShadowToast.getTextOfLatestToast());
		fill(card, R.id.ceditcard_exp, "12/30");
		card.findViewById(R.id.submit_details).performClick();
		assertTrue(card.isFinishing());

		pay.findViewById(R.id.btnpay).performClick();
		waitFor(() -> pay.isFinishing());
		JSONObject payment = job(host, pid).getJSONObject("payment");
		assertEquals("cc", payment.getString("payment_type"));
		assertEquals(text(pay, R.id.total), payment.getString("amount"));
		assertEquals("1111", payment.getString("cardnum"));
	}

	@Test
	public void cashVoucherAccountAndAFareLeftOut() throws Exception {
		AppHost host = new AppHost();
		String pid = acceptedTrip(host, "pay2");
		Instant_Pay_Activity pay = droppedOff(host, pushTrip(host));
		waitFor(() -> text(pay, R.id.total).length() > 0);
		pay.findViewById(R.id.btncash).performClick();
		waitFor(() -> pay.isFinishing());
		assertEquals("c", job(host, pid).getJSONObject("payment").getString("payment_type"));
		assertEquals("15.0", job(host, pid).getJSONObject("payment").getString("amount"));

		// The screen as the trip screen opens it when the drop-off reply carries no fare: the driver types it.
		Intent noFare = new Intent(host.app, Instant_Pay_Activity.class).putExtra("jon_id", pid)
				.putExtra("passid", job(host, pid).getString("passanger_id"));
		Instant_Pay_Activity typed = Robolectric.buildActivity(Instant_Pay_Activity.class, noFare).setup().get();
		waitFor(() -> text(typed, R.id.mtrfee).length() > 0);
		assertTrue(typed.findViewById(R.id.ride_price).isEnabled());
		fill(typed, R.id.ride_price, "20.1");
		assertEquals("22.6", text(typed, R.id.total));
		fill(typed, R.id.ride_price, "20");
		assertEquals("22.5", text(typed, R.id.total));

		typed.findViewById(R.id.ride_linear_one).performClick();
		waitFor(() -> "Paid from your account".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("27.50", text(typed, R.id.txtAvailableCredit));

		typed.findViewById(R.id.btnVoucher).performClick();
		Cash_Voucher_Activity voucher = (Cash_Voucher_Activity) host.runFor(Duration.ZERO);
		voucher.findViewById(R.id.save_vouvher_info).performClick();
		assertEquals("Please Enter Full Information.",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertmessage)).getText().toString());
		fill(voucher, R.id.cash_car_no, "T100", R.id.cash_car_comapny, "Acme", R.id.namepassenger, "Pat Rider",
				R.id.zip, "22.5", R.id.zone, "0");
		voucher.findViewById(R.id.save_vouvher_info).performClick();
		waitFor(() -> voucher.isFinishing());
		JSONObject payment = job(host, pid).getJSONObject("payment");
		assertEquals("v", payment.getString("payment_type"));
		assertEquals("22.5", payment.getString("amount"));
		assertEquals("T100", payment.getString("car_no"));
		assertFalse(typed.isFinishing());
	}

	private static void fill(Activity screen, Object... idsAndTexts) {
		for (int i = 0; i < idsAndTexts.length; i += 2) {
			((EditText) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
		}
	}
}
