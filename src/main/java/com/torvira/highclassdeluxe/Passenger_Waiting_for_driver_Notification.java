/*
 * Shows the driver details received for a job: name, photo, car make, number and average rating,
 * plus map markers for the driver and for the passenger's own position. The job data comes either
 * as a string extra holding a JSON reply or as a bundle whose message entry is JSON, chosen by
 * ServiceWaitingForCust.isHasResponse. onCreate picks up that source and onResume parses it and
 * fills the screen. A background thread looks up an address for the passenger's coordinates and
 * then adds the passenger marker on the UI thread. From here the passenger can say they are right
 * here, open the flag screen, or cancel the job, which closes this screen once any reply arrives.
 */
package com.torvira.highclassdeluxe;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.ImageDownloader;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.dialog.Right_dere_Dialog;
import com.torvira.serviceIntervalCall.ServiceRateing;
import com.torvira.serviceIntervalCall.ServiceWaitingForCust;
import com.splunk.mint.Mint;

import org.json.JSONObject;

public class Passenger_Waiting_for_driver_Notification extends FragmentActivity implements View.OnClickListener,
        RestApiCallListener {

    private Bundle extra;

    private TextView driver_name, car_make_name, car_nmber_name;
    private ImageView image_driver;
    private Button right_here, btnJobCancel;


    GoogleMap map;
    String jobid,domainid,mak,noplate,taxi_driver_info_id,name_of_driver,current_longitude,current_latitude;
    /**
     * Static, so it keeps the image name of the most recently parsed job across instances.
     */
    public static String profile_image;

    /**
     * Static but reassigned in each onCreate before find_Id or onResume use it.
     */
    private static SharedPreferences preferences;

    MediaPlayer mediaPlayer;
    String addressOfDriver;

    private String strResponse;

    private String TAG=getClass().getSimpleName();

    private TextView review;
    private RatingBar rating_bar;
    String total_rating, rating_count;


    String driver_number;
    Button flag;
    /**
     * Both static references point at the latest instance created; onCreate assigns them and
     * nothing in this class clears them.
     */
    public static Passenger_Waiting_for_driver_Notification obj;
    public static Activity Passenger_Waiting_for_driver_Notification_2;

    /**
     * Read from preferences once in onCreate and not refreshed later in this class; onResume
     * treats a latitude of 0.0 as no location.
     */
    private double currentLatitudePassenger,currentLongitudePassenger;
    private double currentLongitude;

    /**
     * Holds the latest body from onResponse; the handler does not read it.
     */
    private String response;// response for server


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.waiting_for_driver);
        Passenger_Waiting_for_driver_Notification_2=this;

        GetCoordinates.getCurrentLocation(getApplicationContext(),this);
        obj = this;
        // An admin notice still open is closed as soon as this screen opens.
        if (Notification_Passenger_Admin.fa != null) {
            Notification_Passenger_Admin.fa.finish();
        }

        // onResume reads the same flag again to decide which of the two extras to parse. Both
        // extras are stored under the empty key.
        if (ServiceWaitingForCust.isHasResponse) {
            strResponse = getIntent().getStringExtra("");
        } else {
            extra = getIntent().getBundleExtra("");
        }

        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);

        currentLatitudePassenger=GetCoordinates.getLatitude(preferences);
        currentLongitudePassenger=GetCoordinates.getLongitude(preferences);

        Log.e(TAG, "Current Latitude" + currentLatitudePassenger);
        Log.e(TAG, "Current Longitude" + currentLongitudePassenger);

        find_Id();
        // The thread takes longitude before latitude, matching its constructor's parameter order.
        getAddress getadd = new getAddress(this, currentLongitudePassenger, currentLatitudePassenger);
        getadd.start();

    }

    // This Method Find Id
    public void find_Id() {

        // getMap can return null, in which case showMyLocationOvelay skips the markers.
        SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
        map = fm.getMap();

        driver_name = (TextView) findViewById(R.id.driver_name);
        car_make_name = (TextView) findViewById(R.id.car_make_name);
        car_nmber_name = (TextView) findViewById(R.id.car_nmber_name);
        image_driver = (ImageView) findViewById(R.id.image_driver);
        right_here = (Button) findViewById(R.id.right_here);
        btnJobCancel=(Button)findViewById(R.id.btnJobCancel);
        btnJobCancel.setOnClickListener(this);
        flag = (Button) findViewById(R.id.flag);
        right_here.setOnClickListener(this);
        flag.setOnClickListener(this);
        rating_bar = (RatingBar) findViewById(R.id.rating_bar);
        review = (TextView) findViewById(R.id.review);

    }

    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return re-parses the same extra and adds one more driver
        // marker at the same place.
        if (!ServiceWaitingForCust.isHasResponse) {
            // A latitude of exactly 0.0 is treated as having no location fix, so nothing is shown
            // yet.
            if (currentLatitudePassenger != 0.0) {
                try {
                    // The bundle's message entry is turned into text and parsed as JSON. A missing
                    // key throws into the catch, which leaves every field after the failing one
                    // unset and the screen partly filled.
                    JSONObject obj = new JSONObject(String.valueOf(extra.get("message")));

                    taxi_driver_info_id = obj.getString("taxi_driver_info_id");
                    name_of_driver = obj.getString("driver_name");
                    domainid = obj.getString("domainid");
                    current_longitude = obj.getString("current_longitude");
                    current_latitude = obj.getString("current_latitude");
                    profile_image = obj.getString("profile_image");
                    mak = obj.getString("mak");
                    noplate = obj.getString("noplate");
                    jobid = obj.getString("jobid");
                    total_rating = obj.getString("total_rating");
                    rating_count = obj.getString("rating_count");

                    driver_name.setText(name_of_driver);
                    ImageDownloader.getInstance().download(Constants.PROFILE_IMAGE_URL + profile_image, image_driver);
                    car_make_name.setText(mak);
                    driver_number = obj.getString("driver_number");
                    car_nmber_name.setText(driver_number);
                    set_Rating();

                    // The coordinates arrive as strings and are parsed here; a non-numeric value
                    // throws into the same catch and skips the marker. The empty string becomes
                    // the marker title.
                    showMyLocationOvelay(Double.valueOf(current_latitude), Double.valueOf(current_longitude), name_of_driver, R.drawable.taxi_green, "");

                } catch (Exception e) {

                }

            } else {
                Utils.getAlertDialog(Passenger_Waiting_for_driver_Notification.this, "Location is not Accessible.Please Wait", new Handler()).show();
            }
        } else
        {
            // Here the reply string is parsed and its message object read. With a latitude of 0.0
            // this branch shows nothing, not even an alert.
            if (currentLatitudePassenger != 0.0)
            {
                try {
                    JSONObject jsobobj = new JSONObject(strResponse);
                    JSONObject mObj = jsobobj.getJSONObject("message");

                    taxi_driver_info_id = mObj.getString("taxi_driver_info_id");
                    name_of_driver = mObj.getString("driver_name");
                    domainid = mObj.getString("domainid");
                    current_longitude = mObj.getString("current_longitude");
                    current_latitude = mObj.getString("current_latitude");
                    profile_image = mObj.getString("profile_image");
                    mak = mObj.getString("mak");
                    noplate = mObj.getString("noplate");
                    jobid = mObj.getString("jobid");
                    total_rating = mObj.getString("total_rating");
                    rating_count = mObj.getString("rating_count");

                    driver_name.setText(name_of_driver);
                    ImageDownloader.getInstance().download(Constants.PROFILE_IMAGE_URL + profile_image, image_driver);
                    car_make_name.setText(mak);
                    driver_number = mObj.getString("driver_number");
                    car_nmber_name.setText(driver_number);
                    set_Rating();


                    showMyLocationOvelay(Double.valueOf(current_latitude), Double.valueOf(current_longitude), name_of_driver, R.drawable.taxi_green, "");

                    // Only this branch starts ServiceRateing, passing 5 under the empty key.
                    Intent mIntent = new Intent(Passenger_Waiting_for_driver_Notification.this, ServiceRateing.class);
                    mIntent.putExtra("", "5");
                    startService(mIntent);
                } catch (Exception e) {

                }
            }
        }
    }


    /**
     * Shows the count in brackets and sets the stars to total divided by count; for example, total
     * 18 and count 4 give 4.5. A non-numeric total or count throws and the bar keeps its value.
     * Both fields must be set first, which each onResume branch does before calling.
     */
    public void set_Rating() {
        review.setText("(" + rating_count + ")");
        if (!total_rating.equals("")) {
            try {
                Float total_rate = Float.valueOf(total_rating);
                Float count = Float.valueOf(rating_count);
                Float set_rate = total_rate / count;
                rating_bar.setRating(set_rate);
            } catch (Exception e) {

            }
        }

    }

    /**
     * Moves the camera to the point at zoom 18 and adds a marker with address as title and text as
     * snippet; a null map skips everything. Each call adds a new marker, and the camera ends on
     * whichever call runs last: the driver from onResume or the passenger from getAddress. Any
     * failure here shows a toast.
     */
    public void showMyLocationOvelay(Double currentlat, Double currentlong, String text, int taxi_icon, String address) {

        if (map != null) {
            try {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentlat, currentlong), 18));
                Bitmap icon = BitmapFactory.decodeResource(getResources(),
                        taxi_icon);
                map.addMarker(new MarkerOptions().position(new LatLng(currentlat, currentlong))
                        .title(address).snippet(text)
                        .icon(BitmapDescriptorFactory.fromBitmap(icon)));
                icon.recycle();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Install Google Play Services", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs the address lookup off the UI thread, then switches back to it for the marker, since
     * map calls have to run on the UI thread.
     */
    public class getAddress extends Thread {
        private Double latitude;
        private Double longitude;
        private Passenger_Waiting_for_driver_Notification object;

        public getAddress(Passenger_Waiting_for_driver_Notification activity,
                          Double longitude, Double latitude) {
            super();
            this.object = activity;
            this.longitude = longitude;
            this.latitude = latitude;
        }

        public void run() {
            // The result goes into the activity's addressOfDriver field and becomes the marker
            // title. The marker itself uses the activity's passenger fields, which hold the same
            // values passed in here.
            addressOfDriver = Utils.sendLocationToServerForSecondLocation(longitude, latitude);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showMyLocationOvelay(currentLatitudePassenger, currentLongitudePassenger, "Your Current Location", R.drawable.passnger_icon, addressOfDriver);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnJobCancel:
                cancelStatus("7");
                break;

            case R.id.right_here:
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                }

                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }

                // jobid and taxi_driver_info_id are still null if onResume could not parse the
                // job.
                Right_dere_Dialog right_dere_dialog = new Right_dere_Dialog(Passenger_Waiting_for_driver_Notification.this, jobid, taxi_driver_info_id);
                right_dere_dialog.show();
                break;

            case R.id.flag:
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                }

                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }

                Intent mapactivity = new Intent(getApplicationContext(), Show_Flag_Activity.class);
                startActivity(mapactivity);
                break;
        }
    }

    //Cancel Status

    public void cancelStatus(String str)
    {
        // Posts the stored passenger id, the given status, an empty reason and a fixed domain id
        // to JOB_STATUS with page id 1. Without a connection only an alert appears. The handler
        // closes the screen on any reply, whatever its content.
        if(!Utils.isNetWorking(getApplicationContext()))
        {
            Utils.getAlertDialog(Passenger_Waiting_for_driver_Notification.this, "NO INTERNET CONNECTION", new Handler()).show();
        }
        else
        {
            try
            {
                JSONObject JsonObject = new JSONObject();
                JsonObject.put("pid",Utils.getPassenger_P_Id(preferences));
                JsonObject.put("status", str);
                JsonObject.put("reason", "");
                JsonObject.put("domainid","39");
                RestApiCallPost apiCallPost=new RestApiCallPost(Constants.JOB_STATUS, this,JsonObject, 1);
                apiCallPost.start();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResponse(String response,int pageID)
    {
        this.response=response;

        switch (pageID)
        {
            case 1:
                // Only page 1 is routed; the body is logged and stored but not inspected.
                Log.e("Cancel Job",response);
                handler.sendEmptyMessage(pageID);
                break;
        }
    }

    /**
     * Errors are not reported, so a failed cancel leaves the screen open with no message.
     */
    @Override
    public void onError(String error)
    {

    }

    /**
     * Created with the activity, so finishing the screens happens on the main thread.
     */
    Handler handler=new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
           switch(msg.what)
           {
               case 1:
                   // The admin notice is open only if the driver's acceptance was shown there.
                   if (Notification_Passenger_Admin.mObj != null) {
                       Notification_Passenger_Admin.mObj.finish();
                   }
                   // Closes this screen whether or not an admin notice was open.
                   Passenger_Waiting_for_driver_Notification.this.finish();
                   break;
           }
        }
    };
}
