/*
 * Shows the same addtaxidialog form as the registration dialog, here owned by TaxiListActivity,
 * which receives every button tap through its onClick. The constructor binds the widgets, and the
 * getters return them so the activity can read or fill them. No typeface is applied here, so the
 * widgets keep the layout's font.
 */
package com.driver.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;

import com.driver.norrilio.TaxiListActivity;
import com.torvira.highclassdeluxe.R;

public class TaxiDialog extends Dialog {
	/**
	 * These fields are public as well as exposed by getters; the taxi type and add buttons have no
	 * getter and can only be reached through these fields.
	 */
	public Button driver_vehicleyear, driver_make, driver_model, driver_color, driver_taxiType, driver_inspectionDate, driver_add_ok;
	public EditText driver_noPlate, driver_diamond;

	private TaxiListActivity object;

	public TaxiDialog(TaxiListActivity context) {
		super(context);
		object=context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keep-screen-on goes on the owning activity's window rather than on the dialog's, so it
		// stays after the dialog is closed.
		context.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.addtaxidialog);
		driver_vehicleyear = (Button) findViewById(R.id.driver_vehicleyear);
		driver_make = (Button) findViewById(R.id.driver_make);
		driver_model = (Button) findViewById(R.id.driver_model);
		driver_color = (Button) findViewById(R.id.driver_color);
		driver_noPlate = (EditText) findViewById(R.id.driver_noPlate);
		driver_diamond = (EditText) findViewById(R.id.driver_diamond);
		driver_inspectionDate = (Button) findViewById(R.id.driver_inspectionDate);
		driver_taxiType = (Button) findViewById(R.id.driver_taxiType);
		driver_add_ok=(Button)findViewById(R.id.driver_add_ok);
		driver_add_ok.setOnClickListener(object);
	
		driver_taxiType.setOnClickListener(object);
		driver_vehicleyear.setOnClickListener(object);
		driver_inspectionDate.setOnClickListener(object);
		driver_color.setOnClickListener(object);
		driver_make.setOnClickListener(object);
		driver_model.setOnClickListener(object);
	}

	public Button getVehicleYear() {
		return driver_vehicleyear;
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

	public EditText getNoPlate() {
		return driver_noPlate;
	}
}
