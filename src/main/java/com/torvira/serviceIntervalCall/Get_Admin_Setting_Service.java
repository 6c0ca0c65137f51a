/*
 * Fetches admin settings once per start intent and saves the returned request type to shared
 * preferences. onHandleIntent loads the preferences and posts run one second later on handler; run
 * calls getAdminSettings, which sends a request only when the network is up and a driver domain is
 * stored. The reply goes from onResponse into the response field and then to handler, which reads
 * time, distance and requesttype from the "Data" object. No repeat is scheduled, so each intent
 * yields at most one request.
 */
package com.torvira.serviceIntervalCall;

import android.app.IntentService;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;

import org.json.JSONObject;

public class  Get_Admin_Setting_Service extends IntentService implements Runnable, RestApiCallListener {


    private SharedPreferences preferences;
    private ProgressDialog dialog;

    private String interval_call;




    String[] array;


    public Get_Admin_Setting_Service() {
        super("Get_Admin_Setting_Service");

    }

    @Override
    public void run() {
        broadCast();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // We don't provide binding, so return null
        return null;
    }


    private void broadCast() {

        Utils.printLocCatValue("Setting Service", "Service", "Service");

        getAdminSettings();
    }


    public void getAdminSettings() {

        // Without a network, or with an empty stored driver domain, nothing is sent and nothing is
        // saved. The domainid in the body is the fixed literal, not the stored value.
        if (Utils.isNetWorking(getApplicationContext())) {
            try {

                JSONObject JsonObject = new JSONObject();

                if (!Utils.getDriver_Domain(preferences).equals("")) {
                    JsonObject.put("domainid", "39");
                    RestApiCallPost apiCallPost = new RestApiCallPost(Constants.SETTING_SERVICE, Get_Admin_Setting_Service.this, JsonObject, 1);
                    apiCallPost.start();

                }
            } catch (Exception e) {
            }
        }

    }

    String response;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        Utils.printLocCatValue("Reponse", "Inside HandlerDriver_Request_Fare", response);
                        JSONObject jobjectData = new JSONObject(response);
                        JSONObject jData = jobjectData.getJSONObject("Data");


                        // Each cast needs a string value: a missing key or another JSON type
                        // throws, and the empty catch skips the remaining reads and the save.
                        String time = (String) jData.get("time");

                        Log.e("Time","time"+time);


                        String distance = (String) jData.get("distance");

                        Log.e("TAG", "distance" + distance);

                        String requesttype = (String) jData.get("requesttype");
                        Log.e("TAG", "Request" + requesttype);

                        // Only the request type is stored; time and distance are just logged.
                        Utils.setAdminRequestType(preferences, requesttype);

                        Log.e("TAG", "Utils.getAdminRequestType(preferences)" + Utils.getAdminRequestType(preferences));

                    } catch (Exception e) {
                    }

                    break;
            }
        }
    };

    @Override
    public void onResponse(String response, int pageId) {
        this.response = response;

        Utils.printLocCatValue("Admin Setting","Driver_Request_Fare", response);
        handler.sendEmptyMessage(pageId);
    }

    @Override
    public void onError(String error) {
        // Any request error shows this alert and leaves the stored request type unchanged.
        Utils.getAlertDialog(this, "Please Set The admin Setiing.", new Handler()).show();

    }



    @Override
    protected void onHandleIntent(Intent intent) {
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
        // preferences is assigned before the post because getAdminSettings and handler both read
        // it; the run fires after 1 × 1000 = 1000 ms.
        handler.postDelayed(this, Long.parseLong("1") * 1000);

    }


}
