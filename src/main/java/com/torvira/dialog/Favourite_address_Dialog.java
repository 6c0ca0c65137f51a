package com.torvira.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.torvira.highclassdeluxe.Passenger_favourite_Address;
import com.torvira.highclassdeluxe.R;

/**
 * Empty form for adding a favourite address (address, location, city, state, zip); both buttons
 * go to the owning activity, which reads the fields through the static getters.
 */
public class Favourite_address_Dialog extends Dialog {
	private Button save_address, cancel_favourite;
	/**
	 * Static so the activity can read the typed text; each new dialog replaces these references.
	 */
	private static EditText add_address, add_location, add_city, add_state,
			add_zip;

	public Favourite_address_Dialog(Passenger_favourite_Address context,
			View.OnClickListener listener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.add_favourite_address);

		add_address = (EditText) findViewById(R.id.add_address);
		add_location = (EditText) findViewById(R.id.add_location);
		add_city = (EditText) findViewById(R.id.add_city);
		add_state = (EditText) findViewById(R.id.add_state);
		add_zip = (EditText) findViewById(R.id.add_zip);

		save_address = (Button) findViewById(R.id.save_address);
		cancel_favourite = (Button) findViewById(R.id.cancel_favourite);

		// The activity tells the two buttons apart by view id.
		save_address.setOnClickListener(listener);
		cancel_favourite.setOnClickListener(listener);
	}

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
