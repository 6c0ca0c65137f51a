package com.driver.norrilio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

/**
 * Only logs media-button events; no further action is taken on them.
 */
public class RemoteControlReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("Broad Cast Receiver", "Receiver");
		if(Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
		    KeyEvent event = (KeyEvent)intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		    Log.e("Broad Cast Receiver", "Receiver");

		    // Media-button intents without a KeyEvent extra are skipped.
		    if (event == null) {
		        return;
		    }

		        if (event.getAction() == KeyEvent.ACTION_DOWN) {
		        	Log.e("Broad Cast Receiver", "Receiver");
		        }

		}
	}
}
