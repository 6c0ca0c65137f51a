/*
 * Makes a single request to the passenger interval-call endpoint after a delay worked out from the
 * passenger interval setting. onCreate schedules the service itself on the handler, and run does
 * not post again, so each creation of the service sends at most one request. RestApiCallPost runs
 * the call and reports back through onResponse or onError. A reply that names a driver makes
 * send_Notification open the accepted-driver screen with the driver's details, and the service
 * then stops.
 */
package com.torvira.serviceIntervalCall;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.Passenger_AcceptedDriver;

import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

public class IntervalCallService extends Service implements Runnable, RestApiCallListener {
    String[] array;
    private ProgressDialog dialog;
    private String interval_call;
    private SharedPreferences preferences;

    /**
     * Used only to delay the one request scheduled in onCreate.
     */
    private Handler handler = new Handler();

    @Override
    public void run() {
        broadCast();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Tag***************", "Service Servicee");
        GetCoordinates.getCurrentLocationFor_Service(getApplicationContext());

        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
        Log.e("Tag***************", "Service Servicee");
        // With no interval setting nothing is scheduled, so the service sits idle.
        if (Utils.getPassenger_Interval_Call()!= null) {
            interval_call = Utils.getPassenger_Interval_Call();
            // "minutes.seconds" form
            if (interval_call.contains(".")) {
                Log.e("Tag", "intervalTime&&&&&&&&&" + interval_call);
                // The part after the dot counts whole seconds: "2.30" gives 2 * 60000 + 1000 * 30
                // = 150000 ms, so "2.5" means 2 min 5 s.
                StringTokenizer tokens = new StringTokenizer(interval_call, ".");
                String mints = tokens.nextToken();
                String sec = tokens.nextToken();
                int min_int = Integer.parseInt(mints);
                int sec_int = Integer.parseInt(sec);
                int min_to_sec = min_int * 60000;
                int i = min_to_sec + 1000 * sec_int;
                handler.postDelayed(this, i);

            }else{
                // A value without a dot is read as whole minutes: "3" gives 3 * 60000 = 180000 ms.
                int intervalTime = (int) Math.round(Double.parseDouble(interval_call));
                Log.e("Tag", "intervalTime&&&&&&&&&" + intervalTime);
                handler.postDelayed(this, intervalTime * 60000);
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent arg0) {

        return null;
    }

    private void broadCast() {
        interval_Call();
    }

    /**
     * Domain id and device type are fixed, and page id 1 tags the call; any exception drops the
     * request without a retry.
     */
    private void interval_Call() {


        try {


            JSONObject JsonObject = new JSONObject();
            JsonObject.put("pid", Utils.getPassenger_P_Id(preferences));
            JsonObject.put("pcurrent_latitude", GetCoordinates.getLatitude(preferences));
            JsonObject.put("pcurrent_longitude", GetCoordinates.getLongitude(preferences));
            JsonObject.put("domainid", "39");
            JsonObject.put("devicetype", "android");
            RestApiCallPost apiCallPost = new RestApiCallPost(Constants.PASSENGER_INTERVAL_CALL, this, JsonObject, 1);
            apiCallPost.start();
        } catch (Exception ex) {

        }
    }


    @Override
    public void onResponse(String response, int pageId) {
        Utils.printLocCatValue("Tag","Response of Passenger Interval Call",response.toString());
        try {

            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("Data")) {
                JSONObject jData = jsonObject.getJSONObject("Data");
                if (!jData.getString("driver_name").equals("null")) {
                    send_Notification(jData);
                    // Once the driver screen is started the service stops and drops any pending
                    // run.
                    stopSelf();
                    handler.removeCallbacks(this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {

    }

    /**
     * Fields are copied in order; the first missing key throws, later fields are skipped, and the
     * activity still opens with those already copied.
     */
    public void send_Notification(JSONObject jData) {
        Bundle bundle = new Bundle();
        try {
            bundle.putString("taxi_driver_info_id", jData.getString("taxi_driver_info_id"));
            bundle.putString("driver_name", jData.getString("driver_name"));
            bundle.putString("domainid", jData.getString("domainid"));
            bundle.putString("current_longitude", jData.getString("current_longitude"));
            bundle.putString("current_latitude", jData.getString("current_latitude"));
            bundle.putString("current_latitude", jData.getString("current_latitude"));
            bundle.putString("profile_image", jData.getString("profile_image"));
            bundle.putString("duration", jData.getString("duration"));
            bundle.putString("distance", jData.getString("distance"));
            bundle.putString("total_rating", jData.getString("total_rating"));
            bundle.putString("rating_count", jData.getString("rating_count"));
            bundle.putString("driver_number", jData.getString("driver_number"));
        } catch (Exception e) {
        }
        Intent intentSent = new Intent(getApplicationContext(), Passenger_AcceptedDriver.class);
        // The bundle sits under the empty-string extra key, which is the key the receiving
        // activity must read.
        intentSent.putExtra("", bundle);
        intentSent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        getApplication().startActivity(intentSent);
    }
}
