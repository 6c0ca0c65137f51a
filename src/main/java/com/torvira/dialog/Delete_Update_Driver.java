/*
 * Presents update and delete choices for a favourite driver in the delette_update_driver_dialog
 * layout. The dialog holds no logic of its own: both buttons are given the Favourite_Driver
 * activity as their listener, and that activity decides what happens by matching the ids
 * update_favourite_driver and delete_favourite_driver. Window setup runs before the content is
 * set, and the view lookups run after it.
 */
package com.torvira.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.torvira.highclassdeluxe.Favourite_Driver;
import com.torvira.highclassdeluxe.R;

public class Delete_Update_Driver extends Dialog {

	private Favourite_Driver context;
	private SharedPreferences preferences;
	private Button update_favourite_driver, delete_favourite_driver;

	public Delete_Update_Driver(Favourite_Driver context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.delette_update_driver_dialog);
		
		// Requests the current location with the Favourite_Driver activity given for both
		// parameters.
		GetCoordinates.getCurrentLocation(context, context);
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);

		
		update_favourite_driver=(Button)findViewById(R.id.update_favourite_driver);
		delete_favourite_driver=(Button)findViewById(R.id.delete_favourite_driver);
		
		// Because the activity is the listener, any change to these button ids must also be made
		// in Favourite_Driver's onClick.
		update_favourite_driver.setOnClickListener(context);
		delete_favourite_driver.setOnClickListener(context);
	}

}
