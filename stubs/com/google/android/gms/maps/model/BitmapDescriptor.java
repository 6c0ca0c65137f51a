// Stand-in for Google Play services BitmapDescriptor: a marker icon. Nothing is drawn, so it holds
// no pixels (callers may recycle their bitmap right after handing it over). Not the vendor's code.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	BitmapDescriptor() {
	}
}
