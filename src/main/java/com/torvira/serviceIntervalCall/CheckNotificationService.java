/*
 * Polls a notification endpoint and, when the reply calls for it, opens
 * Notification_Passenger_Admin and stops itself. onCreate reads the passenger ids from shared
 * preferences and schedules run one second later; each run posts a request and reschedules itself
 * ten seconds later. The status sent comes from the start intent through onStartCommand. Replies
 * arrive in onResponse, which stores the text in response and passes control to handler1, which
 * parses it and decides whether to launch the activity. onDestroy removes the pending run, which
 * ends the polling loop.
 */
package com.torvira.serviceIntervalCall;

import android.app.Service;
import com.norrilio.Utils.Constants;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.Notification_Passenger_Admin;

import org.json.JSONObject;

public class CheckNotificationService extends Service implements Runnable, RestApiCallListener {

    Context mContext;
    private SharedPreferences mSharedPreferences;
    int serviceId;
    private String strPId, response, strJobId, strStatus;
    private Intent mIntent;
    /**
     * Static, so other code can tell whether a notification reply has already launched the
     * activity; it is set here but never reset.
     */
    public  static boolean isHasResponse = false;
    private Handler handler = new Handler();
    public String strStatusCheck;

    /**
     * Created with the no-argument constructor, so messages run on the thread that built the
     * service; onResponse goes through it so the activity launch happens there.
     */
    public Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {

                        JSONObject mJsonObject = new JSONObject(response);

                        // strStatusCheck is null until onStartCommand receives a non-null intent;
                        // in that case this call throws and the empty catch drops the reply.
                        if(strStatusCheck.equalsIgnoreCase("0")) {

                            if (mJsonObject.has("Key")) {

                                mIntent = new Intent(CheckNotificationService.this, Notification_Passenger_Admin.class);
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mIntent.putExtra("", response);
                                isHasResponse = true;
                                startActivity(mIntent);
                                stopSelf(serviceId);
                            }
                        }

                    } catch (Exception e) {
                    }

                    break;
            }
        }
    };



    @Override
    public void run() {
        broadCast();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initial();

        // The first poll runs after 1 × 1000 = 1000 ms.
        handler.postDelayed(this, Long.parseLong("1") * 1000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            // The status is read from the extra stored under the empty key and sent as "status" in
            // every later request.
            strStatusCheck = intent.getStringExtra("");
            serviceId = startId;
        }


        return Service.START_NOT_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(this);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // We don't provide binding, so return null
        return null;
    }


    private void broadCast() {

        Log.e("Web service", "Web service");
            this.checkNotification();
        // Reschedules after the request is started, so polling continues every 10 s even when a
        // request fails.
        handler.postDelayed(this,10000);
    }

    private void initial() {


        mSharedPreferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);

        strPId = Utils.getPassenger_Info_ID(mSharedPreferences);
        strJobId = Utils.getPassenger_P_Id(mSharedPreferences);

    }


    private void checkNotification() {


        try {

            JSONObject JsonObject = new JSONObject();

            JsonObject.put("requestID", strJobId);
            JsonObject.put("passanger_info_id",strPId);
            JsonObject.put("status",strStatusCheck);
            JsonObject.put("domainid", "39");
            JsonObject.put("devicetype", "android");

            RestApiCallPost apiCallPost = new RestApiCallPost(Constants.PASSENGER_NOTIFICATION, CheckNotificationService.this, JsonObject, 1);
            apiCallPost.start();

        } catch (Exception e) {
        }


    }


    @Override
    public void onResponse(String response, int pageId) {
        this.response = response;
        Log.i("NOTIFICATION_CHECK","NOTIFICATION_CHECK"+response);
        Utils.printLocCatValue("Tag", "Response to get the driver's updated location after 13 sec", response.toString());

        switch (pageId) {
            case 1:
                handler1.sendEmptyMessage(pageId);
                break;
        }
    }

    @Override
    public void onError(String error) {

    }
}
