/*
 * Polls a job-request endpoint on a self-rescheduling handler timer and keeps the shared job list
 * and the screen in step with each reply. The first poll runs 1 s after creation, and later polls
 * follow the preference interval in seconds, or 7 s when that is empty. Each tick starts a
 * RunJobList thread that posts the driver's position, ids and settings, unpacks a gzip reply and
 * hands it to Parse_Json. Parse_Json refreshes Different_Job_List through ParsingUtils, may play a
 * ping, sends an empty Message to the Messenger from the start intent, and may open the navigation
 * screen and stop polling. check_added_jobs then compares list sizes against previousJobs, and
 * that field, idBeforeParsed and mediaPlayer are touched from the worker threads.
 */
package com.torvira.serviceIntervalCall;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.driver.ArrayLists.Different_Job_List;
import com.driver.ArrayLists.PersonaInformation;
import com.driver.norrilio.Show_Navigation_Activity;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GPSTracker;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.SendMail;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Get_JobListService extends Service implements Runnable{

    private String TAG = getClass().getSimpleName();
    /**
     * Created while the service is constructed, so it runs on the main looper; it queues this
     * service itself as the Runnable, which makes run() the poll loop.
     */
    private Handler handler =new Handler();
    private SharedPreferences preferences;
    /**
     * The two strings hold the GPS fix taken in onCreate; the request body reads coordinates from
     * preferences through GetCoordinates instead.
     */
    private String strJobListTime,strCurrentLat,strCurrentLng;
    private double drivercurrentLat,drivercurrentLng;
    public GPSTracker mGpsTracker;
    private String strPassID;
    private MediaPlayer mediaPlayer;
    /**
     * Filled in onStartCommand from the "messenger" extra; Parse_Json uses it to notify the client
     * after each reply.
     */
    Messenger messenger;
    /**
     * Starts at 1; each job-list response sets it to the shared list size before parsing, zero
     * when the list is empty, so check_added_jobs plays for growth since that poll.
     */
    int previousJobs = 1;
    String address = "";
    /**
     * Id of the only job present before a parse, kept so Parse_Json can tell whether a single job
     * was replaced.
     */
    String  idBeforeParsed;
    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
        Utils.printLocCat(TAG, "Latitude"+GetCoordinates.getLatitude(preferences));
        Utils.printLocCat(TAG, "Longitude"+GetCoordinates.getLongitude(preferences));
        // Starts the loop; run() posts itself again each time, so only this first delay is set
        // here.
        handler.postDelayed(this, 1000);
        // One player serves both callSound and check_added_jobs.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cyanping);

        mGpsTracker = new GPSTracker(getApplicationContext());
        // Coordinates are copied only when the tracker reports a usable location; otherwise the
        // fields keep their defaults.
        if (mGpsTracker.canGetLocation()) {

            drivercurrentLat = (double) mGpsTracker.getLatitude();
            drivercurrentLng = (double) mGpsTracker.getLongitude();
            strCurrentLat = String.valueOf(drivercurrentLat);
            strCurrentLng = String.valueOf(drivercurrentLng);
        }
    }

    @Override
    public void run() {
        Utils.printLocCat(TAG, "Handler Started Again");
        // A fresh thread per tick keeps the network call off the main looper; thread1 holds only
        // the latest one, and an earlier request may still be running if it outlasts the interval.
        thread1 = new RunJobList();
        thread1.start();
        // The stored interval is in seconds, for example "15" reschedules after 15 * 1000 = 15000
        // ms; an empty value falls back to 7000 ms, and a non-numeric one makes parseLong throw
        // here.
        if (!Utils.getJobListTime(preferences).equalsIgnoreCase("")) {
            strJobListTime = Utils.getJobListTime(preferences);
            Log.i("JOB_LIST_TIME", strJobListTime);
            long mJobListTime = Long.parseLong(strJobListTime);
            handler.postDelayed(this,mJobListTime*1000);
        }else{
            handler.postDelayed(this,7000);
        }
    }

    RunJobList thread1;
    /**
     * Plays the ping on its own thread by calling callSound.
     */
    class SoundThread extends Thread{
        @Override
        public void run() {
            super.run();
            callSound();
        }

    }

    public class RunJobList extends Thread{
        @Override
        public void run() {
            Utils.printLocCat(TAG, "In Thread");
            Job_List();
        }
    }


    /**
     * Does nothing when there is no network; every failure is caught here, so a failed poll just
     * waits for the next tick.
     */
    public void Job_List() {
        HttpResponse response;
        HttpClient client;
        List<NameValuePair> nVP;
        JSONObject JsonObject = null;
        String responseAfterHit = "";
        if(Utils.isNetWorking(Get_JobListService.this)){

            try {
                Utils.printLocCat(TAG, "Handler Started Again%%%%%%%%%%");
                nVP = new ArrayList<NameValuePair>();
                JsonObject =new JSONObject();
                JsonObject.put("lat", GetCoordinates.getLatitude(preferences));
                JsonObject.put("lon", GetCoordinates.getLongitude(preferences));
                // Takes the driver id from the first PersonaInformation entry; an empty list
                // throws, the general catch swallows it and no request is sent.
                JsonObject.put("drid", PersonaInformation.getInstance().get(0).getTaxi_driver_info_id());
                JsonObject.put("did", Utils.getDriver_Domain(preferences));
                JsonObject.put("acn", Utils.getAutoRequestToggleFade(preferences));
                JsonObject.put("vT", Utils.getTaxiType_Plate(preferences));
                Log.i("FADE_OUT",Utils.getAutoRequestToggleFade(preferences));
                Log.i("Vehical_type",Utils.getTaxiType_Plate(preferences)+"");
                // The whole JSON travels as one form field named "JsonObject".
                nVP.add(new BasicNameValuePair("JsonObject", JsonObject.toString()));

                Log.i("_Response", JsonObject+"");

                client = new DefaultHttpClient();
                HttpPost post = new HttpPost(Constants.JOB_REQUESTS);
                post.setEntity(new UrlEncodedFormEntity(nVP));
                post.setHeader("Accept-Encoding", "gzip");
                response = client.execute(post);
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    InputStream instream = entity.getContent();
                    Header contentEncoding = response.getFirstHeader("Content-Encoding");
                    // The stream is unwrapped only when the server marks the body as gzip, so
                    // plain replies are read as they are.
                    if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                        instream = new GZIPInputStream(instream);
                    }
                    String response_string = convertToString(instream);
                    instream.close();
                    Parse_Json(response_string);
                }
            } catch (ClientProtocolException e) {
                // responseAfterHit is still empty at this point, so the mail carries the request
                // JSON and an empty response.
                SendMail.Send_Exception_Mail(e, getApplicationContext(),JsonObject.toString(), responseAfterHit);
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //converts the input stream to a string
    private String convertToString(final InputStream content) throws Exception{
        InputStreamReader inputStreamReader = new InputStreamReader(content);
        BufferedReader br = new BufferedReader(inputStreamReader);

        String jsonResponse = "";
        StringBuffer sb = new StringBuffer();

        while ((jsonResponse = br.readLine()) != null) {
            sb.append(jsonResponse);
        }

        return sb.toString();
    }

    /**
     * Stops any playback in progress before starting again; the null checks guard stop and start,
     * but setOnErrorListener is reached either way.
     */
    public void callSound() {
        System.out.println("playing the sound");
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                System.out.println();
                return false;
            }
        });
        if(mediaPlayer!=null){
            mediaPlayer.start();
            System.out.println("playing now");
        }

    }

    public void Parse_Json(String responseAfterHit) {
        try {

            System.out.println("job list response ="+responseAfterHit);

            JSONObject jsonObject = null;
            jsonObject = new JSONObject(responseAfterHit);
            // Any one of "Data", "ACN" or "dStats" marks a job-list reply; any other reply clears
            // the list.
            if (jsonObject.has("Data") || jsonObject.has("ACN") || jsonObject.has("dStats")) {
                // The size is taken before parsing so check_added_jobs can measure growth.
                previousJobs = Different_Job_List.getInstance().size();
                if(Different_Job_List.getInstance().size()==1) {
                    idBeforeParsed = Different_Job_List.getInstance().get(0).getId();
                }
                ParsingUtils.parseJob_List(responseAfterHit, getApplicationContext());
                // Pings when exactly one job remains and its id differs from the one seen before:
                // [A] to [B] plays, [A] to [A] does not, and a first single job plays because
                // idBeforeParsed is still null.
                if(Different_Job_List.getInstance().size()==1 && (Different_Job_List.getInstance().size()>0
                        && !Different_Job_List.getInstance().get(0).getId().equals(idBeforeParsed))) {
                    callSound();
                }
                // An empty Message, with what 0, only tells the client to refresh from the shared
                // list.
                Message msg = new Message();
                try {
                    messenger.send(msg);
                }catch (RemoteException e){

                }
            } else{
                Different_Job_List.getInstance().clear();
                Message msg = new Message();
                try {
                    messenger.send(msg);
                }catch (RemoteException e){

                }
            }
            // When the busy/available flag is set, the lowercase "data" key is read; if it is
            // missing, getString throws and the outer catch mails the reply.
            if(Utils.get_bzy_available_value(preferences)){
                if(jsonObject.getString("data").equals("Failed")){
                    Utils.printLocCat(TAG, "Data Failed"+jsonObject.getString("data"));
                }else{
                    Utils.printLocCat("data object", jsonObject.getString("data"));

                    // Drops every pending poll before the navigation screen opens, so polling
                    // stops until the service is created again.
                    handler.removeCallbacksAndMessages(null);

                    Intent mapactivity = new Intent (getBaseContext(), com.driver.norrilio.Show_Navigation_Activity.class);
                    // NEW_TASK is needed to start an activity from a service context.
                    mapactivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mapactivity.putExtra("empty", jsonObject.getString("data"));
                    getApplication().startActivity(mapactivity);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
            try{
                System.out.println("on exception");
                SendMail.Send_Exception_Mail(e, responseAfterHit, getApplicationContext());
            }catch(Exception e1){

            }

        }
        // Set after every attempt, whether parsing succeeded or threw.
        ParsingUtils.isParesd = true;
        Utils.printLocCat(TAG, "After interruption"+ParsingUtils.isParesd);
        Utils.printLocCat(TAG, "First Handler Cancelled");

        check_added_jobs();
    }

    int addedJobs;
    /**
     * Runs after every parse: with previousJobs 2 and 4 jobs now, the loop runs for i = 0..2,
     * calling start three times; after a reply that cleared the list, size 0 gives no sound.
     */
    public void check_added_jobs() {
        addedJobs = Different_Job_List.getInstance().size();
        if (addedJobs - previousJobs > 0) {
            for(int i=0;i<=addedJobs - previousJobs;i++){
                try {
                    if(mediaPlayer!=null){
                        mediaPlayer.start();
                    }
                }catch (Exception e){

                }
            }
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if(intent!=null){
            messenger = (Messenger) intent.getParcelableExtra("messenger");
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onDestroy() {
        Utils.printLocCat(TAG, "Service destroyed");
        // Cancels the pending poll; a RunJobList thread already running still finishes its
        // request.
        handler.removeCallbacksAndMessages(null);
        stopSelf();
        super.onDestroy();
    }
}
