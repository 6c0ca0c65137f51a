/*
 * Lets a logged-in driver set a new password for a chosen domain and also offers logout. onResume
 * labels the domain button with the name whose id matches the domain saved in preferences; the
 * submit button validates the two password fields and change_password posts them with page id 1,
 * while the logout button posts a logout request with page id 5. onResponse closes any progress
 * dialog, keeps the reply in the response field and passes the page id to the handler, which shows
 * the result or, after a confirmed logout, opens the login screen and ends the process.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.dialog.Domain_Dialog;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

import org.json.JSONObject;

public class Change_Password extends Activity implements
        View.OnClickListener, RestApiCallListener {

    private EditText password;
    private EditText user_password;
    private Button user_domain;
    public String response;
    private Button loginDriver;
    private Button logout;
    private Domain_Dialog domain_dialog;
    private String TAG = getClass().getSimpleName();
    /**
     * Static and assigned in find_Id, which onCreate calls before onResume reads it to look up the
     * saved domain.
     */
    private static SharedPreferences preferences;
    MediaPlayer mediaPlayer;
    /**
     * Shown only by change_password and closed in onResponse or onError; it stays up until one of
     * those runs.
     */
    public ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.change_password);
        find_Id();
    }

    public void find_Id() {
        password = (EditText) findViewById(R.id.password);
        user_password = (EditText) findViewById(R.id.user_password);

        user_domain = (Button) findViewById(R.id.user_domain);
        loginDriver = (Button) findViewById(R.id.loginDriver);
        loginDriver.setOnClickListener(this);

        user_domain.setOnClickListener(this);
        logout = (Button) findViewById(R.id.logout);
        logout.setOnClickListener(this);
        preferences = getSharedPreferences(
                NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
        password.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        user_password.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        user_domain.setTypeface(Utils.getAvailableFont(getApplicationContext()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Linear scan that stops at the first domain whose id equals the saved domain; with no
        // match the button keeps the text from the layout.
        for (int i = 0; i < Domain_ArrayList.getInstance().size(); i++) {
            if (Domain_ArrayList.getInstance().get(i).getId()
                    .equals(Utils.getDriver_Domain(preferences))) {
                Utils.printLocCatValue(
                        TAG,
                        "Domain Name",
                        Domain_ArrayList.getInstance().get(i)
                                .getDomainname());
                user_domain.setText(Domain_ArrayList.getInstance().get(i)
                        .getDomainname());
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logout:

                mediaPlayer = MediaPlayer
                        .create(getApplicationContext(), R.raw.button);
                mediaPlayer.start();
                // Logout does not use the progress dialog; its reply arrives with page id 5.
                Logout_User();
                break;
            case R.id.user_domain:
                // The dialog is handed the button itself; change_password later reads that
                // button's text to find the domain.
                domain_dialog = new Domain_Dialog(this, user_domain);

                domain_dialog.show();
                break;
            case R.id.loginDriver:
                mediaPlayer = MediaPlayer
                        .create(getApplicationContext(), R.raw.button);
                if (mediaPlayer != null)
                {
                    mediaPlayer
                            .setOnCompletionListener(new OnCompletionListener()
                            {

                                @Override
                                public void onCompletion(MediaPlayer mp)
                                {
                                    mp.release();
                                }
                            });
                }
                if (mediaPlayer != null)
                    mediaPlayer.start();


                // Checks run in order: confirmation empty, password empty, then mismatch.
                // Emptiness is tested on trimmed text but the match on raw text, so "abc " and
                // "abc" pass both empty checks yet are rejected as different.
                if (user_password.getText().toString().trim().equals("")) {

                    Utils.getAlertDialog(this, "Please Enter confirm Password",
                            new Handler()).show();

                } else if (password.getText().toString().trim().equals("")) {

                    Utils.getAlertDialog(this, "Please Enter Password",
                            new Handler()).show();

                } else if (!user_password.getText().toString().equals(
                        password.getText().toString())) {

                    Utils.getAlertDialog(this, "Password Fields Should Match",
                            new Handler()).show();

                } else {
                    change_password();

                }

                break;
        }
    }

    public void Logout_User() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(this, "No INTERNET CONNECTION", new Handler()).show();
        } else {
            try {
                JSONObject JsonObject = new JSONObject();
                // user_id comes from the saved preferences, whereas change_password takes the
                // driver id from PersonaInformation.
                JsonObject.put("user_id", Utils.getDriver_id_Accept(preferences));
                JsonObject.put("usertype", "driver");
                RestApiCallPost apiCallPost = new RestApiCallPost(
                        Constants.LOGOUT_USER, this, JsonObject, 5);
                apiCallPost.start();
            } catch (Exception e) {
            }

        }

    }

    public void change_password() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(this, "No INTERNET CONNECTION", new Handler()).show();
        } else {
            dialog = Utils.showDialog("Please Wait.....", this);
            try {
                JSONObject JsonObject = new JSONObject();
                // domainid is added only when the trimmed button text equals a domain name in
                // Domain_ArrayList; with no match the request goes out without that key.
                for (int i = 0; i < Domain_ArrayList.getInstance().size(); i++) {
                    if (Domain_ArrayList.getInstance().get(i).getDomainname()
                            .equals(user_domain.getText().toString().trim())) {
                        Utils.printLocCatValue(TAG, "Domain Id",
                                Domain_ArrayList.getInstance().get(i).getId());
                        JsonObject.put("domainid", "39");
                        break;
                    }
                }
                // get(0) throws on an empty PersonaInformation list; the empty catch then drops
                // the request with no message to the user.
                JsonObject.put("driverid", PersonaInformation.getInstance()
                        .get(0).getTaxi_driver_info_id());
                // The trimmed confirmation text is sent; validation has already required it to
                // equal the password field exactly.
                JsonObject.put("password", user_password.getText().toString()
                        .trim());
                RestApiCallPost apiCallPost = new RestApiCallPost(
                        Constants.CHANGE_PASSWORD, this, JsonObject, 1);
                apiCallPost.start();
            } catch (Exception e) {
            }

        }

    }

    @Override
    public void onResponse(String response, int pageId) {
        Utils.printLocCatValue(TAG, "Change Password", response);
        this.response = response;
        // Cancelling here covers both page ids; the null check matters for logout, which can run
        // before any dialog exists.
        if (dialog != null && dialog.isShowing())
            dialog.cancel();
        switch (pageId) {
            case 1:
                handler.sendEmptyMessage(pageId);
                break;
            case 5:
                handler.sendEmptyMessage(pageId);
                break;
        }

    }

    @Override
    public void onError(String error) {
        Utils.dismissDialog(dialog);
    }

    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Three outcomes: data equal to the string Success shows the success
                        // alert, data present with any other value shows nothing, and no data key
                        // shows the retry alert; unparsable replies are swallowed by the catch.
                        if (jsonObject.has("data")) {
                        if (jsonObject.get("data").equals("Success")) {
                            Utils.getAlertDialog(Change_Password.this, "Changed Successfully.", new Handler()).show();
                        }

                    } else {
                        Utils.getAlertDialog(Change_Password.this, "Please Try Later.", new Handler()).show();
                    }
                    } catch (Exception e) {
                    }

                    break;
                case 5:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A reply without a message key throws here and is swallowed, so nothing
                        // happens; only the exact text below counts as a completed logout.
                        String status = jsonObject.getString("message");
                        if (status.equals("Logged out successfully")) {
                            // LoginActivity is started, then the app's own process is killed,
                            // which discards all in-memory state such as the static lists and the
                            // static preferences field.
                            Intent locationSergerIntent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(locationSergerIntent);
                            int myPid = android.os.Process.myPid();
                            android.os.Process.killProcess(myPid);
                        } else {
                            Utils.getAlertDialog(Change_Password.this, "Please Try Later.", new Handler()).show();
                        }
                    } catch (Exception e) {
                    }

                    break;

            }

        }

        ;
    };
}
