/*
 * Shows an edit form filled in from one favourite address. Its update and cancel buttons report
 * clicks to the Passenger_favourite_Address screen that opened it. The five text fields are
 * static, so that screen reads the edited values through the static getters, and each new dialog
 * replaces the fields those getters return. The constructor also starts
 * GetCoordinates.getCurrentLocation with that screen.
 */
package com.torvira.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.torvira.highclassdeluxe.Passenger_favourite_Address;
import com.torvira.highclassdeluxe.R;
import com.torvira.modal.Favourite_Address_Getter_Setter;

public class Update_Address_Dialog extends Dialog {
	private Button update_address, update_cancel;
	/**
	 * Static, so they hold the views of the most recently built dialog.
	 */
	private static EditText add_address, add_location, add_city, add_state,
			add_zip;
	private Passenger_favourite_Address context;
	private Favourite_Address_Getter_Setter object;

	private SharedPreferences preferences;

	public Update_Address_Dialog(Passenger_favourite_Address context,
			Favourite_Address_Getter_Setter object) {
		super(context);
		this.context = context;
		this.object = object;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.update_address_dialog);

		GetCoordinates.getCurrentLocation(context, context);
		preferences = context.getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);

		add_address = (EditText) findViewById(R.id.add_address);
		add_location = (EditText) findViewById(R.id.add_location);
		add_city = (EditText) findViewById(R.id.add_city);
		add_state = (EditText) findViewById(R.id.add_state);
		add_zip = (EditText) findViewById(R.id.add_zip);

		update_address = (Button) findViewById(R.id.update_address);
		update_cancel = (Button) findViewById(R.id.update_cancel);

		// The owning screen handles the clicks, so any update logic lives there.
		update_address.setOnClickListener(context);
		update_cancel.setOnClickListener(context);
		// object must be non-null; its five values fill the fields.
		add_address.setText(object.getAddress());
		add_location.setText(object.getLocation());
		add_city.setText(object.getCity());
		add_state.setText(object.getState());
		add_zip.setText(object.getZip());
	}

	/**
	 * Returns null until a dialog has been built.
	 */
	public static EditText get_address_edit() {
		return add_address;
	}

	public static EditText get_location_edit() {
		return add_location;
	}

	public static EditText get_city_edit() {
		return add_city;
	}

	public static EditText get_state_edit() {
		return add_state;
	}

	public static EditText get_state_Zip() {
		return add_zip;
	}

}
