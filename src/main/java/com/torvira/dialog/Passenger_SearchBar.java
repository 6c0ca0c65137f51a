/*
 * Same address-entry dialog as Passenger_DropUp_Address, using the same layout but hosted by the
 * current-location screen. Cancel and Submit clicks go to that activity, and the location, state
 * and city fields are exposed through static getters for it to read.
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
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.torvira.highclassdeluxe.passengerCurrentLocationActivity;

public class Passenger_SearchBar extends Dialog
{
	private Button						btnCancel;
	private Button						btnSubmit;
	private passengerCurrentLocationActivity					object;
	/**
	 * Static, so only the most recently built dialog's fields can be reached, and the getters
	 * return null before the first one exists.
	 */
	private static EditText				editLocation;
	private static EditText				editState;
	private static EditText				editCity;
	private SharedPreferences			preferences;

	public Passenger_SearchBar(passengerCurrentLocationActivity context)
	{
		super(context);
		object = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.dialog_search_pinnum);
		// Runs in the constructor, so it happens whether or not the dialog is later shown.
		GetCoordinates.getCurrentLocation(context, context);

		preferences = object.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);

		btnCancel = (Button) findViewById(R.id.btn_Cancel);
		btnCancel.setOnClickListener(object);

		btnSubmit = (Button) findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(object);

		editLocation = (EditText) findViewById(R.id.editLocation);
		editState = (EditText) findViewById(R.id.editState);
		editCity = (EditText) findViewById(R.id.editCity);

		// Each field gets its own call to Utils.getAvailableFont with the host activity.
		editLocation.setTypeface(Utils.getAvailableFont(object));
		editState.setTypeface(Utils.getAvailableFont(object));
		editCity.setTypeface(Utils.getAvailableFont(object));
	}

	public static EditText getEditLocation()
	{
		return editLocation;
	}

	public static EditText getEditState()
	{
		return editState;
	}

	public static EditText getEditCity()
	{
		return editCity;
	}
}
