/*
 * Asks the user to confirm deleting a favourite address and has no click handling of its own. Both
 * buttons report to the Passenger_favourite_Address activity, which must implement
 * View.OnClickListener and tell the buttons apart by the ids delete_add and cancel_add. The
 * no-title feature is requested before setContentView, and the views are looked up only after the
 * content is set.
 */
package com.torvira.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.torvira.highclassdeluxe.Passenger_favourite_Address;
import com.torvira.highclassdeluxe.R;

public class Delete_Address_Dialog extends Dialog {
	private Passenger_favourite_Address context;
	private static SharedPreferences preferences;
	private Button delete_add, cancel_add;

	public Delete_Address_Dialog(Passenger_favourite_Address context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.delete_dialog);

		// The activity is passed as both arguments of the location request.
		GetCoordinates.getCurrentLocation(context, context);
		// Static field, so every construction overwrites the reference held by all instances.
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);

		delete_add = (Button) findViewById(R.id.delete_add);
		cancel_add = (Button) findViewById(R.id.cancel_add);

		// Passing the activity as the listener is why the constructor needs
		// Passenger_favourite_Address and will not accept a plain Context.
		delete_add.setOnClickListener(context);
		cancel_add.setOnClickListener(context);
	}
}
