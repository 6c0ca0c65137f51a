/*
 * Writes a string into another package's default preferences through a package context cached in
 * the static myContext, and reads a string from the caller's own default preferences, giving "0"
 * when the key is absent.
 */
package com.norrilio.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

public class Preference {


	// stores the value in the default preferences of the passenger app's package
	public static void recordWorld(String key, Context context, String driverid) {
		 try {
		
		myContext = context.createPackageContext("com.torvira.highclassdeluxe", Context.CONTEXT_IGNORE_SECURITY);
		 } catch (PackageManager.NameNotFoundException e) {
		 e.printStackTrace();
		 }
		// If createPackageContext fails before any success, the write is skipped. After one
		// success the context stays cached, so a later failure still writes through the earlier
		// context.
		if (myContext == null) {
			return;
		}
		SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(myContext);
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString(key, driverid);

		editor.commit();
	}

	

	

	public static String getRecord(String key, Context context) {
		String driverid = "0";

		SharedPreferences mPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);

		driverid = mPreferences.getString(key, "0");

		return driverid;

	}

	
	private static Context myContext;

}
