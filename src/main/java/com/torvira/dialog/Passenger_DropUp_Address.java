/*
 * Title-less address-entry dialog over the drop-off location screen, with location, state and city
 * fields and Cancel and Submit buttons. Both buttons send their clicks to the host activity. The
 * three fields are kept in static fields with static getters, so the host can read the typed text
 * without holding a reference to the dialog.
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
import com.torvira.highclassdeluxe.Passenger_DropOff_Location;
import com.torvira.highclassdeluxe.R;

public class Passenger_DropUp_Address extends Dialog
{
	private Button						btnCancel;
	private Button						btnSubmit;
	private Passenger_DropOff_Location	object;
	/**
	 * Static: each new dialog replaces them, they stay set after dismissal, and the getters return
	 * null until a dialog has been built.
	 */
	private static EditText				editLocation;
	private static EditText				editState;
	private static EditText				editCity;
	private SharedPreferences			preferences;

	public Passenger_DropUp_Address(Passenger_DropOff_Location context)
	{
		super(context);
		object = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.dialog_search_pinnum);
		// Called while the dialog is being built, before the views are looked up, with the host
		// activity passed as both arguments.
		GetCoordinates.getCurrentLocation(context, context);
		preferences = object.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		
		
		
		btnCancel = (Button) findViewById(R.id.btn_Cancel);
		
		btnCancel.setOnClickListener(object);
		

		btnSubmit = (Button) findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(object);

		editLocation = (EditText) findViewById(R.id.editLocation);
		editState = (EditText) findViewById(R.id.editState);
		editCity = (EditText) findViewById(R.id.editCity);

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
