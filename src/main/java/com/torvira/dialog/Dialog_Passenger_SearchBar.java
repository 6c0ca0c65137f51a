/*
 * An activity that collects a location, a state and a city in three text fields using the
 * dialog_search_pinnum layout. onCreate sets up the window and content, then initial looks up the
 * buttons and fields and registers this class as the click listener. In onClick, only the Cancel
 * id has a case, and it finishes the activity. Get_Coordinates_from_Location joins the three
 * trimmed fields into one string and asks the platform Geocoder for a single match.
 */
package com.torvira.dialog;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

import java.util.List;
import java.util.Locale;

public class Dialog_Passenger_SearchBar extends Activity implements
		View.OnClickListener {
	private EditText editLocation, editState, editCity;
	private Button btnSubmit, btnCancel;

	String strFullAddress;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Leaves a Mint breadcrumb named after this class, so crash reports show that this screen
		// was opened.
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.dialog_search_pinnum);
		initial(savedInstanceState);
	}

	private void initial(Bundle savedInstanceState) {
		btnCancel = (Button) findViewById(R.id.btn_Cancel);
		btnCancel.setOnClickListener(this);

		btnSubmit = (Button) findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(this);

		editLocation = (EditText) findViewById(R.id.editLocation);
		editState = (EditText) findViewById(R.id.editState);
		editCity = (EditText) findViewById(R.id.editCity);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_Cancel:
			finish();
			break;
		}

	}

	public void Get_Coordinates_from_Location() {
		// The parts are joined with no separator: "Main St", "Ohio" and "Dayton" become "Main
		// StOhioDayton".
		strFullAddress = editLocation.getText().toString().trim()
				+ editState.getText().toString().trim()
				+ editCity.getText().toString().trim();
		Geocoder geocoder = new Geocoder(this, Locale.getDefault());

		// The lookup is skipped when all three fields are empty after trimming.
		if (!strFullAddress.equalsIgnoreCase("")) {
			try {
				// A synchronous lookup that asks for at most one result.
				List<Address> addresses = geocoder.getFromLocationName(
						strFullAddress, 1);
				Address address = addresses.get(0);
				if (addresses.size() > 0) {
					addresses.get(0).getLatitude();
					addresses.get(0).getLongitude();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
