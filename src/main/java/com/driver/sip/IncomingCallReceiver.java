package com.driver.sip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.sip.SipAudioCall;
import android.net.sip.SipProfile;
import android.util.Log;

import com.driver.norrilio.Driver_Request_JobActivity;

/**
 * Receives incoming SIP calls for the talk to base feature. Driver_Request_JobActivity registers
 * it for "android.SipDemo.INCOMING_CALL", the action of the PendingIntent its SIP profile is
 * opened with. The call is answered on the speaker and handed to the activity.
 */
public class IncomingCallReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		SipAudioCall incomingCall = null;
		try
		{
			SipAudioCall.Listener listener = new SipAudioCall.Listener()
			{
				@Override
				public void onRinging(SipAudioCall call, SipProfile caller)
				{
					try
					{
						call.answerCall(30);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			};

			Driver_Request_JobActivity act = (Driver_Request_JobActivity) context;

			incomingCall = act.manager.takeAudioCall(intent, listener);
			incomingCall.answerCall(30);
			incomingCall.startAudio();
			incomingCall.setSpeakerMode(true);
			if (incomingCall.isMuted())
			{
				incomingCall.toggleMute();
			}

			act.call = incomingCall;

			act.updateStatus1(incomingCall);
		}
		catch (Exception e)
		{
			Log.i("IncomingCallReceiver", "Error taking the incoming call.", e);
			if (incomingCall != null)
			{
				incomingCall.close();
			}
		}
	}

}
