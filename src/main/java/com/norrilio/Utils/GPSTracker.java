package com.norrilio.Utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Gives the device's last known position, from gps or else the network provider. The fix is read
 * again on every canGetLocation(), so callers that check it on resume get the newest one.
 */
public class GPSTracker {

	private LocationManager locationManager;
	private Location location;

	public GPSTracker(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		getLocation();
	}

	private void getLocation() {
		try {
			Location loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (loc == null) {
				loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			if (loc != null) {
				location = loc;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean canGetLocation() {
		getLocation();
		return location != null;
	}

	public double getLatitude() {
		return location != null ? location.getLatitude() : 0.0;
	}

	public double getLongitude() {
		return location != null ? location.getLongitude() : 0.0;
	}

}
