/*
 * Builds the add-taxi form used during registration as a title-less dialog over
 * RegistrationActivity. The constructor inflates the addtaxidialog layout, looks up two text
 * inputs plus the picker and confirm buttons, and sets the activity as their click listener, so
 * every tap is handled in RegistrationActivity rather than here. The getters return these same
 * widgets so the activity can read what was entered or set what was picked.
 */
package com.driver.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;

import com.driver.norrilio.RegistrationActivity;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;

public class RegistrationAddTaxiDialog extends Dialog {

	public EditText driver_noPlate,driver_License, driver_diamond;
	/**
	 * These are buttons rather than inputs; each tap goes to the activity's onClick, and none of
	 * them has a handler in this class.
	 */
	public Button driver_vehicleyear, driver_make, driver_model, driver_color, driver_taxiType,driver_inspectionDate, driver_add_ok;

	private RegistrationActivity object;

	public RegistrationAddTaxiDialog(RegistrationActivity context) {
		super(context);
		object=context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The flag is set on the owning activity's window, not on the dialog's, and nothing here
		// clears it when the dialog closes.
		context.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.addtaxidialog);
		driver_vehicleyear = (Button) findViewById(R.id.driver_vehicleyear);
		driver_noPlate = (EditText) findViewById(R.id.driver_noPlate);
		driver_model = (Button) findViewById(R.id.driver_model);
		driver_make = (Button) findViewById(R.id.driver_make);
		driver_color = (Button) findViewById(R.id.driver_color);
		driver_diamond = (EditText) findViewById(R.id.driver_diamond);
		driver_inspectionDate = (Button) findViewById(R.id.driver_inspectionDate);
		driver_taxiType = (Button) findViewById(R.id.driver_taxiType);
		driver_add_ok=(Button)findViewById(R.id.driver_add_ok);
		// driver_add_ok gets the shared listener like the pickers but, unlike the other widgets,
		// no typeface below.
		driver_add_ok.setOnClickListener(object);
	
		driver_taxiType.setOnClickListener(object);
		driver_vehicleyear.setOnClickListener(object);
		driver_inspectionDate.setOnClickListener(object);
		driver_color.setOnClickListener(object);
		driver_model.setOnClickListener(object);
		driver_make.setOnClickListener(object);
		
		// Each widget gets its font through a separate Utils.getAvailableFont call with the
		// registration activity as context.
		driver_vehicleyear.setTypeface(Utils.getAvailableFont(context));
		driver_noPlate.setTypeface(Utils.getAvailableFont(context));
		driver_model.setTypeface(Utils.getAvailableFont(context));
		driver_make.setTypeface(Utils.getAvailableFont(context));
		driver_color.setTypeface(Utils.getAvailableFont(context));
		driver_diamond.setTypeface(Utils.getAvailableFont(context));
		driver_inspectionDate.setTypeface(Utils.getAvailableFont(context));
		driver_taxiType.setTypeface(Utils.getAvailableFont(context));
	}

	public Button getVehicleYear() {
		return driver_vehicleyear;
	}

	public EditText getVehicleNoPlate() {
		return driver_noPlate;
	}

	public Button getVehicleMake() {
		return driver_make;
	}

	public Button getVehicleModel() {
		return driver_model;
	}

	public Button getvehicleColor() {
		return driver_color;
	}

	public EditText getVehicleDiamond() {
		return driver_diamond;
	}

	public Button getInspectionDate() {
		return driver_inspectionDate;
	}

	public Button getTaxiType() {
		return driver_taxiType;
	}
}
