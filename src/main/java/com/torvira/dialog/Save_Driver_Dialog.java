/*
 * Dialog with a field for entering a driver number. Clicks on its save and cancel buttons go to
 * the Favourite_Driver activity. That activity can reach the field through a static getter,
 * without holding the dialog.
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
import com.torvira.highclassdeluxe.Favourite_Driver;
import com.torvira.highclassdeluxe.R;

public class Save_Driver_Dialog extends Dialog {
	
	private Favourite_Driver object;
	
	/**
	 * Static, so the getter returns the field of the most recently constructed dialog, or null
	 * before any exists.
	 */
	private static EditText add_driver_number;
	
	private  Button save_driver,cancel_driver;
	private  SharedPreferences preferences;
	

	public Save_Driver_Dialog(Favourite_Driver context) {
		super(context);
		object=context;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.save_fav_driver);
		GetCoordinates.getCurrentLocation(context,context);
	
		preferences = object.getSharedPreferences( NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		add_driver_number = (EditText)findViewById(R.id.add_driver_number);
		save_driver = (Button)findViewById(R.id.save_driver);
		cancel_driver = (Button)findViewById(R.id.cancel_driver);
		
		// Both listeners are the activity, so Favourite_Driver must implement View.OnClickListener
		// and tell the two buttons apart by id.
		save_driver.setOnClickListener(object);
		cancel_driver.setOnClickListener(object);
		
		// The font comes from Utils, using the activity as context.
		add_driver_number.setTypeface(Utils.getAvailableFont(object));
	}
	
	public static EditText get_add_driver_Number_Edit()
	{
		return add_driver_number;	
	}
	
}
