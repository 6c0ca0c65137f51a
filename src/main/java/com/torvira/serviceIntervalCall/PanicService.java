/*
 * Reports the driver's position to the panic log endpoint over and over. onCreate registers a GPS
 * listener and then schedules the service itself on the handler. Each tick reads the last known
 * GPS fix, or the network fix if there is no GPS fix, posts it with the driver id, and posts
 * itself again. Position is kept in static fields that both the listener and the ticks write, and
 * onDestroy stops the loop and removes the listener.
 */
package com.torvira.serviceIntervalCall;

import android.app.ProgressDialog;
import com.norrilio.Utils.Constants;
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
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;

import org.json.JSONObject;

/**
 * Sends the last known position every 500 ms from 100 ms after creation until the service is
 * stopped.
 */
public class PanicService extends Service implements  Runnable, RestApiCallListener {
    String[] array;
    private ProgressDialog dialog;
    private String interval_call;
    private SharedPreferences preferences;
    private boolean gpsEnable = false;
    private Handler handler = new Handler();
    /**
     * Static flag that the listener moves from "" to "empty" on its first update; nothing else in
     * this class reads it.
     */
    public static String updateWebService = "";
    /**
     * Static so other classes can read the latest position; both stay 0.0 until a fix arrives, and
     * the ticks send whatever value they hold.
     */
    public static double currentLatitude, currentLongitude;
    String provider;
    public String bestProvider;
    /**
     * Set in getCurrentLocationFor_Service, which has to run before the first tick because
     * driver_current_Location uses it directly.
     */
    LocationManager locationManager;

    @Override
    public void run() {
        broadCast();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before scheduling, so locationManager is in place when the first tick fires.
        getCurrentLocationFor_Service(getApplicationContext());

        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
        handler.postDelayed(this, Long.parseLong("1") * 100);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(this);
        // The listener is removed only if a LocationManager was obtained.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {

        return null;
    }

    private void broadCast() {
        Log.e("Web service::::::::::::::", "Web service::::::::::::::");
        driver_current_Location();

        // Posts again whatever happened in the request, keeping the loop at 500 ms until
        // onDestroy.
        handler.postDelayed(this, 500);
    }



    private void driver_current_Location() {

        // Reads the cached GPS fix without asking for a new one, so the value may be old.
        Location loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

        if (loc != null) {

            currentLatitude = loc.getLatitude();
            currentLongitude = loc.getLongitude();

            Log.i("LAT&&LNG", "LAT::::" + currentLatitude + "LNG::::" + currentLongitude);

        } else {

            try {

                // If there is no network fix either, the null dereference is caught and the
                // previous coordinates are sent again.
                Location locNetwork = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                currentLatitude = locNetwork.getLatitude();
                currentLongitude = locNetwork.getLongitude();
            } catch (Exception e) {

            }
            Log.i("LAT&&LNG", "LAT::::" + currentLatitude + "LNG::::" + currentLongitude);
        }

        try {

            JSONObject JsonObject = new JSONObject();
            JsonObject.put("lat", String.valueOf(currentLatitude));
            JsonObject.put("lang", String.valueOf(currentLongitude));
            // An empty PersonaInformation list throws here, and this tick sends nothing.
            JsonObject.put("driverid", PersonaInformation.getInstance().get(0).getTaxi_driver_info_id());
            JsonObject.put("domainid", "39");
            RestApiCallPost apiCallPost = new RestApiCallPost(Constants.ADD_PANIC_LOGS, this, JsonObject, 1);
            apiCallPost.start();



        } catch (Exception ex) {

        }


    }

    @Override
    public void onResponse(String response, int pageId) {
        Utils.printLocCatValue("Tag", "Response to get the driver's updated location after 13 sec", response.toString());
    }

    @Override
    public void onError(String error) {

    }





    /**
     * Keeps the static coordinates current between ticks; each tick then overwrites them from the
     * last known location.
     */
    LocationListener locationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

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

            if(updateWebService.equals("")){
                updateWebService="empty";
            }

        }
    };

    //For services
    public void getCurrentLocationFor_Service(Context context) {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        try {

            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            // Registers for every GPS update, with minimum time and distance both 0; if
            // registration throws, for example without location permission, the exception is
            // printed and the listener stays unregistered.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
