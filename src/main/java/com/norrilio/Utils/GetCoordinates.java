package com.norrilio.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Keeps the device position in the app preferences (passenger_latitude / passenger_longitude):
 * each call stores the last known gps (else network) fix and asks both providers for updates, which
 * keep the stored fix current. getLatitude/getLongitude read it back, 0.0 meaning no fix yet.
 */
public class GetCoordinates {

	private static SharedPreferences preferences;

	/**
	 * One listener for the whole app, so calling again replaces the earlier request instead of
	 * adding another one.
	 */
	private static LocationListener locationListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			storeLocation(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	/**
	 * Called by screens; the updates are delivered on the activity's main thread.
	 */
	public static void getCurrentLocation(Context context, Activity activity) {
		requestLocation(context, activity.getMainLooper());
	}

	/**
	 * Called by services, which have no activity; the updates are delivered on the main thread.
	 */
	public static void getCurrentLocationFor_Service(Context context) {
		requestLocation(context, Looper.getMainLooper());
	}

	public static double getLatitude(SharedPreferences pref) {
		return Double.parseDouble(Utils.getPassengerLatitude(pref));
	}

	public static double getLongitude(SharedPreferences pref) {
		return Double.parseDouble(Utils.getPassengerLongitude(pref));
	}

	private static void requestLocation(Context context, Looper looper) {
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		try {
			Location loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (loc == null) {
				loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			if (loc != null) {
				storeLocation(loc);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each provider separately: a missing or disabled one must not stop the other.
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			try {
				locationManager.requestLocationUpdates(provider, 0, 0, locationListener, looper);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static void storeLocation(Location location) {
		Utils.setPassengerLatitude(preferences, String.valueOf(location.getLatitude()));
		Utils.setPassengerLongitude(preferences, String.valueOf(location.getLongitude()));
	}

}
