/*
 * Tracks the device position and reports it to a driver-location endpoint every 50 seconds.
 * onCreate registers a GPS listener that keeps the static currentLatitude and currentLongitude up
 * to date, then schedules the first run 100 ms later. Each run falls back to the last known GPS or
 * network fix when no usable latitude is held yet, posts the coordinates with the driver id, and
 * reschedules itself. Replies are only logged. onDestroy removes both the scheduled run and the
 * location listener.
 */
package com.torvira.serviceIntervalCall;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;

import org.json.JSONObject;

public class Driver_current_location_service extends Service implements Runnable, RestApiCallListener {


    private SharedPreferences preferences;

    private ProgressDialog dialog;

    private String interval_call;
    private Handler handler = new Handler();

    String[] array;
    private boolean gpsEnable = false;


    LocationManager locationManager;

    /**
     * Static, so other code can read the latest coordinates; 0 means no fix has been received yet.
     */
    public static double currentLatitude = 0;
    public static double currentLongitude = 0;
    String provider;
    public String bestProvider;

    /**
     * Changes from "" to "empty" on the first location update and is never reset here, so other
     * code can tell that at least one fix arrived.
     */
    public static String updateWebService = "";


    @Override
    public void run() {
        broadCast();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        getCurrentLocationFor_Service(getApplicationContext());

        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);

        // The first report runs after 1 × 100 = 100 ms.
        handler.postDelayed(this, Long.parseLong("1") * 100);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(this);
        // locationManager is null when getSystemService threw before it was assigned.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // We don't provide binding, so return null
        return null;
    }


    private void broadCast() {

        Log.e("Web service", "Web service");
        this.driver_current_Location();
        // Runs every 50 seconds; onDestroy removes this callback.
        handler.postDelayed(this,50000);
    }


    private void driver_current_Location() {

        // Any latitude at or below zero, including the initial 0, triggers this fallback. A null
        // network fix throws inside the try and leaves the coordinates as they were, so 0,0 may be
        // sent.
        if (currentLatitude <= 0) {
            Location loc = locationManager.getLastKnownLocation("gps");
            if (loc != null) {
                currentLatitude = loc.getLatitude();
                currentLongitude = loc.getLongitude();
            } else {
                try {
                    Location locNetwork = locationManager.getLastKnownLocation("network");
                    currentLatitude = locNetwork.getLatitude();
                    currentLongitude = locNetwork.getLongitude();
                } catch (Exception e) {
                }
            }
        }

        // Coordinates are sent as strings. Any exception while building the body, such as reading
        // the driver id from the first PersonaInformation entry, skips this round's post, but
        // broadCast still schedules the next one.
        try {

            JSONObject JsonObject = new JSONObject();

            JsonObject.put("current_latitude", String.valueOf(currentLatitude));
            JsonObject.put("current_longitude", String.valueOf(currentLongitude));
            JsonObject.put("driverid", PersonaInformation.getInstance().get(0).getTaxi_driver_info_id());
            JsonObject.put("domainid", "39");

            RestApiCallPost apiCallPost = new RestApiCallPost(Constants.DRIVER_LOCATION, Driver_current_location_service.this, JsonObject, 1);
            apiCallPost.start();

        } catch (Exception e) {
        }


    }


    @Override
    public void onResponse(String response, int pageId) {
        Utils.printLocCatValue("Tag", "Response to get the driver's updated location after 13 sec", response.toString());
    }

    @Override
    public void onError(String error) {

    }


    public void getCurrentLocationFor_Service(Context mContext) {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        try {
            locationManager = (LocationManager) mContext
                    .getSystemService(Context.LOCATION_SERVICE);
            // Minimum time 0 and minimum distance 0 ask for every GPS update. A failure here, such
            // as a SecurityException when location permission is missing, is only printed and
            // leaves no listener registered.
            locationManager.requestLocationUpdates("gps", 0, 0, locationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    LocationListener locationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();

            if (updateWebService.equals(""))
                updateWebService = "empty";

        }
    };


}
