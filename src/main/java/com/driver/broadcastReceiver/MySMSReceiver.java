/*
 * Handles incoming SMS broadcasts by decoding each PDU into a message and looking for the
 * verification marker in its body. A matching body is saved to shared preferences. Then either the
 * already visible verification screen is signalled with an "HI_SMS" broadcast, or that screen is
 * launched in a new task. onReceive loads the SmsManager and preferences before calling readSMS,
 * which writes through mSharedPreferences.
 */
package com.driver.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;

import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.dialog.SmsVerification;

public class MySMSReceiver extends BroadcastReceiver {

	SmsManager sms;

	private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

	Context mContext;

	public SharedPreferences mSharedPreferences;

	public String strCurrentLatitude, strCurrentLongitude,
			strEmailId, strMobile_Number, strPassengerName, strPassengerLname,
			strPassword, strDeviceType, strMobileNumber, strEmiNumber,
			strSimNo, strFavDriver, strDomainName, strDomainID, strReqId,
			strCity, strState, strAddress, strProfileImage, strImgName;

	@Override
	public void onReceive(Context context, Intent intent) {
		sms = SmsManager.getDefault();
		
		// Preferences must be loaded before readSMS runs because Utils.setSMSCode writes through
		// this field; mode 0 is private.
		mSharedPreferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		
		readSMS(context, intent);
	}
	
	private void readSMS(Context mContext, Intent intent) {
		
		Bundle bundle = intent.getExtras();        
        try
        {
            if (bundle != null)
            {
                // "pdus" holds one raw PDU byte array per message part, so a multi-part SMS is
                // decoded and checked part by part.
                Object[] pdusObj = (Object[]) bundle.get("pdus");
                for (int i = 0; i < pdusObj.length; i++)
                {
                    SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                    String phoneNumber = currentMessage.getDisplayOriginatingAddress();
 
                    String senderNum = phoneNumber;
                    String message = currentMessage.getDisplayMessageBody();
                    
                    // Each part is tested on its own, and the whole body of a matching part is
                    // stored, not just the code.
                    if (message.contains("AcmeRides code:")) {
                        Utils.setSMSCode(mSharedPreferences,message);
                    }
 
                    Log.i("SmsReceiver", "senderNum: "+ senderNum);
 
                    // verification SMS: notify the open verification screen or open it
                    String strMTR = "AcmeRides code:";
                    if(message.contains(strMTR)){
                		
                 		// The "HI_SMS" broadcast carries no extras; the code itself was saved to
                 		// preferences just above.
                 		if (Utils.isTopActivity(mContext, SmsVerification.class)) {

                			Intent mIntent = new Intent();
							mIntent.setAction("HI_SMS");
							mContext.sendBroadcast(mIntent);
						} else {

							Intent mIntent = new Intent(mContext,
									SmsVerification.class);

							// A receiver's context is not an activity, so starting one from it
							// requires FLAG_ACTIVITY_NEW_TASK.
							mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mContext.startActivity(mIntent);

						}
                 	}
 
                }
            }
 
        }
        catch (Exception e)
        {
        	// Any failure, such as a missing "pdus" extra or a bad PDU, is only logged, and the
        	// remaining parts are not processed.
        	Log.e("SmsReceiver", "Exception smsReceiver" +e);
        }
	}
	
}
