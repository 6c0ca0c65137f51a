package com.torvira.highclassdeluxe;

import static com.torvira.highclassdeluxe.AppHost.shownAlert;
import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static com.torvira.highclassdeluxe.Passenger.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import com.driver.ArrayLists.PersonaInformation;
import com.driver.database.ContentProviderDatabase;
import com.norrilio.ConferenceReceiver;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.Utils;
import com.torvira.ArrayList.Favourite_Driver_List;
import com.torvira.dialog.Dialog_No_Driver;
import com.torvira.dialog.ExceedingPassengers;
import com.torvira.dialog.No_Car_Dialog;
import com.torvira.dialog.Timer_Dialog;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PassengerTripDetailsTest {

	@Test
	public void bookedJobWithItsChoicesWaitsInTimerAndReachesTheDriversList() throws Exception {
		AppHost host = new AppHost();
		host.signInDriver("eva@drivers.example", "pw5");
		PassengerTripDetailsActivity trip = tripToJfk(host);

		chooseTaxi(trip, R.id.sedan);
		click(trip, R.id.taxi_increment);
		for (int i = 0; i < 4; i++) {
			click(trip, R.id.passenger_increment);
		}
		assertEquals("5", text(trip, R.id.passenger_number));
		click(trip, R.id.taxi_decrement);
		assertEquals("4", text(trip, R.id.passenger_number));
		click(trip, R.id.passenger_increment);
		assertEquals(ExceedingPassengers.class.getName(), shadowOf(trip).getNextStartedActivity().getComponent().getClassName());

		((CheckBox) trip.findViewById(R.id.pet_passenger)).setChecked(true);
		((CheckBox) trip.findViewById(R.id.smoke_passenger)).setChecked(true);
		click(trip, R.id.passenger_cards);
		ShadowDialog.getLatestDialog().findViewById(R.id.Visa).performClick();
		click(trip, R.id.passenger_gender);
		ShadowDialog.getLatestDialog().findViewById(R.id.Female).performClick();
		click(trip, R.id.btn_book_now);
		Timer_Dialog timer = waitForTimer(host);
		assertTrue(text(timer, R.id.countdown_timer).startsWith("00 : 5"));

		JSONObject job = Passenger.offeredTo(PersonaInformation.getInstance().get(0).getTaxi_driver_info_id(), pid(trip));
		assertEquals("Sedan", job.getString("requestedcar"));
		assertEquals("4", job.getString("noofpassanger"));
		assertEquals("225 S Canal St, Chicago, IL 60606", job.getString("pickupaddress"));
		assertEquals(" John  F. Kennedy International Airport, Jamaica, New York, NY, United States", job.getString("DropAddress"));
		assertEquals("1", job.getString("AllowPets"));
		assertEquals("1", job.getString("smoke"));
		assertEquals("1", job.getString("cardType"));
		assertEquals("f", job.getString("dGender"));

		String first = pid(trip);
		host.runFor(Duration.ofSeconds(60));
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.save_job_btn) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.save_job_btn).performClick();
		waitForTimer(host);
		assertEquals("9", host.standIns.dispatch.store.jobs.get(first).getString("status"));
		assertEquals("Sedan", Passenger.offeredTo(PersonaInformation.getInstance().get(0).getTaxi_driver_info_id(), pid(trip))
				.getString("requestedcar"));
	}

	@Test
	public void unansweredFavouriteDriverEndsInNoDriverNotice() throws Exception {
		AppHost host = new AppHost();
		host.signInDriver("eva@drivers.example", "pw5");
		String number = PersonaInformation.getInstance().get(0).getDriver_number();
		PassengerTripDetailsActivity trip = tripToJfk(host);
		SharedPreferences prefs = trip.getSharedPreferences("mytaxipreferences", 0);
		Passenger.post(Constants.PASSENGER_SAVE_DRIVERS, new JSONObject().put("pid", Utils.getPassenger_Info_ID(prefs))
				.put("favtype", "driver").put("action", "save").put("driver_number", number).put("domainid", "39"));
		click(trip, R.id.pick_favourite_driver);
		ShadowActivity.IntentForResult asked = shadowOf(trip).getNextStartedActivityForResult();
		Activity drivers = host.runFor(Duration.ZERO);
		ListView list = drivers.findViewById(R.id.listdriver_invites);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		int row = 0;
		while (!Favourite_Driver_List.getInstance().get(row).getDriver_number().equals(number)) {
			row++;
		}
		list.getAdapter().getView(row, null, list).performClick();
		Passenger.returnResult(trip, asked, drivers);
		assertEquals(number, text(trip, R.id.btnFavDriver));

		click(trip, R.id.btn_book_now);
		Timer_Dialog timer = waitForTimer(host);
		assertEquals(PersonaInformation.getInstance().get(0).getTaxi_driver_info_id(),
				host.standIns.dispatch.store.jobs.get(pid(trip)).getString("fav_driver"));
		Activity notice = host.runFor(Duration.ofSeconds(60));
		assertTrue(notice instanceof Dialog_No_Driver);
		assertEquals("No driver responded to your request. Please try again.", text(notice, R.id.alertmessage));
		assertTrue(timer.isFinishing());
	}

	@Test
	public void reservationKeepsItsAfternoonTimeAndIsOfferedBackWhenNoDriverTakesIt() throws Exception {
		AppHost host = new AppHost();
		host.signInDriver("eva@drivers.example", "pw5");
		PassengerTripDetailsActivity trip = tripToJfk(host);
		Timer_Dialog timer = reserve(host, trip, 15, 30);
		JSONObject job = host.standIns.dispatch.store.jobs.get(pid(trip));
		assertEquals("01-15-2031 03:30 PM", job.getString("pickuptime"));
		assertEquals("1", job.getString("IsReserved"));

		host.runFor(Duration.ofSeconds(60));
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_reserved).performClick();
		waitFor(() -> timer.isFinishing());
		assertEquals("7", job.getString("status"));
		reserve(host, trip, 9, 15);
		assertEquals("01-15-2031 09:15 AM", host.standIns.dispatch.store.jobs.get(pid(trip)).getString("pickuptime"));

		click(trip, R.id.passenger_price_only);
		waitFor(() -> shadowOf(trip).peekNextStartedActivity() != null);
		assertEquals("You have Successfully requested for Price Only !!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withNoDriverOnlineTheSavedJobIsAskedForAgainTenMinutesLater() throws Exception {
		AppHost host = new AppHost();
		PassengerTripDetailsActivity trip = tripToJfk(host);
		chooseTaxi(trip, R.id.minivan);
		click(trip, R.id.btn_book_now);
		waitFor(() -> "No Cars Available Till now.".equals(shownAlert()));
		ShadowDialog.getLatestDialog().dismiss();

		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "{\"nocar\":\"1\"}");
		new ConferenceReceiver().onReceive(trip, push);
		Activity noCar = host.runFor(Duration.ZERO);
		assertTrue(noCar instanceof No_Car_Dialog);
		click(noCar, R.id.save_job_btn);
		waitFor(() -> "No Cars Available Till now.".equals(shownAlert()));
		ShadowDialog.getLatestDialog().dismiss();

		Passenger.post(Constants.ADD_TAXI, new JSONObject().put("driver_name", "Mo").put("email_id", "mo@drivers.example")
				.put("password", "pw2").put("mobile_number", "5550111").put("noplate", "M200").put("taxitype", "Minivan/SUV")
				.put("mak", "Honda").put("model", "Odyssey").put("domainid", "39"));
		click(trip, R.id.btn_book_now);
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.save_job_btn) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.save_job_btn).performClick();
		assertEquals(1, savedJobs(trip));

		Passenger.post(Constants.AUTHENTICATION, new JSONObject().put("email_id", "mo@drivers.example").put("password", "pw2"));
		assertTrue(Passenger.until(host, Duration.ofMinutes(10)) instanceof Timer_Dialog);
		assertEquals(0, savedJobs(trip));
		assertEquals("Minivan/SUV", host.standIns.dispatch.store.jobs.get(pid(trip)).getString("taxitype"));
	}

	@Test
	public void bookingWithoutDropOffIsRefusedAndTheHintStaysHidden() throws Exception {
		AppHost host = new AppHost();
		Activity pickup = Passenger.pickupAtUnionStation(host);
		click(pickup, R.id.btnLocalTaxi);
		Activity trip = host.runFor(Duration.ZERO);
		Dialog info = ShadowDialog.getLatestDialog();
		((CheckBox) info.findViewById(R.id.rememberme)).setChecked(true);
		info.findViewById(R.id.cancel_remember_address).performClick();
		new Instrumentation().callActivityOnResume(trip);
		assertSame(info, ShadowDialog.getLatestDialog());
		click(trip, R.id.btn_book_now);
		assertEquals("Please Enter Drop Off Address.", shownAlert());
	}

	/** Signs in, takes the pickup at Union Station and JFK as the drop off, and closes the booking hint for good. */
	static PassengerTripDetailsActivity tripToJfk(AppHost host) throws Exception {
		Activity pickup = Passenger.pickupAtUnionStation(host);
		click(pickup, R.id.btn_book_Taxi_loc);
		Activity drop = host.runFor(Duration.ZERO);
		click(drop, R.id.btnjfk);
		PassengerTripDetailsActivity trip = Passenger.tripDetails(host.runFor(Duration.ZERO));
		Dialog info = ShadowDialog.getLatestDialog();
		((CheckBox) info.findViewById(R.id.rememberme)).setChecked(true);
		info.findViewById(R.id.cancel_remember_address).performClick();
		return trip;
	}

	/** Reserves the trip for 15 January 2031 at the hour and minute (24-hour) as the time picker sets them. */
	static Timer_Dialog reserve(AppHost host, Activity trip, int hour, int minute) throws Exception {
		click(trip, R.id.btn_reserved);
		Dialog when = ShadowDialog.getLatestDialog();
		((DatePicker) when.findViewById(R.id.datePicker)).updateDate(2031, 0, 15);
		((TimePicker) when.findViewById(R.id.timePicker)).setHour(hour);
		((TimePicker) when.findViewById(R.id.timePicker)).setMinute(minute);
		when.findViewById(R.id.btnsaveWhen).performClick();
		return waitForTimer(host);
	}

	/** Picks the type of the first taxi row in the taxi-type dialog. */
	static void chooseTaxi(Activity trip, int type) {
		Passenger.createDialog(trip, 1);
		click(trip, R.id.passenger_taxi);
		ShadowDialog.getLatestDialog().findViewById(type).performClick();
	}

	static Timer_Dialog waitForTimer(AppHost host) throws Exception {
		Timer_Dialog timer = (Timer_Dialog) Passenger.until(host, Duration.ZERO);
		host.runFor(Duration.ofSeconds(1));
		return timer;
	}

	static String pid(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("mytaxipreferences", 0);
		return Utils.getPassenger_P_Id(prefs);
	}

	static int savedJobs(Activity activity) {
		Cursor jobs = activity.getContentResolver().query(ContentProviderDatabase.Save_Job.CONTENT_URI, null, null, null, null);
		int count = jobs.getCount();
		jobs.close();
		return count;
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}
}
