/*
 * Offers two actions on a saved favourite address, update or delete, through the del_update_dialog
 * layout. The dialog only wires the buttons: the Passenger_favourite_Address activity receives
 * both clicks and tells them apart by the ids update_favourite_address and
 * delete_favourite_address. Unlike the delete dialog, preferences here is an instance field, so
 * each dialog keeps its own reference.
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

public class Delete_Update_Dialog extends Dialog {
	private Passenger_favourite_Address context;
	private SharedPreferences preferences;
	private Button update_favourite_address, delete_favourite_address;

	public Delete_Update_Dialog(Passenger_favourite_Address context) {
		super(context);
		this.context = context;
		// Has to come before setContentView, or the window rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.del_update_dialog);

		// Passes the activity as both arguments, so the location work is tied to the activity
		// rather than to this dialog.
		GetCoordinates.getCurrentLocation(context, context);
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);

		update_favourite_address = (Button) findViewById(R.id.update_favourite_address);
		delete_favourite_address = (Button) findViewById(R.id.delete_favourite_address);

		// The activity's onClick must have cases for both ids, or taps on these buttons do
		// nothing.
		update_favourite_address.setOnClickListener(context);
		delete_favourite_address.setOnClickListener(context);

	}
}
