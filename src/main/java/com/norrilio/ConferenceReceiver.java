/*
 * Receives cloud-messaging broadcasts, parses their "message" extra as JSON and, for each
 * recognised key, plays a sound and opens a matching screen. Registration results are sent on as
 * broadcasts limited to this app's package. handleMessage stores the context and preferences in
 * fields before anything else, and Remove_CancelledJobFromDataBase reads that context, so it
 * depends on a message having been handled first. The key checks are separate ifs, so one payload
 * holding several keys opens several screens, unless an earlier branch kills the process or
 * throws. Before some screens open, static isHasResponse flags on three polling services are
 * cleared.
 */
package com.norrilio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import com.driver.database.ContentProviderDatabase;
import com.driver.dialog.Admin_Message;
import com.driver.dialog.New_job;
import com.driver.dialog.Right_ther_Dialog;
import com.driver.dialog.Trip_Canceled_Dialog;
import com.driver.dialog.Update_App;
import com.driver.norrilio.LoginActivity;
import com.driver.norrilio.NotificationSuspendDoc;
import com.driver.norrilio.Notification_Suspend_Activity;
import com.driver.norrilio.Show_Navigation_Activity;
import com.driver.norrilio.SplashScreen;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.dialog.No_Car_Dialog;
import com.torvira.dialog.Recerved_Dialog;
import com.torvira.highclassdeluxe.DriverAcceptFav;
import com.torvira.highclassdeluxe.FavDriverNotification;
import com.torvira.highclassdeluxe.FavPassengerNotification;
import com.torvira.highclassdeluxe.FavRejectNotification;
import com.torvira.highclassdeluxe.Notification_Passenger_Admin;
import com.torvira.highclassdeluxe.Passenger_Waiting_for_driver_Notification;
import com.torvira.highclassdeluxe.Price_only_Activity;
import com.torvira.highclassdeluxe.R;
import com.torvira.highclassdeluxe.Rate_Driver_Activity;
import com.torvira.serviceIntervalCall.CheckNotificationService;
import com.torvira.serviceIntervalCall.ServiceRateing;
import com.torvira.serviceIntervalCall.ServiceWaitingForCust;

import org.json.JSONObject;

public class ConferenceReceiver extends BroadcastReceiver {

	String TAG = getClass().getSimpleName();

