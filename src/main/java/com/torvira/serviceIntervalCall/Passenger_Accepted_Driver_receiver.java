/*
 * Turns an incoming broadcast into a status-bar notification titled with its driver_name extra,
 * whose tap opens Passenger_AcceptedDriver carrying the received extras. A static counter supplies
 * both the notification id and the PendingIntent request code, so successive broadcasts produce
 * separate notifications.
 */
package com.torvira.serviceIntervalCall;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.torvira.highclassdeluxe.Passenger_AcceptedDriver;
import com.valrevio.wheel.R;

public class Passenger_Accepted_Driver_receiver extends BroadcastReceiver{

	private static int NOTIFICATION_ID = 1;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("Passenger_Accepted_Driver_receiver","Passenger_Accepted_Driver_receiver Notification");
		 NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		 NotificationManager manger = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		 // Removes any notification still showing under the current counter value before a new one
		 // is built.
		 mNotificationManager.cancel(NOTIFICATION_ID);
		 Notification notification = new Notification(R.drawable.ic_launcher, "My Taxi",System.currentTimeMillis());
		 Bundle extras = intent.getExtras();	 
		 String driver_name = extras.getString("driver_name");
		 Intent intentSent = new Intent(context, Passenger_AcceptedDriver.class);
		 intentSent.putExtra("", extras);	 
		 // Because the request code changes per notification and flags are 0, each tap target is a
		 // distinct PendingIntent rather than a reused one holding earlier extras.
		 PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID,intentSent,0 );	 
		 notification.setLatestEventInfo(context, driver_name, "Driver Accepted Request", contentIntent); 
		 notification.defaults |= Notification.DEFAULT_SOUND; 
		 notification.defaults |= Notification.DEFAULT_VIBRATE; 
		 notification.flags |= Notification.FLAG_AUTO_CANCEL; 
		 // Posts with the current id, then advances the counter, so broadcasts get ids 1, 2, 3 and
		 // so on until the process restarts and the static resets to 1.
		 manger.notify(NOTIFICATION_ID++, notification); 
	}

}
