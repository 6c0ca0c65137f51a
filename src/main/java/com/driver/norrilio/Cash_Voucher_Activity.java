/*
 * Shows a cash voucher form for one job and submits it as a payment record. onCreate takes the job
 * id and amount from the launching Intent, find_Id wires the views and stamps the current date,
 * and the save button plays a sound, checks that all five inputs are filled, then hit_vouvher_info
 * posts the form as JSON. The reply comes back through onResponse, which stores it in the response
 * field and signals the handler; the handler parses it on the main thread and closes the screen
 * when the status reports success.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class Cash_Voucher_Activity extends Activity implements OnClickListener, RestApiCallListener {
    private TextView cash_date;
    private EditText cash_car_no;
    private EditText cash_car_comapny;
    private EditText namepassenger;
    private EditText pay;
    private EditText due;
    private Button save_vouvher_info;
    private String TAG = getClass().getName();
    private static SharedPreferences preferences;
    private  String jobId ;
    private  String amount ;

    /**
     * Captured when the activity object is built, so the date shown and submitted is the moment
     * the screen opened, not the moment of saving.
     */
    Calendar currentDate = Calendar.getInstance(); //Get the current date

    /**
     * Month-day-year with a 12-hour clock and AM/PM marker; this exact text is what is later sent
     * as the date field.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy hh:mm a");
    MediaPlayer mediaPlayer;
/**
 * Written by onResponse just before the handler is signalled and read back in handleMessage, so
 * those two steps must stay in that order.
 */
String response;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.cash_voucher);

        // Either extra is null when the caller did not supply it; org.json's put with a null value
        // removes the key, so the request then simply omits jobid or amount.
        jobId = getIntent().getStringExtra("jobId");
        amount = getIntent().getStringExtra("amount");
        find_Id();
    }

    public void find_Id() {
        cash_date = (TextView) findViewById(R.id.cash_date);
        cash_car_no = (EditText) findViewById(R.id.cash_car_no);
        cash_car_comapny = (EditText) findViewById(R.id.cash_car_comapny);
        namepassenger = (EditText) findViewById(R.id.namepassenger);

        // The pay and due inputs are bound to the layout ids zip and zone; both the blank-field
        // check and the JSON body read these two views.
        pay = (EditText) findViewById(R.id.zip);
        due = (EditText) findViewById(R.id.zone);
        save_vouvher_info = (Button) findViewById(R.id.save_vouvher_info);
        save_vouvher_info.setOnClickListener(this);
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
        cash_date.setText(dateFormat.format(currentDate.getTime()));

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_vouvher_info:
                // A new player is created on every tap and releases itself when playback
                // completes; create returns null when the sound cannot be loaded, hence the null
                // checks.
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cashreg);
                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                }
                // The sound starts before validation, so a rejected form still plays it.
                if (mediaPlayer != null)
                    mediaPlayer.start();

                // The request is blocked when any of these fields is blank. All of them must be
                // filled in to let it through.
                if (cash_car_no.getText().toString().trim().equals("") ||
                        cash_car_comapny.getText().toString().trim().equals("")
                        || namepassenger.getText().toString().trim().equals("") ||
                        pay.getText().toString().trim().equals("") || due.getText().toString().trim().equals("")) {
                    Utils.getAlertDialog(this, "Please Enter Full Information.", new Handler())
                            .show();
                } else {
                    hit_vouvher_info();

                }

                break;
        }
    }

    public void hit_vouvher_info() {
        // Without a network connection no request is built and the form stays as filled.
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(this, "No INTERNET CONNECTION", new Handler()).show();
        } else {
            try {
                JSONObject JsonObject = new JSONObject();
                JsonObject.put("date", cash_date.getText().toString()
                        .trim());
                JsonObject.put("car_no", cash_car_no.getText().toString()
                        .trim());
                // get(0) throws when PersonaInformation is empty; the catch below swallows every
                // exception, so no request is sent and nothing is shown.
                JsonObject.put("driver_id", PersonaInformation.getInstance()
                        .get(0).getTaxi_driver_info_id());
                JsonObject.put("car_company", cash_car_comapny.getText()
                        .toString().trim());
                JsonObject.put("passenger_name", namepassenger.getText()
                        .toString().trim());
                JsonObject.put("pay", pay.getText().toString().trim());
                JsonObject.put("due", due.getText().toString().trim());
                JsonObject.put("jobid", jobId);
                JsonObject.put("amount", amount);
                JsonObject.put("payment_type", "v");
                // Page id 1 is how onResponse and the handler recognise the reply to this request.
                RestApiCallPost apiCallPost = new RestApiCallPost(
                        Constants.CREDIT_DETAILS, this, JsonObject, 1);
                apiCallPost.start();
            } catch (Exception e) {
            }

        }

    }

    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Parses the text stored by onResponse; a reply without a message key is
                        // ignored, and a missing status throws JSONException, which is only
                        // logged.
                        JSONObject jsonObject1 = new JSONObject(response);

                        if (jsonObject1.has("message")) {
                            String message = jsonObject1.getString("message");

                            String status = jsonObject1.getString("status");

                            // getString coerces a JSON boolean true to the text "true", so either
                            // form counts as success and closes the screen; any other status keeps
                            // the form open with a toast.
                            if (status.equals("true")) {
                                Utils.show_Toast(getApplicationContext(),
                                        "Payment Successfull..");
                                finish();
                            } else {
                                Utils.show_Toast(getApplicationContext(),
                                        "Credit card expiration date is invalid.");
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }

        }

        ;
    };

    @Override
    public void onResponse(String response, int pageId) {
        this.response = response;
        switch (pageId) {
            case 1:
                Utils.printLocCatValue(TAG, "Response Instant Pay Activity Cas Payment!!!!!!!!!!!!", response);
                // The handler was created on the main thread together with the activity, so
                // forwarding through it lets the toast and finish run there; other page ids are
                // ignored.
                handler.sendEmptyMessage(pageId);
                break;
        }

    }

    /**
     * Failures reported here show no message and leave the screen as it was.
     */
    @Override
    public void onError(String error) {

    }
}
