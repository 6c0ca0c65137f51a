// Stand-in for Google Play services Projection: with nothing drawn there is no real screen
// mapping, so every screen point maps to the camera target (the app only asks for the centre).
// Not the vendor's code.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {

	private final LatLng target;

	Projection(LatLng target) {
		this.target = target;
	}

	public LatLng fromScreenLocation(Point point) {
		return target;
	}
}
