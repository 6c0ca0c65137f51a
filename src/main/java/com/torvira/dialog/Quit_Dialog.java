/*
 * Asks the passenger to confirm quitting. On quit, it posts a logout request carrying the stored
 * passenger id. When the reply parses and contains a "message" key, it restarts
 * PassengerMainActivity with clear-top and kills its own process. Replies reach the UI through a
 * Handler, and errors reach it through runOnUiThread on the owning activity. Cancel only dismisses
 * the dialog.
 */
package com.torvira.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.PassengerMainActivity;
import com.torvira.highclassdeluxe.Passenger_Waiting_for_driver_Notification;
import com.torvira.highclassdeluxe.R;

import org.json.JSONObject;

public class Quit_Dialog extends Dialog implements android.view.View.OnClickListener,RestApiCallListener{

	 private  Passenger_Waiting_for_driver_Notification object;
	 private  Button quit,cancel;
	 /**
	  * Static, so every instance shares it, and each constructor reassigns it.
	  */
	 private static SharedPreferences preferences;
	String response;

	public Quit_Dialog(Passenger_Waiting_for_driver_Notification context) {
		super(context);
		object=context;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.quit_dialog);
		GetCoordinates.getCurrentLocation(context,context);
		preferences = object.getSharedPreferences( NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		quit = (Button)findViewById(R.id.quit);
		cancel = (Button)findViewById(R.id.cancel);
		
		
		quit.setOnClickListener(this);
		cancel.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.quit:
			Logout_User();
		break;
		case R.id.cancel:
			dismiss();
		break;
		}
		
		
	}
	
	public void Logout_User()
	{
		// If building or starting the request throws, the exception is dropped and the dialog
		// stays open.
		try
		{

			JSONObject JsonObject=new JSONObject();
			
		    JsonObject.put("user_id",Utils.getPassenger_Info_ID(preferences));
		    JsonObject.put("usertype","passenger");
			
			// Page id 5 tags this request, and onResponse and the handler both match on it.
			RestApiCallPost apiCallPost=new RestApiCallPost(Constants.LOGOUT_USER,this,JsonObject,5);
			apiCallPost.start();
		
		}
		catch(Exception ex)
		{
			
		}
	}
	
		@Override
		public void onError(String error) {
			// Posted to the activity's UI thread, because the alert is a view operation.
			object.runOnUiThread(new Runnable() {
				public void run() {
					Utils.getAlertDialog(object, "No Response from server.", new Handler()).show();
				}
			});
		}

		@Override
		public void onResponse(String response, int pageId) {
			// Stored in a field for the handler to read. A second reply arriving before the
			// message is handled would overwrite it.
			this.response=response;
			switch(pageId)
			{
			
			case 5:
				
				handler.sendEmptyMessage(pageId);
				
			break;
			
				
			}
			
		}
		
		/**
		 * Created without a Looper argument, so it is bound to the looper of the thread that
		 * constructs the dialog.
		 */
		Handler handler=new Handler()
		{
			
			public void handleMessage(Message msg) 
			{
				switch (msg.what)
				{
				case 5:
					try
					{
					JSONObject object = new JSONObject(response);
					
					// Both branches do the same thing, so any parsed reply that has a "message"
					// key leads to the restart. A reply that does not parse, or has no "message"
					// key, throws, and the exception is swallowed.
					if(object.getString("message").equals("Logged out successfully"))
					{
						// Qualified because the local JSONObject named object hides the activity
						// field.
						Intent login_Activity=new Intent(Quit_Dialog.this.object,PassengerMainActivity.class);
						login_Activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Quit_Dialog.this.object.startActivity(login_Activity);
						final int pocessId=android.os.Process.myPid();
						// The process is killed right after startActivity, so the dismiss call
						// below runs only if the kill has not yet taken effect.
						android.os.Process.killProcess(pocessId);
						dismiss();
						
					}else
					{
						Intent login_Activity=new Intent(Quit_Dialog.this.object,PassengerMainActivity.class);
						login_Activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Quit_Dialog.this.object.startActivity(login_Activity);
						final int pocessId=android.os.Process.myPid();
						android.os.Process.killProcess(pocessId);
						dismiss();
						
					}
					
					}catch(Exception ex)
					{
						
					}
				}
			}
		};

}
