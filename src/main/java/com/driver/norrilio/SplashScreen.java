package com.driver.norrilio;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;

import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

/**
 * Launcher screen: shows the splash image for two seconds, then opens MainActivity. It also keeps
 * the installed version name, which ConferenceReceiver compares on an "updateapp" push.
 */
public class SplashScreen extends Activity {

	/**
	 * The package's versionName, for example "4.53"; read with Double.parseDouble.
	 */
	public static String app_version_number;
	private static final long SPLASH_TIME = 2000;
	private Handler handler = new Handler();

	private Runnable openMain = new Runnable() {
		public void run() {
			startActivity(new Intent(getApplicationContext(), MainActivity.class));
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.splash);
		try {
			app_version_number = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		handler.postDelayed(openMain, SPLASH_TIME);
	}

	/**
	 * Leaving the splash early (Back) must not open MainActivity afterwards.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(openMain);
	}
}
