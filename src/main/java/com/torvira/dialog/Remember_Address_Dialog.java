/*
 * Dialog that shows caller-supplied text and a "remember address" checkbox. Every change to the
 * checkbox writes "rememberme" or an empty string to shared preferences. Three activities
 * construct it. Only the Passenger_Settings_Activity constructor reads the stored value back to
 * set the checkbox. The other two leave the checkbox at its layout default and fill in the button
 * and drop-off texts.
 */
package com.torvira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.Passenger_DropOff_Location;
import com.torvira.highclassdeluxe.Passenger_Settings_Activity;
import com.torvira.highclassdeluxe.R;
import com.torvira.highclassdeluxe.passengerCurrentLocationActivity;

public class Remember_Address_Dialog extends Dialog implements CompoundButton.OnCheckedChangeListener,View.OnClickListener{
	
	/**
	 * button and strDropOff are not set here, so they are still null when get_Basic_set_up assigns
	 * the texts.
	 */
	public Remember_Address_Dialog(Passenger_Settings_Activity context,
			String recievedString) {
		super(context);
		this.context=context;
		this.recievedString=recievedString;
		get_Basic_set_up();
		// Assigned before setChecked below. setChecked fires onCheckedChanged when the state
		// changes, and that listener writes through preferences.
		preferences =context.getSharedPreferences( NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		
		// A stored value other than "" or "rememberme" leaves the checkbox as the layout set it.
		if(Utils.getPassengerRemember_Address(preferences).equals(""))
		{
			rememberme.setChecked(false);
			
		}else if(Utils.getPassengerRemember_Address(preferences).equals("rememberme"))
		{
			rememberme.setChecked(true);
			
		}
		
	}
	private Activity context;
	private  TextView enter_address,select_from_map,selectpickup,rememberAddress_button;
	private  Button cancel_remember_address;
	private CheckBox rememberme;
	/**
	 * Static, so all instances share it, and each constructor reassigns it.
	 */
	private static SharedPreferences preferences;
	private String recievedString,button,strDropOff;
	private String strPickup;

	public Remember_Address_Dialog(passengerCurrentLocationActivity context,
			String recievedString,String button,String strDropOff) {
		super(context);
		this.context=context;
		this.recievedString=recievedString;
		this.button=button;
		this.strDropOff=strDropOff;
		get_Basic_set_up();
		preferences =context.getSharedPreferences( NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		
		
		
	}

	public Remember_Address_Dialog(
			Passenger_DropOff_Location passenger_DropOff_Location,
			String recievedString, String button, String strDropOff) {
		super(passenger_DropOff_Location);
		this.context=passenger_DropOff_Location;
		this.recievedString=recievedString;
		this.button=button;
		this.strDropOff=strDropOff;
		get_Basic_set_up();
		
		preferences =context.getSharedPreferences( NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		
	}

	/**
	 * Every constructor calls this before assigning preferences, so it must not touch preferences.
	 */
	public void get_Basic_set_up()
	{
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keeps the screen on through the owning activity's window rather than the dialog's own
		// window.
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.remember_address);
		enter_address = (TextView)findViewById(R.id.enter_address);
		select_from_map = (TextView)findViewById(R.id.select_from_map);
		
		selectpickup = (TextView)findViewById(R.id.selectpickup);
		cancel_remember_address = (Button)findViewById(R.id.cancel_remember_address);
		rememberme = (CheckBox)findViewById(R.id.rememberme);
		
		
		cancel_remember_address.setOnClickListener(this);
		rememberme.setOnCheckedChangeListener(this);
		
		enter_address.setText(recievedString);
		
		
		rememberAddress_button = (TextView)findViewById(R.id.rememberAddress_button);
		
		rememberAddress_button.setText(button);
		
		selectpickup.setText(strDropOff);
		
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reads the checkbox itself rather than isChecked; both carry the same state.
		if(rememberme.isChecked())
		{
			Log.e("Check Box is On", "");
			Utils.setPassengerRemember_Address(preferences, "rememberme");
		}
		if(!rememberme.isChecked())
		{
			Log.e("Check Box is Off", "");
			Utils.setPassengerRemember_Address(preferences,"");	
		}
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.cancel_remember_address:
			dismiss();
		break;
		}
		
		
	}

}
