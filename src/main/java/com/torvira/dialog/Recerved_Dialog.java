/*
 * Activity shown as a dialog that displays a reserved trip: pickup and drop addresses, pickup time
 * and pickup window. The data comes from a JSON string under "message" in a bundle extra of the
 * launching intent. onCreate binds the views, and onResume fills them each time the screen comes
 * back. The cancel button plays a click sound and finishes the activity.
 */
package com.torvira.dialog;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

import org.json.JSONObject;

public class Recerved_Dialog extends Activity implements View.OnClickListener{
    private  TextView reserved_pickup,reserved_dropoff,reserved_noofpassenger,txtDate,pick_up_between;
    private String TAG=this.getClass().getSimpleName();
    private Button btnCancelReserved;
    private Bundle extra;
	@Override
    protected void onCreate(Bundle savedInstanceState)
	
    {
	
    super.onCreate(savedInstanceState);

	
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	 // Records this screen's name as a breadcrumb in Splunk Mint crash reports.
	 Mint.leaveBreadcrumb(this.getClass().getSimpleName());
    setContentView(R.layout.reserved_dialog);
 
  
    // Is null when the intent has no such bundle. onResume then throws inside its try, and the
    // views stay blank.
    extra=getIntent().getBundleExtra("");
   
  
    reserved_pickup = (TextView)findViewById(R.id.reserved_pickup);
    reserved_dropoff = (TextView)findViewById(R.id.reserved_dropoff);
    reserved_noofpassenger = (TextView)findViewById(R.id.reserved_noofpassenger);
    pick_up_between = (TextView)findViewById(R.id.pick_up_between);
    btnCancelReserved = (Button)findViewById(R.id.btnCancelReserved);
	btnCancelReserved.setOnClickListener(this);
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		// Looked up and reset on every resume, not once in onCreate.
		txtDate=(TextView)findViewById(R.id.txtDate);
        txtDate.setText("Pick Up Date & Time:");
		try
		{
		
			// String.valueOf turns a stored String or JSONObject into text. A missing "message"
			// becomes "null", which fails to parse and is caught below.
			JSONObject obj1=new JSONObject(String.valueOf(extra.get("message")));
			Log.e("Objcet", "@@@@@@@2"+obj1);
		// getString throws on any missing key. All setText calls come after the five reads, so one
		// absent key leaves every field blank.
		String pickupaddress=	obj1.getString("pickupaddress");
		
		String	DropAddress=obj1.getString("DropAddress");
		String	pickuptime=obj1.getString("pickuptime");
		// Read only for the log line below.
		String	pID=obj1.getString("pid");
		String	pickupbetween=obj1.getString("pickupbetween");
		
		
		Log.e("Pick Up Address", "Pick Up Address = "+pickupaddress);
		Log.e("Drop Off Address", "Drop Off Address"+DropAddress);
		Log.e("pickuptime", "pickuptime"+pickuptime);
		Log.e("pID", "pID"+pID);	
		Log.e("pickupbetween", "pickupbetween"+pickupbetween);	
		
		
		
		reserved_pickup.setText(pickupaddress);
	    reserved_dropoff.setText(DropAddress);
	    reserved_noofpassenger.setText(pickuptime);
	    pick_up_between.setText(pickupbetween);
	    
		
		}catch(Exception ex)
		{
			
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.btnCancelReserved:
		{
		
			 // Uses the application context, so playback is not tied to this activity and
			 // continues after finish.
			 MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(),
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
		finish();
		}
			break;
		}
	}

}
