/*
 * Reacts to wired-headset plug broadcasts by switching the audio route. On unplug it puts the
 * audio manager in in-call mode with speakerphone on and raises the music volume; on plug-in it
 * turns speakerphone off. A static helper matches the device model against a fixed set.
 */
package com.driver.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

public class HeadSetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

		// Only ACTION_HEADSET_PLUG is handled; any other action leaves audio settings untouched.
		if (intent.getAction().equals(android.content.Intent.ACTION_HEADSET_PLUG)) {
			// A missing "state" extra yields -1, which falls to the default branch and changes
			// nothing.
			int headSetState = intent.getIntExtra("state", -1);

			switch (headSetState) {

				// headset unplugged: route audio to the speaker
				case 0 :
					// Both cases set normal mode and then in-call mode in that order, so each ends
					// in MODE_IN_CALL.
					manager.setMode(AudioManager.MODE_NORMAL);
					manager.setMode(AudioManager.MODE_IN_CALL);
					manager.setSpeakerphoneOn(true);
					// Music volume is set to the ring stream's maximum, not the music stream's
					// own; flags of 0 show no volume UI.
					manager.setStreamVolume(AudioManager.STREAM_MUSIC,
							manager.getStreamMaxVolume(AudioManager.STREAM_RING),
							0);
					Log.d("HEAD_SET_OFF..Devon", "Headset unplugged");
					break;

				// headset plugged in
				case 1 :

					manager.setMode(AudioManager.MODE_NORMAL);
					manager.setMode(AudioManager.MODE_IN_CALL);
					manager.setSpeakerphoneOn(false);
					break;

				default :
					break;
			}
		}
	}

	/**
	 * Matching ignores case and returns true for exactly six model strings.
	 */
	public static boolean isGalaxyS() {
		return (Build.MODEL.equalsIgnoreCase("GT-I9000")
				|| Build.MODEL.equalsIgnoreCase("SPH-D700")
				|| Build.MODEL.equalsIgnoreCase("SGH-I897")
				|| Build.MODEL.equalsIgnoreCase("SGH-T959")
				|| Build.MODEL.equalsIgnoreCase("SCH-I500") || Build.MODEL
					.equalsIgnoreCase("SCH-I400"));

	}

}
