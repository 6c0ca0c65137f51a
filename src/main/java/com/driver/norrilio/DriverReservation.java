/*
 * Shows the signed-in driver's reserved jobs in a list and lets the driver open a job, start one,
 * or log out. Each server call goes through RestApiCallPost with a page id: 0 for logout, 1 for
 * the job list and 2 for job details. onResponse stores the raw reply in the shared response field
 * and posts that id to handler, whose handleMessage parses the reply and then updates the list or
 * starts the next activity. The list rows are read from the ArrayListReservedJob singleton, which
 * ParsingUtils.parseReservedJob fills, and the date-header positions come from the
 * GlobelReservation application object. Starting a non-MTPA job takes two steps: a list tap stores
 * the job id and opens the dialog, and the quit click then requests that job's details.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.driver.ArrayLists.ArrayListReservedJob;
import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.dialog.Start_ReservedJob_Dialog;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GPSTracker;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.GlobelReservation;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, item-click and REST callback listener, so every request made here reports
 * back to onResponse.
 */
public class DriverReservation extends Activity implements View.OnClickListener,
        RestApiCallListener,AdapterView.OnItemClickListener
{
    /**
     * Log tag holding the runtime class name; it is passed to Utils.printLocCatValue with each
     * list or detail reply.
     */
    private String TAG = getClass().getName();

    /**
     * App-private preference store; Logout_User reads the driver id from it.
     */
    private SharedPreferences preferences;

    /**
     * Holds the last raw reply from onResponse; handleMessage parses this field rather than the
     * message, so the reply text and the page id travel separately.
     */
    private String response;
    private Intent mIntent;
    private ListView listreservedjobs;
    private Button  logout;

    /**
     * Driver position, read in onResume when GPSTracker can get a location; the string forms stay
     * null until a read succeeds and are sent as lat and lang to Show_Navigation_Activity.
     */
    private double drivercurrentLat;
    private double drivercurrentLng;
    private String strCurrentLat;
    private String strCurrentLng;
    /**
     * Id of the non-MTPA job tapped most recently; GetReservationDetail sends it under the key id.
     */
    String strPositionRegularJob;
    public GPSTracker mGpsTracker;

    /**
     * List positions that begin a new date group; getView shows the header only at these
     * positions, and each list reply replaces the list from global.
     */
    ArrayList<Integer> headerPosList = new ArrayList<Integer>();
    /**
     * Dialog for a non-MTPA job; it is set only after such a tap and is dismissed on cancel or
     * once the details arrive.
     */
    Start_ReservedJob_Dialog start_reservedjob;
    GlobelReservation global;
    private String strPassID;

    /**
     * Job detail fields filled from the data object of a page 2 reply; only some of them are
     * passed on to the navigation screen.
     */
    String id, requestedcar, reservationDateTime,
            BaseNote, DriverNote, ContactNo, pickupaddress,
            DropAddress, noofpassanger,logpickup,logdropoff,
            signature,Name,reservationDate,reservationTime,
            status,altContactNo,facilityContactNo,attendent,carSeatsRequired,trip_distance,
            mtm_tripno,puContactNo,dropoffbetween,pickupbetween,
            waitingtime;

    /**
     * Trip preference values copied from the same reply and forwarded unchanged as intent extras.
     */
    public String smoke;
    public String AllowPets;
    public String AllowChilds;
    public String Voucher;

    public String alwCts;
    public String applePay;
    public String crdType;
    public String dGender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this list is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Records the class name as a Mint breadcrumb for crash reports.
        Mint.leaveBreadcrumb(this.getClass().getSimpleName());
        setContentView(R.layout.my_trip_xml);
        // The application object must be a GlobelReservation, or this cast throws.
        global=(GlobelReservation) getApplicationContext();
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
        initial();
    }

    /**
     * Wires the logout button and the list taps to this activity and creates the GPS tracker that
     * onResume reads.
     */
    private void initial() {

        logout = (Button) findViewById(R.id.logout);
        logout.setOnClickListener(this);


        listreservedjobs = (ListView) findViewById(R.id.listreservedjobs);
        listreservedjobs.setOnItemClickListener(this);

        mGpsTracker = new GPSTracker(this);

    }

    @Override
    public void onClick(View v) {
        // Only logout is registered in initial. The cancel branch closes the start dialog, and the
        // quit branch requests details for the job id stored by onItemClick.
        switch (v.getId()) {

            case R.id.logout:
                // Plays a short select sound; create can return null, so both uses are guarded,
                // and the completion listener releases the player after playback. Logout is
                // requested whether or not the sound plays.
                MediaPlayer mediaPlayer1 = MediaPlayer.create(
                        getApplicationContext(), R.raw.select);
                if(mediaPlayer1!=null){
                    mediaPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                }
                if(mediaPlayer1!=null){
                    mediaPlayer1.start();
                }
                Logout_User();
                break;

            case R.id.cancel:
                start_reservedjob.dismiss();
                break;

            case R.id.quit:
                GetReservationDetail();
                break;

            default:
                break;
        }
    }



    /**
     * Posts the stored job id to the details endpoint with page id 2; with no network it shows an
     * alert and sends nothing.
     */
    private void GetReservationDetail() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(this, "No INTERNET CONNECTION", new Handler()).show();
        } else {

            try {

                JSONObject JsonObject = new JSONObject();
                JsonObject.put("id", strPositionRegularJob);

                RestApiCallPost apiCallPost = new RestApiCallPost(Constants.RESERVATION_JOB_DETAILS, this, JsonObject, 2);
                apiCallPost.start();
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Get_ReservedJobData();
        if(mGpsTracker.canGetLocation())
        {
            drivercurrentLat = mGpsTracker.getLatitude();
            drivercurrentLng = mGpsTracker.getLongitude();
            strCurrentLat = String.valueOf(drivercurrentLat);
            strCurrentLng = String.valueOf(drivercurrentLng);
        }
    }

    /**
     * Asks for the reserved jobs of the first PersonaInformation entry; the reply comes back with
     * page id 1. Without network only an alert is shown.
     */
    public void Get_ReservedJobData() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(this, "No INTERNET CONNECTION", new Handler()).show();
        } else {

            try {

                JSONObject JsonObject = new JSONObject();
                JsonObject.put("taxi_driver_info_id", PersonaInformation.getInstance().get(0).getTaxi_driver_info_id());

                RestApiCallPost apiCallPost = new RestApiCallPost(Constants.GET_RESERVATION, this, JsonObject, 1);
                apiCallPost.start();
            } catch (Exception e) {

            }
        }
    }




    /**
     * Called by RestApiCallPost. It stores the reply and hands the page id to handler, so parsing
     * and view work run on the thread that created handler; page ids other than 0 to 2 are
     * ignored.
     */
    @Override
    public void onResponse(String response, int pageId)
    {
        Log.i("RESPONSE", response);
        this.response = response;

        switch (pageId)
        {
            case 0:
                handler.sendEmptyMessage(pageId);
                break;

            case 1:
                Utils.printLocCatValue(TAG, "Passenger Favourite Drivers", response);
                handler.sendEmptyMessage(pageId);
                break;

            case 2:
                Utils.printLocCatValue(TAG, "Passenger Favourite Drivers", response);
                handler.sendEmptyMessage(pageId);
                break;

            default:
                break;
        }
    }

    @Override
    public void onError(String error)
    {

    }

    /**
     * Sends the driver id from preferences with usertype set to driver; the reply comes back as
     * page id 0.
     */
    public void Logout_User()
    {
        if (!Utils.isNetWorking(getApplicationContext()))
        {
            Utils.getAlertDialog(this, "No INTERNET CONNECTION", new Handler()).show();
        }
        else
        {

            try
            {

                JSONObject JsonObject = new JSONObject();
                JsonObject.put("user_id", Utils.getDriver_id_Accept(preferences));
                JsonObject.put("usertype", "driver");

                RestApiCallPost apiCallPost = new RestApiCallPost(Constants.LOGOUT_USER, this, JsonObject, 0);
                apiCallPost.start();
            } catch (Exception e) {

            }
        }
    }


    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs this activity, and its messages run there.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Logout counts as a success only when message equals this exact text; then this
                // activity finishes and LoginActivity starts, otherwise a retry alert shows. A
                // reply that is not JSON or has no message key changes nothing.
                case 0:
                    try
                    {

                        JSONObject JsonObject = new JSONObject(response);
                        if (JsonObject.getString("message").equals("Logged out successfully"))
                        {


                            finish();
                            Intent driverLocation = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(driverLocation);
                        }
                        else
                        {
                            Utils.getAlertDialog(DriverReservation.this, "Please Try Later.", new Handler()).show();
                        }
                    }
                    catch (Exception e)
                    {
                    }
                    break;

                case 1:
                    try
                    {
                        JSONObject jsonObject = new JSONObject(response);
                        // A reply without data leaves the current list in place; otherwise the
                        // singleton is refilled, the header positions are reloaded, and setting
                        // the adapter again makes the list redraw.
                        if (jsonObject.has("data"))
                        {
                            ParsingUtils.parseReservedJob(response, getApplicationContext());
                            headerPosList = global.getPositionList();
                            listreservedjobs.setAdapter(mBaseAdapter);

                        }
                    }
                    catch (Exception e)
                    {
                    }
                    break;

                case 2:
                    try
                    {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("data"))
                        {
                            try {
                                // getString throws if any key below is missing, so one absent
                                // field stops the whole step: the dialog stays open and no
                                // navigation happens.
                                JSONObject objData = jsonObject.getJSONObject("data");

                                id = objData.getString("id");
                                reservationDateTime = objData.getString("reservationDateTime");
                                requestedcar = objData.getString("requestedcar");
                                BaseNote = objData.getString("BaseNote");
                                DriverNote = objData.getString("DriverNote");
                                ContactNo = objData.getString("ContactNo");
                                pickupaddress = objData.getString("pickupaddress");
                                DropAddress = objData.getString("DropAddress");
                                noofpassanger = objData.getString("noofpassanger");
                                logpickup = objData.getString("logpickup");
                                logdropoff = objData.getString("logdropoff");
                                signature = objData.getString("signature");
                                Name = objData.getString("Name");
                                reservationDate = objData.getString("reservationDate");
                                reservationTime = objData.getString("reservationTime");
                                status = objData.getString("status");


                                altContactNo = objData.getString("altContactNo");
                                facilityContactNo = objData.getString("facilityContactNo");
                                attendent = objData.getString("attendent");
                                carSeatsRequired = objData.getString("carSeatsRequired");

                                trip_distance=objData.getString("trip_distance");
                                strPassID=objData.getString("passanger_id");
                                mtm_tripno=objData.getString("mtm_tripno");
                                puContactNo=objData.getString("puContactNo");
                                dropoffbetween=objData.getString("dropoffbetween");
                                pickupbetween=objData.getString("pickupbetween");
                                waitingtime=objData.getString("waitingtime");
                                smoke=objData.getString("smoke");

                                crdType=objData.getString("crdType");
                                AllowPets=objData.getString("AllowPets");
                                AllowChilds=objData.getString("AllowChilds");
                                Voucher=objData.getString("Voucher");


                                dGender=objData.getString("dGender");
                                applePay=objData.getString("applePay");
                                alwCts=objData.getString("alwCts");

                                // A waiting time of 0 is sent as 1; any other value passes through
                                // unchanged.
                                if(waitingtime.equalsIgnoreCase("0"))
                                {
                                    waitingtime="1";

                                }

                                // Closes the start dialog before the navigation screen opens.
                                start_reservedjob.dismiss();
                                Intent intent;
                                // The pickup window is sent under between and the drop-off window
                                // under drop_between, and the passenger id is sent as PassangerId.
                                intent = new Intent(getApplicationContext(), Show_Navigation_Activity.class);
                                intent.putExtra("pid", id);
                                intent.putExtra("pick_up", pickupaddress);
                                intent.putExtra("drop_off", DropAddress);
                                intent.putExtra("time", waitingtime);
                                intent.putExtra("lat", strCurrentLat);
                                intent.putExtra("lang", strCurrentLng);
                                intent.putExtra("status", status);
                                intent.putExtra("between", pickupbetween);
                                intent.putExtra("drop_between", dropoffbetween);
                                intent.putExtra("PassangerId",strPassID);
                                intent.putExtra("empty","empty");

                                intent.putExtra("smoke",smoke);
                                intent.putExtra("crdType",crdType);
                                intent.putExtra("AllowPets",AllowPets);
                                intent.putExtra("AllowChilds",AllowChilds);
                                intent.putExtra("Voucher",Voucher);
                                intent.putExtra("dGender",dGender);
                                intent.putExtra("applePay",applePay);
                                intent.putExtra("alwCts",alwCts);
                                intent.putExtra("alwCts", alwCts);
                                intent.putExtra("requestedcar",requestedcar);
                                startActivity(intent);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    catch (Exception e)
                    {
                    }
                    break;

            }
        }
    };


    /**
     * Serves rows straight from the ArrayListReservedJob singleton, so the list always reflects
     * whatever the last parse stored there.
     */
    private BaseAdapter mBaseAdapter = new BaseAdapter() {


        @Override
        public int getCount()
        {
            return ArrayListReservedJob.getInstance().size();
        }

        @Override
        public Object getItem(int position)
        {
            return ArrayListReservedJob.getInstance().get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {

            // Inflates a new row and stores its views in the fields below before filling them.
            View retval = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_reservation, null);
            txtHeaderDate           = (TextView) retval.findViewById(R.id.txtHeaderDate);
            txtMemberName           = (TextView) retval.findViewById(R.id.txtMemberName);
            txtSchedulDate          = (TextView) retval.findViewById(R.id.txtSchedulDate);
            txtTripNumber           = (TextView) retval.findViewById(R.id.txtTripNumber);
            relative_header   = (RelativeLayout) retval.findViewById(R.id.relative_header);
            relative_list_items = (RelativeLayout) retval.findViewById(R.id.relative_list_items);

            // An empty job name is shown as N/A.
            if (!ArrayListReservedJob.getInstance().get(position).getStrReservedJobName().equalsIgnoreCase("")) {
                txtMemberName.setText(ArrayListReservedJob.getInstance().get(position).getStrReservedJobName());
            } else {
                txtMemberName.setText("N/A");
            }

            // Trip number and time are shown with fixed labels in front of the raw values.
            txtTripNumber.setText("Trip Number: " + ArrayListReservedJob.getInstance().get(position).getStrReservedJobMtmTripno());
            txtSchedulDate.setText("Trip Date: " + ArrayListReservedJob.getInstance().get(position).getStrReservedJobTime());

            // Rows at the start of a group show the header, labelled with the time text before its
            // first space, so a time of the form D T gives D. Other rows hide the header and clear
            // its text.
            if (headerPosList.contains(position))
            {
                relative_header.setVisibility(View.VISIBLE);
                txtHeaderDate.setText(ArrayListReservedJob.getInstance().get(position).getStrReservedJobTime().split(" ")[0]);
            }else
            {
                relative_header.setVisibility(View.GONE);
                txtHeaderDate.setText("");
            }

            return retval;
        }

        // Views of the row built most recently by getView.
        public RelativeLayout relative_header;
        public RelativeLayout relative_list_items;
        public TextView txtHeaderDate;
        public TextView txtMemberName;
        public TextView txtSchedulDate;
        public TextView txtTripNumber;
    };

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
    {

        // Only jobs whose type, after trimming and ignoring case, equals MTPA open
        // ReservationDetails with their id and type; so a type of " mtpa " matches, and every
        // other type goes through the start dialog.
        if (ArrayListReservedJob.getInstance().get(arg2).getStrReservedJobType().toString().trim().equalsIgnoreCase("MTPA"))
        {
            mIntent = new Intent(this, ReservationDetails.class);
            mIntent.putExtra("RESERVED_JOB_ID", ArrayListReservedJob.getInstance().get(arg2).getStrReservedJobId().toString().trim());
            mIntent.putExtra("RESERVED_JOB_TYPE", ArrayListReservedJob.getInstance().get(arg2).getStrReservedJobType().toString().trim());
            startActivity(mIntent);
        }
        else
        {
            // The dialog's start button fetches details for this id
            strPositionRegularJob = ArrayListReservedJob.getInstance().get(arg2).getStrReservedJobId().toString().trim();
            // A new dialog is created for each tap, with this activity passed in.
            start_reservedjob=new Start_ReservedJob_Dialog(this);
            start_reservedjob.show();
        }

    }
}
