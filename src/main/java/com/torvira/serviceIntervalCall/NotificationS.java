/*
 * Polls the passenger notification endpoint on a handler loop and opens a screen when a reply
 * matches the current status. onCreate loads the passenger ids from preferences and schedules run,
 * and each run posts the request id, passenger id and strStatusCheck, then posts itself again.
 * RestApiCallPost reports through onResponse, which stores the body in response and sends message
 * 1 to handler1. handler1 then parses that body on the main looper and decides which activity to
 * start.
 */
package com.torvira.serviceIntervalCall;

import android.app.IntentService;
import com.norrilio.Utils.Constants;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.Notification_Passenger_Admin;
import com.torvira.highclassdeluxe.Passenger_Waiting_for_driver_Notification;
import com.torvira.highclassdeluxe.Rate_Driver_Activity;

import org.json.JSONObject;

/**
 * Polls every 10 s after a 1 s start delay. Which screen opens depends on strStatusCheck, the
 * status the start intent carries under the empty-string extra key.
 */
public class NotificationS extends IntentService implements Runnable, RestApiCallListener {
    private Handler handler = new Handler();
    /**
     * Static so other classes can read it; it is set to true whenever a screen is opened and is
     * never reset here.
     */
    public static boolean isHasResponse;
    private SharedPreferences mSharedPreferences;
    private Intent mIntent;
    private String strStatus;
    /**
     * strJobId is filled from the passenger P id preference and sent as requestID; strPId is the
     * passenger info id.
     */
    private String strJobId,strPId;
    /**
     * onStartCommand follows onCreate, so it is normally set before the first poll fires a second
     * later; each new start replaces it for later polls.
     */
    public String strStatusCheck;
    /**
     * Latest reply body, written in onResponse and read when handler1 handles the message.
     */
    private String response;

    /**
     * The system instantiates the service through the no-argument constructor; this one lets it
     * be created with a name.
     */
    public NotificationS(String name) {
        super(name);
    }

    /**
     * The system creates the service through this constructor, which names the worker thread
     * "NotificationS".
     */
    public NotificationS() {
        super("NotificationS");
    }

    @Override
    protected void onHandleIntent(Intent paramIntent) {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            strStatusCheck = intent.getStringExtra("");
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initial();
        handler.postDelayed(this, Long.parseLong("1") * 1000);
    }

    @Override
    public void onDestroy() {
        // Clears both the next poll and any queued reply message, so nothing opens a screen after
        // destruction.
        handler.removeCallbacks(this);
        handler1.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void broadCast() {
        Log.e("Web service", "Web service");
        checkNotification();
        // Reschedules whatever the outcome of the request, so requests overlap if one takes longer
        // than 10 s.
        handler.postDelayed(this, 10000);
    }

    private void initial() {
        // The ids are read once at creation; later changes to preferences are not picked up.
        mSharedPreferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
        strPId = Utils.getPassenger_Info_ID(mSharedPreferences);
        strJobId = Utils.getPassenger_P_Id(mSharedPreferences);

    }


    /**
     * Page id 1 is the only value onResponse passes to handler1; an exception drops only this
     * poll.
     */
    private void checkNotification() {
        try {
            JSONObject JsonObject = new JSONObject();
            JsonObject.put("requestID",strJobId);
            JsonObject.put("passanger_info_id", strPId);
            JsonObject.put("status", strStatusCheck);
            JsonObject.put("domainid", "39");
            JsonObject.put("devicetype", "android");
            RestApiCallPost apiCallPost = new RestApiCallPost(Constants.PASSENGER_NOTIFICATION, this, JsonObject, 1);
            apiCallPost.start();
        } catch (Exception ex) {

        }
    }

    @Override
    public void run() {
        broadCast();
    }

    @Override
    public void onResponse(String response, int pageId) {
        this.response = response;
        Log.i("NOTIFICATION_CHECK", "NOTIFICATION_CHECK" + response);
        Utils.printLocCatValue("Tag", "Response to get the driver's updated location after 13 sec", response.toString());
        switch (pageId){
            case 1:

                handler1.sendEmptyMessage(pageId);
                break;
        }

    }

    @Override
    public void onError(String error) {

    }

    /**
     * Built during construction on the main thread, so handleMessage runs on the main looper.
     */
    public Handler handler1 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

                case 1:

                    try{
                        // A reply that is not valid JSON throws here and is silently skipped.
                        JSONObject mJsonObject = new JSONObject(response);
                        // A start intent without a status throws here and is swallowed. Only
                        // "0", "8" and "5" with a "Key" entry lead anywhere.
                        if (strStatusCheck.equalsIgnoreCase("0")) {

                            if (mJsonObject.has("Key")) {
                                mIntent = new Intent(NotificationS.this, Notification_Passenger_Admin.class);
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The poll keeps running afterwards, so a later reply with "Key"
                                // starts the screen again.
                                mIntent.putExtra("", response);
                                isHasResponse = true;
                                startActivity(mIntent);
                            }

                        } else if (strStatusCheck.equalsIgnoreCase("8")) {

                            if (mJsonObject.has("Key")) {
                                mIntent = new Intent(NotificationS.this, Passenger_Waiting_for_driver_Notification.class);
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mIntent.putExtra("", response);
                                isHasResponse = true;
                                startActivity(mIntent);
                            }

                        } else if (strStatusCheck.equalsIgnoreCase("5")) {

                            if (mJsonObject.has("Key")) {
                                mIntent = new Intent(NotificationS.this, Rate_Driver_Activity.class);
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mIntent.putExtra("", response);
                                isHasResponse = true;
                                startActivity(mIntent);
                            }

                        }
                    }catch(Exception ex){

                    }


                    break;

            }
        }
    };
}
