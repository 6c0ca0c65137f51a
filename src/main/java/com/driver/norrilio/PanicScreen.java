package com.driver.norrilio;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.norrilio.Utils.HomeKeyLocker;
import com.torvira.highclassdeluxe.R;
import com.torvira.serviceIntervalCall.PanicService;

/**
 * Full-screen panic view that starts PanicService and tries to keep the user on this screen until
 * it is left some other way.
 */
public class PanicScreen extends Activity{

	
	HomeKeyLocker mHomeKeyLocker;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.screen_panic);
		initial();
		start_service();
		mHomeKeyLocker.lock(this);
	}
	
	private void initial() {
		mHomeKeyLocker = new HomeKeyLocker();
	}

	/**
	 * If the service is already running, it is stopped and started again, so each screen opening
	 * begins a new run of it.
	 */
	public void start_service(){

		Intent intent = new Intent(PanicScreen.this, PanicService.class);
		if (!isMyServiceRunning()) {
			startService(intent);
		}else{
			stopService(intent);
			startService(intent);
		}
	}
	
	private boolean isMyServiceRunning() {
	    ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        // Matched by class name as a string, so renaming or moving PanicService breaks this
	        // check.
	        if ("com.torvira.serviceIntervalCall.PanicService".equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}
	
	/**
	 * Leaving this screen always stops the service it started and lifts the home-key lock.
	 */
	protected void onDestroy() {
		super.onDestroy();
		mHomeKeyLocker.unlock();
	
		Intent service2 = new Intent(getApplicationContext(), PanicService.class);
		stopService(service2);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Toast.makeText(getApplicationContext(), "ACTIVITY_ON_PAUSE", Toast.LENGTH_SHORT).show();	
	}
	

	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(!hasFocus) {
	        Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	        sendBroadcast(closeDialog);
	        Intent mIntent = new Intent(PanicScreen.this,PanicScreen.class);
			startActivity(mIntent);	
			Toast.makeText(getApplicationContext(), "POWER_Button", Toast.LENGTH_SHORT).show();
	    }
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if(
	            (keyCode != KeyEvent.KEYCODE_BACK)     &&
	            (keyCode != KeyEvent.KEYCODE_MENU)  )
	     {
		 if (keyCode == KeyEvent.KEYCODE_HOME) {
			 Intent mIntent = new Intent(PanicScreen.this,LoginActivity.class);
			 startActivity(mIntent);
	        
		 }
		 if (keyCode == KeyEvent.KEYCODE_POWER) {
			 Intent mIntent = new Intent(PanicScreen.this,LoginActivity.class);
			 startActivity(mIntent);
		 }
	    }
	    // Returns false for every key, so all keys, BACK and MENU included, still reach the
	    // default handling.
	    return false;
	}
	
	public boolean dispatchKeyEvent(KeyEvent event)
	 {
	  boolean consumed = false;
	  int keycode = event.getKeyCode();
	  // POWER is consumed here and opens LoginActivity; every other key goes through the normal
	  // dispatch.
	  if (keycode == KeyEvent.KEYCODE_POWER) {
		  Intent mIntent = new Intent(PanicScreen.this,LoginActivity.class);
		 startActivity(mIntent);
	   consumed = true;

	  }
	  else
	  consumed = super.dispatchKeyEvent(event);
	  return consumed;
	 }
	
	
	
}
