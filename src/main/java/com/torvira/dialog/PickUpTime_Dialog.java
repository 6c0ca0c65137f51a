/*
 * Shows a date picker and a time picker, both seeded with the current moment, and copies each
 * change the user makes into static fields. get_selected_date then formats those fields without
 * needing a dialog instance. The fields are static, so every instance shares them and they keep
 * the last choice after the dialog is dismissed. The save button's click goes to the
 * PassengerTripDetailsActivity passed in. The cancel button plays a click sound and dismisses the
 * dialog.
 */
package com.torvira.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.TimePicker;

import com.torvira.highclassdeluxe.PassengerTripDetailsActivity;
import com.torvira.highclassdeluxe.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PickUpTime_Dialog extends Dialog implements android.view.View.OnClickListener
{
	

	/**
	 * Only the cancel button is handled by this class. The save button's listener is the activity.
	 */
	private Button btnsaveWhen,btnCancelWhen;

	private DatePicker datePicker;
	
	private TimePicker timePicker;
	
	
	private boolean timeScrolled=false;
	private boolean timeChanged=false;
	/**
	 * Holds a 12-hour value. It is 0-11 when find_id takes it straight from Calendar.HOUR, and
	 * 1-12 after SelectedTime has run. get_selected_date accepts both forms through hour % 12.
	 */
	static int hour;
	static int minute;
	
	private String Tag="First When Dialog";

	/**
	 * Zero-based, as Calendar and DatePicker count months, so 0 is January.
	 */
	static int month;
	static int year;
	Calendar c = Calendar.getInstance();
	/**
	 * Stays null until find_id runs, and get_selected_date calls equals on it.
	 */
	static String amPm;
	static int day;
	int index;
	private PassengerTripDetailsActivity activity;
	/**
	 * context supplies the transparent theme; activity receives the save clicks.
	 */
	public PickUpTime_Dialog(
			Context context, PassengerTripDetailsActivity activity) {
		super(context, R.style.Theme_Transparent);
this.context=context;
this.activity=activity;
		 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			// A window feature must be requested before setContentView, or Android throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.pick_uptime_dialog);
			
			// Must follow setContentView, because every findViewById inside it needs the inflated
			// layout.
			find_id();
		
	
			
	 
	}
private Context context;
	public void find_id()
	{
		
		
		 btnsaveWhen= (Button) findViewById(R.id.btnsaveWhen);
		 btnCancelWhen= (Button) findViewById(R.id.btnCancelWhen);
		
		 
		 
		 
		 // The activity gets the save click, so the switch in onClick has a case only for cancel.
		 btnsaveWhen.setOnClickListener(activity);
		 btnCancelWhen.setOnClickListener(this);
		 
		
		datePicker=(DatePicker)findViewById(R.id.datePicker); 
		  Calendar c = Calendar.getInstance();
		
		  year = c.get(Calendar.YEAR);
		  month = c.get(Calendar.MONTH);
		  day = c.get(Calendar.DAY_OF_MONTH); 
		 
		  // init sets the starting date and attaches the change listener in a single call.
		  datePicker.init(year, month, day, new SelectedDate());

		 timePicker=(TimePicker)findViewById(R.id.timePicker); 
		 
		  // hour is kept in 12-hour form with amPm beside it; the picker takes the 24-hour value.
		  hour = c.get(Calendar.HOUR);
		  minute = c.get(Calendar.MINUTE);
		  // For example, at 15:07 hour becomes 3, minute 7 and amPm "PM", while the picker below
		  // is given 15.
		  amPm = c.get(Calendar.AM_PM) == Calendar.PM ? "PM" : "AM";

		 
		 timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
		 timePicker.setCurrentMinute(c.get(Calendar.MINUTE));

		 // Attached after the initial values are set, so seeding the picker does not run
		 // SelectedTime.
		 timePicker.setOnTimeChangedListener(new SelectedTime());
		
	
		

		 	
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.btnCancelWhen:
		{
			 // create returns null when the sound cannot be loaded, so both steps below check for
			 // null first.
			 MediaPlayer mediaPlayer = MediaPlayer.create(activity,
					    R.raw.select);
			 if (mediaPlayer != null) {
				// Release MediaPlayer when playback is complete
				  mediaPlayer
				    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				   public void onCompletion(MediaPlayer mp) {
				    mp.release();
				   }
				  });
				 }
				 // Start playing the audio
				 if (mediaPlayer != null) {
				  mediaPlayer.start();
				 } 
			// The player belongs to the activity, not to the dialog, so the sound keeps playing
			// after dismiss.
			dismiss();
		}
			
			break;
		}
		
	}
	private class SelectedDate implements OnDateChangedListener {

		 /**
		  * The values are read back from the view; they match the parameters.
		  */
		 public void onDateChanged(DatePicker view, int year, int monthOfYear,
		   int dayOfMonth) {
		  // Qualified because the parameter year hides the static field. month and day have no
		  // such clash.
		  PickUpTime_Dialog.year=view.getYear();
		  month=view.getMonth();
		  day=view.getDayOfMonth();
			Log.e("Year Selecvted", "@@@@@@@2"+PickUpTime_Dialog.year);
		 }


		}
	
	private class SelectedTime implements TimePicker.OnTimeChangedListener {

		/**
		 * Converts a 24-hour reading to 12-hour form. 0 gives 12 AM, 12 gives 12 PM and 13 gives 1
		 * PM, because 12 is cut to 0 and then shown as 12.
		 */
		public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
			hour=view.getCurrentHour();
			Log.e("hour Selecvted", "@@@@@@@"+hour);
			// Qualified because the parameter minute hides the static field.
			PickUpTime_Dialog.minute=view.getCurrentMinute();
			
			amPm="AM";
			if(hour>=12)
			{
				hour=hour-12;
				amPm="PM";
			}
            if(hour==0)hour=12;
			Log.e("a Selecvted", "@@@@@@@"+amPm);
			Log.e("hour Selecvted", "@@@@@@@"+hour);
		}

	}
	
	/**
	 * Builds the text from the static fields, for example year 2024, month 0, day 5, hour 3,
	 * minute 7 and amPm "PM" give "01-05-2024 03:07 PM".
	 */
	public static String get_selected_date()
	{
		    // The hh pattern prints 01-12, and a prints the AM or PM marker.
		    SimpleDateFormat dateFormat = new SimpleDateFormat( "MM-dd-yyyy hh:mm a");

		    
		     // Starts from now, so seconds and milliseconds come from the current time, but the
		     // pattern does not print them.
		     Calendar c = Calendar.getInstance();
		     
		     c.set(Calendar.YEAR, year);
		     c.set(Calendar.MONTH, month);
		     c.set(Calendar.DAY_OF_MONTH, day);
		     
		     
		     // Calendar.HOUR runs 0-11, so the 12 shown for noon and midnight is set as 0.
		     c.set(Calendar.HOUR, hour % 12);
		     // For example, hour 12 with "PM" sets HOUR to 0 and AM_PM to PM, which prints as
		     // 12:mm PM.
		     c.set(Calendar.AM_PM, amPm.equals("PM") ? Calendar.PM : Calendar.AM);
		     c.set(Calendar.MINUTE, minute);
		     
		      return dateFormat.format(c.getTime());
		
	}
	
	

}
