// Stand-in for Google Play services GooglePlayServicesUtil: the availability check always
// answers SUCCESS, since the map stand-in needs nothing installed. Not the vendor's code.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}
}
