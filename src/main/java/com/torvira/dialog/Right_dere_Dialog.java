/*
 * Lets the passenger say how soon they will be at the pickup point, from "Right Now" up to 20
 * minutes. Each button dismisses the dialog, posts the job id, the chosen label and the driver id
 * to the passenger-right-there endpoint, then opens a Quit_Dialog on the same activity. The
 * request is not awaited. The reply is parsed and discarded, and errors produce no feedback.
 */
package com.torvira.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.torvira.highclassdeluxe.Passenger_Waiting_for_driver_Notification;
import com.torvira.highclassdeluxe.R;

import org.json.JSONObject;

public class Right_dere_Dialog extends Dialog implements android.view.View.OnClickListener,RestApiCallListener{
	
	 private  Passenger_Waiting_for_driver_Notification object;
	 private  Button min_2,min_5,rightNow,min_10,min_15,min_20;
	 private String jobid,taxi_driver_info_id;
	 private SharedPreferences preferences;
	 private Quit_Dialog quit_dialog;
	 private String response;
	/**
	 * jobId and taxiriverinfoId are sent unchanged with every request.
	 */
	public Right_dere_Dialog(Passenger_Waiting_for_driver_Notification context,
			String jobId,String  taxiriverinfoId) {
		super(context);
		object=context;
		this.jobid=jobId;
		this.taxi_driver_info_id=taxiriverinfoId;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.right_there_dialog);
		GetCoordinates.getCurrentLocation(context,context);
		
	
		preferences = object.getSharedPreferences( NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		rightNow = (Button)findViewById(R.id.rightNow);
		min_2 = (Button)findViewById(R.id.min_2);
		min_5 = (Button)findViewById(R.id.min_5);
		min_10 = (Button)findViewById(R.id.min_10);
		min_15 = (Button)findViewById(R.id.min_15);
		min_20 = (Button)findViewById(R.id.min_20);
		
		rightNow.setOnClickListener(this);
		min_2.setOnClickListener(this);
		min_5.setOnClickListener(this);
		min_10.setOnClickListener(this);
		min_15.setOnClickListener(this);
		min_20.setOnClickListener(this);
		
	}
	

	static int hourSelected=1;
	static int minuteSelected=1;
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		// Every case runs the same three steps: dismiss, send the request, then show Quit_Dialog
		// at once, without waiting for the server.
		case R.id.rightNow:
			dismiss();
			// The label is sent as text, for example "5 Minutes", not as a number of minutes.
			right_there_web_service("Right Now");
			quit_dialog= new Quit_Dialog(object);
			quit_dialog.show();
		break;
		case R.id.min_2:
			dismiss();
			right_there_web_service("2 Minutes");
			quit_dialog= new Quit_Dialog(object);
			quit_dialog.show();
		break;
		case R.id.min_5:
			dismiss();
			right_there_web_service("5 Minutes");
			quit_dialog= new Quit_Dialog(object);
			quit_dialog.show();
		break;
		case R.id.min_10:
			dismiss();
			right_there_web_service("10 Minutes");
			quit_dialog= new Quit_Dialog(object);
			quit_dialog.show();
		break;
		case R.id.min_15:
			dismiss();
			right_there_web_service("15 Minutes");
			quit_dialog= new Quit_Dialog(object);
			quit_dialog.show();
		break;
		case R.id.min_20:
			dismiss();
			right_there_web_service("20 Minutes");
			quit_dialog= new Quit_Dialog(object);
			quit_dialog.show();
		break;
		}
		
		
	}
	
	public void right_there_web_service(String minutes)
	{
		try
		{
		
			JSONObject JsonObject=new JSONObject();
			
		    JsonObject.put("jobid",jobid);
		    JsonObject.put("time", minutes);
		    JsonObject.put("driverid", taxi_driver_info_id);
		    // Page id 1 tags this request, and onResponse and the handler both match on it.
		    RestApiCallPost apiCallPost=new RestApiCallPost(Constants.PASSENGER_RIGHT_THERE,this,JsonObject,1);
			apiCallPost.start();
		}catch(Exception ex)
		{
			
		}
	}

	/**
	 * Empty, so a failed request gives no feedback; Quit_Dialog is already on screen by then.
	 */
	@Override
	public void onError(String error) {
		
	}

	@Override
	public void onResponse(String response, int pageId) {
		
		// Stored in a field for the handler to read on its own thread.
		this.response=response;
		switch(pageId)
		{
		case 1:
			Log.e("Passenger Right There", "Passenger Right there"+response);
			handler.sendEmptyMessage(pageId);
		break;
		}
	}
	/**
	 * Bound to the looper of the thread that constructs the dialog, since no Looper is passed.
	 */
	Handler handler=new Handler()
	{
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
			case 1:
				try
				{
				
					// The parsed object is not used, and a body that fails to parse is swallowed.
					JSONObject object = new JSONObject(response);
					
				}catch(Exception ex)
				{
					
				}
			break;
			}
			
				
		
		};
		
	};
	
	

}