	private static int NOTIFY_ID = 1;
	/**
	 * Assigned only in handleMessage; Remove_CancelledJobFromDataBase uses it, so calling that
	 * public method before any message has been handled leaves it null.
	 */
	private Context context;
	private SharedPreferences preferences;
	private String Text;
	private static boolean PiD_in_Databae = false;
	Notification_Suspend_Activity suspend = null;
	/**
	 * Static, so it lasts for the life of the process; this class only ever sets it to true, on a
	 * session-expiry message.
	 */
	public static boolean isLogout = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				"com.google.android.c2dm.intent.REGISTRATION")) {
			handleRegistration(context, intent);
		} else if (intent.getAction().equals(
				"com.google.android.c2dm.intent.RECEIVE")) {
			handleMessage(context, intent);
		} else {

			// For an unrecognised action nothing is started; only its "message" extra is written
			// to the log.
			Bundle extras = intent.getExtras();
			Log.e("............." + intent.getAction() + "...................", ""
					+ extras.getString("message"));
		}

	}

	/**
	 * Reads the "message" extra, turns it into a JSONObject and runs every key check below in
	 * order. Each check that matches starts its own activity with FLAG_ACTIVITY_NEW_TASK, which a
	 * receiver's context needs to launch one.
	 */
	private void handleMessage(Context context, Intent intent) {
		this.context = context;

		// Mode 0 is Context.MODE_PRIVATE; the same preferences object is passed to every Utils
		// getter and setter below.
		preferences = context.getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		// Any exception not caught further in, such as bad JSON, a missing key or a failed package
		// lookup, lands in the catch at the end, so the checks after the failing one do not run
		// for that message.
		try {
			Bundle extras = intent.getExtras();

			Log.e("...............extras Of My Taxi..................", ""
					+ extras.get("message"));

			if (extras != null) {

				// The extra is turned into a String before parsing; a payload that is not a JSON
				// object makes the constructor throw, and no screen opens.
				JSONObject obj = new JSONObject(String.valueOf(extras
						.get("message")));

				if (obj.has("timefordistnace")) {
					Log.e("...............Driver Requested  Job..................",
							"" + extras.get("message"));
					Intent i = null;
					// A payload that also carries passangerdeviceID is a new ride request and goes
					// to LoginActivity with the pop-up value set to "1"; without it the payload
					// goes to the navigation screen.
					if (obj.has("passangerdeviceID")) {
						Text = "New Request for Taxi";
						Utils.setPopUpValue(preferences, "1");
						i = new Intent(context, LoginActivity.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// The raw JSON text is passed under an empty-string key, while later
						// branches pass the whole Bundle instead.
						i.putExtra("", String.valueOf(extras.get("message")));
					} else

					if (obj.has("timefordistnace")) {
						Text = "Address to reach for driver.";
						i = new Intent(context, Show_Navigation_Activity.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("empty", String.valueOf(extras.get("message")));
						Utils.set_PlaySoundTimer(preferences, false);
					} 
					context.startActivity(i);

				}
				if (obj.has("Notification")) {
					Log.e("...............Passenger Notification..................",
							"" + extras.get("message"));

					MediaPlayer mediaPlayer = MediaPlayer.create(context,
							R.raw.notification_pessanger);
					mediaPlayer.start();
					Text = "Driver Accepted Request.";
					// A push hands over the Bundle; the screen reads a String only after a poll.
					CheckNotificationService.isHasResponse = false;
					Intent i = new Intent(context,
							Notification_Passenger_Admin.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("", extras);
					context.startActivity(i);

					// Kills this app's own process right after asking for the screen, so none of
					// the checks after this one run for the same message.
					int pid = android.os.Process.myPid();
					android.os.Process.killProcess(pid);

				}
				
				if(obj.has("Keylic")){
					Log.e("..............Notification Suspend..................", ""
							+ extras.get("message"));
					MediaPlayer mediaPlayer = MediaPlayer.create(context,
							R.raw.notification_driver);
					mediaPlayer.start();
					Intent i = new Intent(context, NotificationSuspendDoc.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("", extras);
					context.startActivity(i);
				}

				// The joblist test is ORed with a plain has check, so this branch runs whenever
				// "Key" is present, whatever the admin request type; the preference is read only
				// when the key exists.
				if ((obj.has("Key") && Utils.getAdminRequestType(preferences)
						.equals("joblist")) || (obj.has("Key"))) {
					Log.e("..............Notification Suspend..................", ""
							+ extras.get("message"));
					MediaPlayer mediaPlayer = MediaPlayer.create(context,
							R.raw.notification_driver);
					mediaPlayer.start();
					Intent i = new Intent(context,
							Notification_Suspend_Activity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("", extras);
					context.startActivity(i);
				}
				if ((obj.has("active") && Utils.getAdminRequestType(preferences)
						.equals("joblist")) || (obj.has("active"))) {
					Log.e("..............Notification Active..................", ""
							+ extras.get("message"));
					MediaPlayer mediaPlayer = MediaPlayer.create(context,
							R.raw.notification_driver);
					mediaPlayer.start();
					// Sends the driver back through LoginActivity before closing the suspend
					// screen.
					Intent mapActivity1 = new Intent(context,
							LoginActivity.class);
					mapActivity1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(mapActivity1);
					// Closes the suspend screen through its static activityA reference. If that
					// reference is null, the exception goes to the outer catch and the checks
					// after this one are skipped.
					Notification_Suspend_Activity.activityA.finish();
				}
				// Both arms of this if/else do the same steps, so a FromDesktop payload opens the
				// waiting-for-driver screen whatever the request type.
				if ((obj.has("FromDesktop") && Utils.getAdminRequestType(preferences)
						.equals("joblist"))) {
					Log.e("...............Passenger Notification for Waiting For customer.................",
							"" + extras.get("message"));
					// Clears the waiting-for-customer service's static flag before the screen
					// opens.
					ServiceWaitingForCust.isHasResponse = false;

					MediaPlayer mediaPlayer = MediaPlayer.create(context,
							R.raw.notification_pessanger);
					mediaPlayer.start();
					Text = "Driver Accepted Request.";
					Intent i = new Intent(context,
							Passenger_Waiting_for_driver_Notification.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("", extras);
					context.startActivity(i);

				} else if (obj.has("FromDesktop")) {
					Log.e("...............Passenger Notification for Waiting For customer.................",
							"" + extras.get("message"));
					ServiceWaitingForCust.isHasResponse = false;

					MediaPlayer mediaPlayer = MediaPlayer.create(context,
							R.raw.notification_pessanger);
					mediaPlayer.start();
					Text = "Driver Accepted Request.";
					Intent i = new Intent(context,
							Passenger_Waiting_for_driver_Notification.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("", extras);
					context.startActivity(i);

				}
				if ((obj.has("time") && Utils.getAdminRequestType(preferences)
						.equals("joblist")) || (obj.has("time"))) {
					Log.e(".............Driver Notification For Right There................",
							"" + extras.get("message"));
					MediaPlayer mediaPlayer = MediaPlayer.create(context,
							R.raw.notification_driver);
					mediaPlayer.start();
					Intent i = new Intent(context, Right_ther_Dialog.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("", extras);
					context.startActivity(i);
				}
				if (obj.has("Reserved")) {
					Log.e("...............Passenger Reserved Notification............",
							"" + extras.get("message"));
					MediaPlayer mediaPlayer = MediaPlayer.create(context,
							R.raw.notification_pessanger);
					mediaPlayer.start();

					// This inner try keeps a malformed Reserved payload from ending handleMessage:
					// the dialog is skipped, but the later checks still run.
					try {

						JSONObject object1 = new JSONObject(String.valueOf(extras
								.get("message")));
						Log.e("Objcet", "@@@@@@@2" + object1);
						// All fields must be present before the dialog is shown
						String pickupAddress = object1
								.getString("pickupaddress");
						String dropoffAddress = object1
								.getString("DropAddress");
						String pickupTime = object1
								.getString("pickuptime");
						String pickuplocation = object1.getString("pid");
						String dropofflat = object1
								.getString("dropoflat");
						String dropofflang = object1
								.getString("dropoflang");
						String car_type = object1.getString("status");
						String waiting_time = object1
								.getString("waiting_time");
						String pickup_between = object1
								.getString("pickupbetween");
						String dropoff_between = object1
								.getString("dropoffbetween");
						String noofpassanger = object1
								.getString("noofpassanger");
						String Name = object1.getString("Name");

						// Only the Bundle is handed to the dialog; the fields read above serve
						// only to confirm that they exist.
						Intent i = new Intent(context, Recerved_Dialog.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("", extras);
						context.startActivity(i);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				if (obj.has("updateapp")) {
					Log.e("............App Update..................", ""
							+ extras.get("message"));
					// Fills the shared static version name from the package manager if the splash
					// screen has not set it yet; a failed lookup throws into the outer catch.
					if (SplashScreen.app_version_number == null) {
						SplashScreen.app_version_number = context.getPackageManager()
								.getPackageInfo(context.getPackageName(), 0).versionName;
					}
					// The version name must parse as a decimal, so a name such as "4.5.3" throws
					// NumberFormatException and no prompt appears. For example, "4.52" gives 4.52,
					// which is below 4.53 and opens the update screen, while "4.6" gives 4.6 and
					// opens nothing.
					double value = Double
							.parseDouble(SplashScreen.app_version_number);
					Log.v("impinge", "version nameeeee.." + value);
					System.out.println("versuion name...." + value);
					if (value < 4.53)
					{
						MediaPlayer mediaPlayer = MediaPlayer.create(context,
								R.raw.notification_pessanger);
						mediaPlayer.start();
						Intent i = new Intent(context, Update_App.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
					}
				}
				if ((obj.has("Price") && Utils.getAdminRequestType(preferences)
						.equals("joblist")) || (obj.has("Price"))) {
					Log.e("...............Passenger Notification Price Only.................",
							"" + extras.get("message"));
					MediaPlayer mediaPlayer = MediaPlayer.create(context,
							R.raw.notification_pessanger);
					mediaPlayer.start();
					Intent i = new Intent(context, Price_only_Activity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// CLEAR_TOP together with NEW_TASK removes any activities above an existing
					// Price_only_Activity in its task before it is shown.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("", extras);
					context.startActivity(i);

					// As in the Notification branch, the process ends here, so the rating,
					// message, cancel and later checks never run for a payload that also holds
					// "Price".
					int pid = android.os.Process.myPid();
					android.os.Process.killProcess(pid);
				}
				if ((obj.has("rating") && Utils.getAdminRequestType(preferences)
						.equals("joblist")) || (obj.has("rating"))) {
					Log.e(".............Driver Notification For Right There................",
							"" + extras.get("message"));
					MediaPlayer mediaPlayer = MediaPlayer.create(context,
							R.raw.notification_pessanger);
					mediaPlayer.start();
					// Clears the rating service's static flag before the rating screen opens.
					ServiceRateing.isHasResponse = false;
					Intent i = new Intent(context, Rate_Driver_Activity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("", extras);
					context.startActivity(i);
				}
				if ((obj.has("activemsg") && Utils.getAdminRequestType(
						preferences).equals("joblist")) || (obj.has("activemsg"))) {
					Log.e(".............New Message from Admin................", ""
							+ extras.get("message"));

					MediaPlayer mediaPlayer = MediaPlayer.create(context,
							R.raw.notification_pessanger);
					mediaPlayer.start();
					Intent i = new Intent(context, Admin_Message.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("", extras);
					context.startActivity(i);
				}
				if (obj.has("nocar")) {
					Log.e("............No car message................", ""
							+ extras.get("message"));

					MediaPlayer mediaPlayer = MediaPlayer.create(context,
							R.raw.notification_pessanger);
					mediaPlayer.start();
					Intent i = new Intent(context, No_Car_Dialog.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("", extras);
					context.startActivity(i);
				}
				// Handles a cancelled trip only when both keys are present; "canceled" alone is
				// ignored.
				if (obj.has("canceled") && obj.has("isreserved")) {
					Log.e("............Trip Canceled................", ""
							+ extras.get("message"));

					// Parses the same text a second time; pickupaddress comes from this copy and
					// the other fields from obj, and both hold the same data.
					JSONObject object = new JSONObject(String.valueOf(extras
							.get("message")));

					String pickupAddress = object
							.getString("pickupaddress");
					// getString throws if a key is missing, so a cancel payload without
					// DropAddress, tripid, isreserved or picktime stops here, before the database
					// row is removed.
					String dropoffAddress = obj.getString("DropAddress");
					String cancelpid = obj.getString("tripid");
					String isreserved = obj.getString("isreserved");
					String tripstatus = obj.getString("picktime");

					// The reserved row is deleted before the sound and the stored dialog values,
					// so it is gone even if a later step fails.
					Remove_CancelledJobFromDataBase(cancelpid);

					MediaPlayer mediaPlayer = MediaPlayer.create(context,
							R.raw.notification_driver);
					mediaPlayer.start();

					// Store pick-up, drop-off, pid and time to show in the trip cancelled dialog
					Utils.set_Complete_pick_up(preferences, pickupAddress);
					Utils.set_Complete_Drop_off(preferences, dropoffAddress);
					Utils.setCanceled_PId(preferences, cancelpid);
					Utils.set_Complete_pick_Time(preferences, tripstatus);

					// The check ignores case, so "FALSE" also matches. A value that is neither
					// "true" nor "false" still updates the preferences and deletes the row, but
					// opens nothing.
					if (isreserved.equalsIgnoreCase("false")) {
						Utils.setFinish_Activity(preferences, "finish");
						Intent show_navigation_activity = new Intent(context,
								Show_Navigation_Activity.class);
						show_navigation_activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// Tells the navigation screen, through the "sound" extra, not to play its
						// sound for this cancel.
						show_navigation_activity.putExtra("sound", false);
						context.startActivity(show_navigation_activity);
					}
					if (isreserved.equalsIgnoreCase("true")) {
						Intent i = new Intent(context,
								Trip_Canceled_Dialog.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// The dialog receives only the "HAS" marker; it reads the trip details
						// from the preferences stored above.
						i.putExtra("HAS", "HAS");
						context.startActivity(i);
					}

				}
				if (obj.has("duplicatejob")) {
					Log.e("............Duplicacy................", ""
							+ extras.get("message"));
					MediaPlayer mediaPlayer = MediaPlayer.create(context,
							R.raw.notification_driver);
					mediaPlayer.start();
					Intent i = new Intent(context, New_job.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("", extras);
					context.startActivity(i);
				}

				if (obj.has("favDriver")) {
					Log.e("............favDriver................", ""
							+ extras.get("message"));
					MediaPlayer mediaPlayer;

					mediaPlayer = MediaPlayer.create(context,
							R.raw.notification_driver);
					mediaPlayer.start();
					Intent i = new Intent(context, DriverAcceptFav.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("", extras);
					context.startActivity(i);
				}

				if (obj.has("FavPassengerNotification")) {
					Log.e("............FavPassengerNotification................", ""
							+ extras.get("message"));
					MediaPlayer mediaPlayer;

					mediaPlayer = MediaPlayer.create(context,
							R.raw.notification_driver);
					mediaPlayer.start();
					Intent i = new Intent(context, FavPassengerNotification.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("", extras);
					context.startActivity(i);
				}

				if (obj.has("RejectNotification")) {
					Log.e("............RejectNotification................", ""
							+ extras.get("message"));
					MediaPlayer mediaPlayer;

					mediaPlayer = MediaPlayer.create(context,
							R.raw.notification_driver);
					mediaPlayer.start();
					Intent i = new Intent(context, FavRejectNotification.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("", extras);
					context.startActivity(i);
				}
				// Both this key and FavPassNotification below open the same FavDriverNotification
				// screen.
				if (obj.has("FavDriverNotification")) {
					Log.e("............RejectNotification................", ""
							+ extras.get("message"));
					MediaPlayer mediaPlayer;

					mediaPlayer = MediaPlayer.create(context,
							R.raw.notification_driver);
					mediaPlayer.start();
					Intent i = new Intent(context, FavDriverNotification.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("", extras);
					context.startActivity(i);
				}
				if (obj.has("FavPassNotification")) {
					Log.e("............RejectNotification................", ""
							+ extras.get("message"));
					MediaPlayer mediaPlayer;

					mediaPlayer = MediaPlayer.create(context,
							R.raw.notification_driver);
					mediaPlayer.start();
					Intent i = new Intent(context, FavDriverNotification.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("", extras);
					context.startActivity(i);
				}

				// The flag is set before LoginActivity starts, so it already reads true once that
				// screen is created.
				if (obj.has("Key_session")) {
					isLogout = true;
					Log.e("............session expired................", ""
							+ extras.get("message"));
					MediaPlayer mediaPlayer;

					mediaPlayer = MediaPlayer.create(context,
							R.raw.notification_driver);
					mediaPlayer.start();
					Intent i = new Intent(context, LoginActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("", extras);
					context.startActivity(i);
				}

			} else {
				// Reached only when the intent has no extras; the message is logged and nothing
				// else happens.
				try {
					Log.e("...............extras in else part...................",
							"" + extras);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Scans every row of the Reserved table until it finds one whose pid column equals the
	 * cancelled trip id, then deletes with the selection "pid=?". That delete removes every row
	 * with that pid, not only the one found. For example, rows with pids 7, 9 and 9, cancelled
	 * with "9", leave only 7.
	 */
	public void Remove_CancelledJobFromDataBase(String cancelpidString) {
		Cursor c = context.getContentResolver().query(
				ContentProviderDatabase.Reserved.CONTENT_URI, null, null, null,
				null);
		try {
			// An empty table skips the scan, so no delete is made.
			if (c.getCount() > 0) {
				while (c.moveToNext()) {
					int pid = c.getColumnIndex("pid");
					String getDBPID = c.getString(pid);
					if (getDBPID.equals(cancelpidString)) {
						context.getContentResolver().delete(
								ContentProviderDatabase.Reserved.CONTENT_URI,
								"pid=?", new String[] { cancelpidString });
						// Stops scanning after the first match, since the delete has already
						// removed every row with that pid.
						break;
					}
				}
			}
			if (c != null) {
				c.close();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Turns a registration result into a broadcast limited to this package. The error is checked
	 * first, so an intent carrying both an error and a registration_id sends only the error
	 * broadcast. An "unregistered" result is only logged.
	 */
	private void handleRegistration(Context context, Intent intent) {
		String registration = intent
				.getStringExtra("registration_id");

		if (intent.getStringExtra("error") != null) {
			// The error text travels under the "message" extra, the same key onReceive logs for
			// unrecognised actions.
			Intent errorintent = new Intent("");
			errorintent.setPackage(context.getPackageName());
			errorintent.putExtra("message",
					intent.getStringExtra("error"));
			context.sendBroadcast(errorintent);

		} else if (intent.getStringExtra("unregistered") != null) {

			Log.d("c2dm", "unregistered");
		} else if (registration != null) {
			Log.d("c2dm", registration);
			// Hands the new registration id, under "registrationID", to whichever component in
			// this package listens for AccountSetUpAction.
			Intent welcomeScreenIntent = new Intent("AccountSetUpAction");
			welcomeScreenIntent.setPackage(context.getPackageName());
			welcomeScreenIntent.putExtra("registrationID", registration);
			context.sendBroadcast(welcomeScreenIntent);
		}
	}

}
