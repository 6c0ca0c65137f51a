/*
 * Shows a one-field form filled in with a favourite driver's number. Its update and cancel buttons
 * report to the Favourite_Driver screen that opened it, which reads the entered value through the
 * static get_update_edit.
 */
package com.torvira.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.torvira.highclassdeluxe.Favourite_Driver;
import com.torvira.highclassdeluxe.R;
import com.torvira.modal.Favourite_Drivers_modal;

public class Update_Driver_Dialog extends Dialog {
	private Button update_driver, update_cancel_driver;
	/**
	 * Static, so each new dialog replaces the field that get_update_edit returns.
	 */
	private static EditText update_driver_edit;
	private Favourite_Driver context;
	private Favourite_Drivers_modal objcet;
	private static SharedPreferences preferences;

	

	public Update_Driver_Dialog(Favourite_Driver context,
			Favourite_Drivers_modal objcet) {
		super(context);
		this.context = context;
		this.objcet = objcet;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.update_driver_dialog);
		update_driver_edit = (EditText) findViewById(R.id.update_driver_edit);
		update_driver = (Button) findViewById(R.id.update_driver);
		update_cancel_driver = (Button) findViewById(R.id.update_cancel_driver);
		
		// The owning screen handles both clicks.
		update_driver.setOnClickListener(context);
		update_cancel_driver.setOnClickListener(context);
		update_driver_edit.setText(objcet.getDriver_number());
		
	}

	/**
	 * Returns null until a dialog has been built.
	 */
	public static EditText get_update_edit() {
		return update_driver_edit;
	}

	

}
