package com.norrilio.route;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.model.LatLng;

/**
 * One route as a Parser returns it: the points of its polyline in order, and the distance and
 * duration texts to show with it.
 */
public class Route {

	private final List<LatLng> points = new ArrayList<LatLng>();
	private String distanceText;
	private String durationText;

	public List<LatLng> getPoints() {
		return points;
	}

	public void addPoints(List<LatLng> points) {
		this.points.addAll(points);
	}

	public String getDistanceText() {
		return distanceText;
	}

	public void setDistanceText(String distanceText) {
		this.distanceText = distanceText;
	}

	public String getDurationText() {
		return durationText;
	}

	public void setDurationText(String durationText) {
		this.durationText = durationText;
	}
}
