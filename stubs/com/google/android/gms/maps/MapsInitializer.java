// Stand-in for Google Play services MapsInitializer: there is nothing to set up for the map
// stand-in, so initialize does nothing. Not the vendor's code.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

	public static void initialize(Context context) {
	}
}
