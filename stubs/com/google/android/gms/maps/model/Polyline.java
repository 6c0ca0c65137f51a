// Stand-in for Google Play services Polyline: a line the GoogleMap stand-in keeps, with its
// points. Not the vendor's code.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

	private final List<LatLng> points;

	/** Made by the GoogleMap stand-in's addPolyline. */
	public Polyline(List<LatLng> points) {
		this.points = new ArrayList<LatLng>(points);
	}

	public List<LatLng> getPoints() {
		return points;
	}
}
