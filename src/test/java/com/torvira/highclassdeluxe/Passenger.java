package com.torvira.highclassdeluxe;

import static com.torvira.highclassdeluxe.AppHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.TabActivity;
import android.content.Intent;
import android.widget.TabHost;
import android.widget.CheckBox;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

/** Steps of the passenger's booking path that several tests share. */
class Passenger {

	/** Signs in, ticks "don't show" on the address hint and takes the pickup from the position at Union Station. */
	static Activity pickupAtUnionStation(AppHost host) throws Exception {
		Activity pickup = host.signInPassenger("pat@riders.example", "pw1");
		Dialog hint = ShadowDialog.getLatestDialog();
		((CheckBox) hint.findViewById(R.id.rememberme)).setChecked(true);
		hint.findViewById(R.id.cancel_remember_address).performClick();
		host.locateAt(41.8786, -87.6403);
		new Instrumentation().callActivityOnResume(pickup);
		pickup.findViewById(R.id.btnCurrentLocation).performClick();
		waitFor(() -> text(pickup, R.id.edit_searchAddress).length() > 0);
		return pickup;
	}

	/** Opens the trip details, the first tab, as the TabHost does on a device. */
	static PassengerTripDetailsActivity tripDetails(Activity tabs) {
		TabHost.TabSpec spec = shadowOf(((TabActivity) tabs).getTabHost()).getCurrentTabSpec();
		Intent intent = Shadow.<ShadowTabHost.ShadowTabSpec>extract(spec).getContentAsIntent();
		return Robolectric.buildActivity(PassengerTripDetailsActivity.class, intent).setup().get();
	}

	/** Hands what the finished screen set back to the screen that asked for it. */
	static void returnResult(Activity caller, ShadowActivity.IntentForResult asked, Activity finished) {
		shadowOf(caller).receiveResult(asked.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of the app's alert (Utils.getAlertDialog) on screen, or null. */
	static String alert() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView message = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.alertmessage);
		return message == null ? null : message.getText().toString();
	}
}
