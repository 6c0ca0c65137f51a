/*
 * Polls the passenger notification endpoint, first one second after creation and then every 10
 * seconds, sending the stored request and passenger ids with the status given at start. Replies
 * are saved in response and passed to handler1 by message so they are handled on the service's
 * creating thread. Only when the start status is 8 and the reply has Key does it open
 * Passenger_Waiting_for_driver_Notification with the raw reply, set isHasResponse and stop;
 * onDestroy cancels the pending poll.
 */
package com.torvira.serviceIntervalCall;

import android.app.Service;
import com.norrilio.Utils.Constants;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.Passenger_Waiting_for_driver_Notification;

import org.json.JSONObject;

public class ServiceWaitingForCust extends Service implements Runnable , RestApiCallListener {

	Context mContext;
	private String strPId;
	private String strJobId;
	private SharedPreferences mSharedPreferences;
	private String response;
	private String strStatus;
	private Intent mIntent;
	public String strStatusCheck;

	/**
	 * Public static, so other classes can read it; set true just before the waiting screen opens
	 * and never reset here.
	 */
	public static boolean isHasResponse = false;

	@Override
	public void onCreate() 
	{
		super.onCreate();

		initial();

		handler.postDelayed(this, Long.parseLong("1") * 1000);
	}

	int serviceId;

	public ServiceWaitingForCust() 
	{

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		if (intent != null) 
		{
			// If the extra is absent this stays null, handler1 then throws on equalsIgnoreCase
			// inside its try, the exception is swallowed and nothing opens.
			strStatusCheck = intent.getStringExtra("");
			serviceId = startId;
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// Removing the pending runnable is what stops the 10-second cycle once the service is
		// destroyed.
		handler.removeCallbacks(this);
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) 
	{
		return null;
	}

	private Handler handler = new Handler();

	@Override
	public void run() {
		broadCast();
	}

	private void broadCast() 
	{
		Log.e("Web service", "Web service");
		checkNotification();
		// Rescheduled regardless of outcome, because checkNotification catches every exception and
		// onError does nothing, so failures never end the loop.
		handler.postDelayed(ServiceWaitingForCust.this,10000 );
	}

	private void initial() 
	{
		mSharedPreferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		strPId = Utils.getPassenger_Info_ID(mSharedPreferences);
		strJobId = Utils.getPassenger_P_Id(mSharedPreferences);
	}

	private void checkNotification() 
	{
		try 
		{
			JSONObject JsonObject = new JSONObject();
			JsonObject.put("requestID", strJobId);
			JsonObject.put("passanger_info_id",strPId);
			JsonObject.put("status", strStatusCheck);
			JsonObject.put("domainid", "39");
			JsonObject.put("devicetype", "android");

			RestApiCallPost apiCallPost = new RestApiCallPost(
					Constants.PASSENGER_NOTIFICATION, this, JsonObject, 1);
			apiCallPost.start(); 

		} 
		catch (Exception e) 
		{
		}
	}

	@Override
	public void onResponse(String response, int pageId) 
	{       
		this.response = response;
		Log.i("NOTIFICATION_CHECK", "NOTIFICATION_CHECK" + response);
		Utils.printLocCatValue("Tag","Response to get the driver's updated location after 13 sec", response.toString());
		switch (pageId) 
		{
		case 1:
			handler1.sendEmptyMessage(pageId);
			break;

		default:
			break;
		}	
	}

	@Override
	public void onError(String error) 
	{
	}


	public Handler handler1 = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			switch (msg.what)
			{

			case 1:
				try 
				{

					JSONObject mJsonObject = new JSONObject(response);
					// Any other status leaves polling running indefinitely, and a status of 8 with
					// a reply lacking Key simply waits for the next poll.
					if(strStatusCheck.equalsIgnoreCase("8"))
					{
						if(mJsonObject.has("Key"))
						{
							mIntent = new Intent(ServiceWaitingForCust.this, Passenger_Waiting_for_driver_Notification.class);
							mIntent.setFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
							mIntent.putExtra("", response);
							isHasResponse = true;
							startActivity(mIntent);
							// Stops only if serviceId is still the latest start id; a later start
							// keeps the service alive and polling.
							stopSelf(serviceId);
						}

					}

				} 
				catch (Exception e) 
				{
				}
				break;
			default:
				break;
			}
		};
	};
}
