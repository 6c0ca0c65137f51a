/*
 * Runs one assigned trip on the driver's screen. It shows the pickup and drop-off addresses and
 * the passenger's option icons, moves the trip through its states with a single button, and
 * reports each step to the server. Job data arrives either as separate intent extras or as a JSON
 * string in the "empty" extra, and both paths fill the same fields and end in
 * Check_for_assigned_job_status, which sets the button label from status. Each request is started
 * through RestApiCallPost with a page id; onResponse posts that id to handler, which parses the
 * reply on the main thread. Static fields (countdown, remaining millis, chk_waiting_time, reminder
 * timer and player) outlive one instance, so a recreated activity can stop or resume them.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.database.ContentProviderDatabase;
import com.driver.dialog.Domain_Dialog;
import com.driver.dialog.EmergencyPanic;
import com.driver.dialog.Trip_Canceled_Dialog;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.torvira.serviceIntervalCall.Driver_current_location_service;
import com.splunk.mint.Mint;

import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the buttons wired in find_Id and onResume, and as the
 * RestApiCallListener for every request it starts; replies are told apart only by the page id (1,
 * 3, 4, 5 or 6) given to RestApiCallPost.
 */
public class Show_Navigation_Activity extends Activity implements View.OnClickListener,
        RestApiCallListener
{
    /**
     * Set to the newest instance in onCreate; nothing in this class clears it.
     */
    public static Show_Navigation_Activity obj;
    /**
     * Set to true in each onResume; no code in this class sets it back to false.
     */
    public static boolean ISHAS;

    private Domain_Dialog domain_dialog;
    /**
     * Static, so a new instance's onCreate or stopPlaySound can stop a looping reminder that an
     * earlier instance started.
     */
    static MediaPlayer mediaPlayerPlaySound;

    private TextView pick_up_address, drop_off_address,
            between;
    private ImageButton btn_navigate_top, btn_navigate_bottom;
    private ImageButton btn_passenger_not_reached, submit_reason;
    private TextView countdownTimer, between_address;
    private TextView drop_off_between_address;
    private TextView drop_off_between;
    private TextView dropOff;
    private TextView passenger_Info;
    private TextView pick_up;
    private Button select_reason;
    private ImageView flag_passenger;
    private ImageView imageDog;
    private ImageView imageChild;
    private ImageView imageCar;
    private ImageView imageCard;
    private ImageView imagePet;
    private ImageView imageVocher;
    private ImageView imageDType;
    private ImageView imageSmoke;
    private ImageView imageApplePay;
    
    
    boolean isHas;
    private Button btn_change_text;
    /**
     * Static, like the remaining time below, so onSaveInstanceState, onResume and onDestroy of any
     * instance act on the same countdown.
     */
    private static TimerTaskCountDown timerTaskAutoPause;
    /**
     * Written on every countdown tick and read when the countdown is rebuilt in onResume or for
     * status "8"; get_millis sets the starting value.
     */
    private static long millisUntillFinished = 0;
    private String pickupaddress = "", DropAddress = "";
    private String dropoflat;
    private String dropoflang;
    String status;
    /**
     * Static and assigned in onCreate; onNewIntent and onResume depend on that assignment having
     * run first.
     */
    private static SharedPreferences preferences;
    private LinearLayout connecting_layout;
    /**
     * While true, the next job's waiting_time is turned into millis; it is cleared after the first
     * conversion and set true again only after a successful cancel (page 3) or completed trip
     * (page 6), so recreations of one trip keep the running remainder.
     */
    private static boolean chk_waiting_time = true;
    private String pid;
    ListView dialog_ListView;
    private String[] arr;
    private String response;
    private String notificationResponse;
    private static final int REASON_DIALOG_ID = 2;
    public Button btn_panic;
    private String dropOffAddress;
    public String Voucher;
    private String pickupbetween = "", dropoffbetween = "";
    /**
     * Static scratch flag between the cursor loop and the delete that follows; it is reset to
     * false as soon as it is read.
     */
    private static boolean id_matched_indatabase = false;
    private String reserved_pass_name;
    private String reserved_pick_up_time;
    private String reserved_drop_up_between;
    String strPassID;
    private String id;
    private String TAG = getClass().getName();
    /**
     * Fires the reminder sound; PlayMultipleBeeps creates it, and stopPlaySound,
     * Check_for_assigned_job_status and onCreate cancel it.
     */
    private static Timer playsoundTimer;
    /**
     * Tick counter for the reminder timer; it starts at 1 and the sound fires when it reaches 10.
     */
    private int soundDelay = 1;
    /**
     * Set to true when drop-off navigation is launched and back to false in onResume.
     */
    boolean isCustomerDropOffClick;
    /**
     * True while the activity is paused or destroyed; the reminder timer checks it so that no
     * sound starts in the background.
     */
    boolean isPlay;
    Bundle extras;
    
    public String requestedcar;
    public String dGender;
   
    
    public String AllowPets;
    public String AllowChilds;
    public String applePay;
    public String smoke;
    public String crdType;
    public String alwCts;
    
    MediaPlayer mediaPlayer;
    MediaPlayer mediaPlayer_buzzer;
    
    
    /**
     * Sets up the screen, then either handles a cancelled job flagged in preferences or loads the
     * job and starts the location service; after that it plays the arrival sound once and restarts
     * the reminder.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as this screen is shown during the trip.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        obj = this;
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        Log.e(TAG, "Activity Created");
        // The layout must be set before find_Views, because every findViewById there looks inside
        // it.
        setContentView(R.layout.navigation);
        find_Views();
        
        // Created once per instance and started only by the countdown when the wait runs out.
        mediaPlayer_buzzer = MediaPlayer.create(getApplicationContext(),
                R.raw.buzzer);
        
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES,
                Context.MODE_PRIVATE);
        // "finish" is a marker that other code leaves in preferences when the current job was
        // cancelled; it is cleared straight away so that it is handled only once.
        String finishstatus = Utils.getFinish_Activity(preferences);
        Log.e(TAG, "Utils.getFinish_Activity(preferences) in on create"
                + Utils.getFinish_Activity(preferences));
        if (finishstatus.equals("finish"))
        {
            Log.e(TAG, "Activity Finished");
            Utils.setFinish_Activity(preferences, "");
            // Scans every reserved-job row and compares its pid column with the cancelled pid kept
            // in preferences.
            Cursor cursor = getContentResolver().query(
                    ContentProviderDatabase.Reserved.CONTENT_URI, null, null, null,
                    null);
            try
            {
                // get the number of items in the cursor
                int count = cursor.getCount();
                if (count > 0)
                {
                    while (cursor.moveToNext())
                    {
                        int position = cursor
                                .getColumnIndex("pid");
                        Utils.printLocCat(TAG, "All PID" + cursor.getString(position));
                        if (cursor.getString(position).equals(
                                Utils.getCanceled_PId(preferences)))
                        {
                            // A reserved job that had already started is removed from the table at
                            // once, and the removal marker is cleared.
                            if(Utils.getRemove_reserved_job(preferences).equals("reserved_started"))
                            {
                                getContentResolver().delete(
                                        ContentProviderDatabase.Reserved.CONTENT_URI,
                                        "pid=?",
                                        new String[] { Utils.getCanceled_PId(preferences) });
                                Utils.setRemove_reserved_job(preferences, "");
                                finish();
                                // finish() only marks the activity to close, so the loop and the
                                // rest of onCreate still run; continue goes on to the next row.
                                continue;
                            }else
                            {
                                Utils.printLocCat(TAG, "cursor.getString(pid) present in database"
                                        + Utils.getCanceled_PId(preferences));
                                // A matching row for a job that had not started is only noted here
                                // and deleted after the cursor is closed.
                                id_matched_indatabase = true;
                            }
                        }
                    }
                }
                if (cursor != null)
                {
                    cursor.close();
                }
            } catch (Exception e)
            {
            }
            // If a matched row was noted, it is deleted and this activity stays open beneath the
            // cancel screen; if no row matched, the activity closes. Either way
            // Trip_Canceled_Dialog is opened next.
            if (id_matched_indatabase)
            {
                id_matched_indatabase = false;
                try
                {
                    getContentResolver().delete(
                            ContentProviderDatabase.Reserved.CONTENT_URI,
                            "pid=?",
                            new String[] { Utils.getCanceled_PId(preferences) });
                    Utils.printLocCat(TAG, "Pid deleted of reserved if present in database"
                            + Utils.getCanceled_PId(preferences));
                } catch (Exception e)
                {
                    
                }
            }else
            {
                finish();
            }
            // Clears the "reminder already played" flag so that the next assigned job can sound
            // its reminder again.
            Utils.set_PlaySoundTimer(preferences, false);
            Intent mapactivity = new Intent(
                    getApplicationContext(),
                    Trip_Canceled_Dialog.class);
            mapactivity.putExtra("HAS", "HAS");
            startActivity(mapactivity);
        } else
        {
            // find_Id needs the views from find_Views and the preferences assigned above, because
            // it may call Check_for_assigned_job_status, which writes the button label.
            find_Id(savedInstanceState);
            start_service();
        }
        
        // Runs only on a fresh start, not when the activity is recreated from saved state, so a
        // rotation does not replay the arrival sound; the sound can also be turned off with the
        // "sound" extra set to false.
        if (savedInstanceState == null)
        {
            boolean playSound = getIntent().getBooleanExtra("sound", true);
            
            if (playSound)
            {
                System.out.println("playing sound");
                MediaPlayer mediaPlayer = MediaPlayer.create(this,
                        R.raw.notification_driver);
                if (mediaPlayer != null)
                {
                    mediaPlayer
                            .setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                            {
                                // Frees the player's native resources once the clip ends, since no
                                // reference is kept.
                                public void onCompletion(MediaPlayer mp)
                                {
                                    mp.release();
                                }
                            });
                }
                if (mediaPlayer != null)
                {
                    mediaPlayer.start();
                }
            }
        }
        // Stops any reminder left running by an earlier instance before PlayMultipleBeeps decides
        // whether to schedule a new one.
        if (playsoundTimer != null)
        {
            playsoundTimer.cancel();
        }
        if (mediaPlayerPlaySound != null)
        {
            mediaPlayerPlaySound.stop();
        }
        PlayMultipleBeeps();
    }
    
    /**
     * Repeats onCreate's cancellation handling when an intent reaches the running activity. Unlike
     * onCreate it leaves the PlaySoundTimer flag alone, and it reads nothing from the new intent:
     * setIntent is not called, so getIntent() elsewhere still returns the intent that created the
     * activity.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        Log.e(TAG, "On new Intent Called");
        String finishstatus_ = Utils.getFinish_Activity(preferences);
        Log.e(TAG, "Utils.getFinish_Activity(preferences)"
                + Utils.getFinish_Activity(preferences));
        if (finishstatus_.equals("finish"))
        {
            Log.e(TAG, "Activity Finished");
            Utils.setFinish_Activity(preferences, "");
            Cursor cursor = getContentResolver().query(
                    ContentProviderDatabase.Reserved.CONTENT_URI, null, null, null,
                    null);
            try
            {
                // get the number of items in the cursor
                int count = cursor.getCount();
                if (count > 0)
                {
                    while (cursor.moveToNext())
                    {
                        int position = cursor
                                .getColumnIndex("pid");
                        Utils.printLocCat(TAG, "All PID" + cursor.getString(position));
                        if (cursor.getString(position).equals(
                                Utils.getCanceled_PId(preferences)))
                        {
                            if (Utils.getRemove_reserved_job(preferences).equals(
                                    "reserved_started"))
                            {
                                getContentResolver()
                                        .delete(
                                                ContentProviderDatabase.Reserved.CONTENT_URI,
                                                "pid=?",
                                                new String[] { Utils.getCanceled_PId(preferences) });
                                Utils.setRemove_reserved_job(preferences, "");
                                finish();
                                continue;
                            } else
                            {
                                Utils.printLocCat(
                                        TAG,
                                        "cursor.getString(pid) present in database"
                                                + Utils.getCanceled_PId(preferences));
                                id_matched_indatabase = true;
                            }
                        }
                    }
                }
                if (cursor != null)
                {
                    cursor.close();
                }
            } catch (Exception e)
            {
            }
            if (id_matched_indatabase)
            {
                id_matched_indatabase = false;
                try
                {
                    getContentResolver().delete(
                            ContentProviderDatabase.Reserved.CONTENT_URI,
                            "pid=?",
                            new String[] { Utils.getCanceled_PId(preferences) });
                    Utils.printLocCat(TAG, "Pid deleted of reserved if present in database"
                            + Utils.getCanceled_PId(preferences));
                } catch (Exception e)
                {
                    
                }
            } else
            {
                // The same rule as in onCreate: the activity stays open only when a non-started
                // reserved row matched and was deleted.
                finish();
            }
            Intent mapactivity = new Intent(getApplicationContext(),
                    Trip_Canceled_Dialog.class);
            mapactivity.putExtra("HAS", "HAS");
            startActivity(mapactivity);
        }
    }
    
    public void PlayMultipleBeeps()
    {
        // The reminder only runs while the trip is "Driving to Customer" and it has not fired yet;
        // btn_change_text has no label when onCreate took the "finish" branch, which skips the
        // reminder there.
        if (btn_change_text != null
                && btn_change_text.getText().toString().equals("Driving to Customer")
                && !Utils.get_PlaySoundTimer(preferences))
        {
            // The task runs on the Timer's own thread every 1000 ms, starting at once. soundDelay
            // goes 2, 3, … and reaches 10 on the ninth tick, about 8 seconds after scheduling.
            playsoundTimer = new Timer();
            playsoundTimer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    soundDelay = soundDelay + 1;
                    Utils.printLocCat(TAG, "Timer Value<10" + soundDelay);
                    // Stops a reminder that is still playing from before; a new one starts only on
                    // tick 10.
                    if (mediaPlayerPlaySound != null && mediaPlayerPlaySound.isPlaying())
                    {
                        mediaPlayerPlaySound.stop();
                    }
                    // isPlay blocks the start while the activity is paused or destroyed.
                    if (soundDelay == 10 && !isPlay)
                    {
                        Utils.printLocCat(TAG, "Timer Value====10" + soundDelay);
                        mediaPlayerPlaySound = MediaPlayer.create(getApplicationContext(),
                                R.raw.assignment);
                        // Looping keeps the sound going until stopPlaySound, onPause or onDestroy
                        // stops it.
                        mediaPlayerPlaySound.setLooping(true);
                        mediaPlayerPlaySound.start();
                        // The persisted flag stops PlayMultipleBeeps from scheduling again and
                        // makes onResume replay the looping sound while the label still reads
                        // "Driving to Customer".
                        Utils.set_PlaySoundTimer(preferences, true);
                        mediaPlayerPlaySound
                                .setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                                {
                                    public void onCompletion(MediaPlayer mp)
                                    {
                                        mp.release();
                                    }
                                });
                        Utils.printLocCat(TAG, "Utils.set_PlaySoundTimer(preferences,true)"
                                + Utils.get_PlaySoundTimer(preferences));
                        // Cancelling from inside the task ends the timer after this run, so the
                        // reminder is set up only once per schedule.
                        playsoundTimer.cancel();
                    }
                    
                }
            }, 0, 1000);
        }
    }
    
    /**
     * Saves the visible texts and each button's enabled state as "1" or "0" in the bundle, and
     * stops the waiting countdown. onResume later restarts the countdown from the static remaining
     * millis, not from the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        Log.e(TAG, "onSaveInstanceState");
        // These lookups return the same views the fields already hold; the local names shadow the
        // fields within this method.
        TextView pick_up_address = (TextView) findViewById(R.id.pick_up_address);
        String pickupRestore = pick_up_address.getText().toString();
        TextView drop_off_address = (TextView) findViewById(R.id.drop_off_address);
        String dropoffRestore = drop_off_address.getText().toString();
        TextView between_address = (TextView) findViewById(R.id.between_address);
        String betweenRestore = between_address.getText().toString();
        String countdownTimerRestore = countdownTimer.getText().toString();
        ImageButton btn_navigate_top = (ImageButton) findViewById(R.id.btn_navigate_top);
        ImageButton btn_navigate_bottom = (ImageButton) findViewById(R.id.btn_navigate_bottom);
        Log.e("btn_navigate_top", "" + btn_navigate_top.isEnabled());
        Log.e("btn_navigate_bottom", "" + btn_navigate_bottom.isEnabled());
        if (btn_navigate_top.isEnabled())
        {
            Log.e("btn_navigate_top", "True");
            savedInstanceState.putString("btn_top", "1");
        } else
        {
            Log.e("btn_navigate_top", "False");
            savedInstanceState.putString("btn_top", "0");
        }
        if (btn_navigate_bottom.isEnabled())
        {
            savedInstanceState.putString("btn_bottom", "1");
        } else
        {
            savedInstanceState.putString("btn_bottom", "0");
        }
        if (btn_passenger_not_reached.isEnabled())
        {
            savedInstanceState.putString("btn_passenger", "1");
        } else
        {
            savedInstanceState.putString("btn_passenger", "0");
        }
        // The chosen reason is saved only after one was picked from the dialog, so the
        // "btn_reason" key is present only in that case, as find_Id's containsKey check expects.
        if (!select_reason.getText().toString().trim().equals(""))
        {
            String selectreasonRestore = select_reason.getText().toString();
            savedInstanceState.putString("btn_reason", selectreasonRestore);
        }
        if (submit_reason.isEnabled())
        {
            savedInstanceState.putString("btn_submit", "1");
        } else
        {
            savedInstanceState.putString("btn_submit", "0");
        }
        // Cancelling here prevents a second countdown; onResume builds a new one from
        // millisUntillFinished, which the last tick left behind.
        if (timerTaskAutoPause != null)
        {
            timerTaskAutoPause.cancel();
        }
        savedInstanceState.putString("pickup", pickupRestore);
        savedInstanceState.putString("dropoff", dropoffRestore);
        savedInstanceState.putString("between", betweenRestore);
        savedInstanceState.putString("timer", countdownTimerRestore);
        savedInstanceState.putString("dropoffbetween", drop_off_between_address
                .getText().toString());
        super.onSaveInstanceState(savedInstanceState);
    }
    
    /**
     * Caches every view this class uses; it must run right after setContentView and before any
     * method that writes to these fields.
     */
    public void find_Views()
    {
        pick_up_address = (TextView) findViewById(R.id.pick_up_address);
        drop_off_address = (TextView) findViewById(R.id.drop_off_address);
        between = (TextView) findViewById(R.id.pick_up_between);
        between_address = (TextView) findViewById(R.id.between_address);
        drop_off_between = (TextView) findViewById(R.id.txtDropUpbetween);
        drop_off_between_address = (TextView) findViewById(R.id.txtdrop_up_between);
        dropOff = (TextView) findViewById(R.id.dropoff);
        countdownTimer = (TextView) findViewById(R.id.countdown_timer);
        btn_change_text = (Button) findViewById(R.id.btn_change_text);
        select_reason = (Button) findViewById(R.id.select_reason);
        submit_reason = (ImageButton) findViewById(R.id.submit_reason);
        btn_passenger_not_reached = (ImageButton) findViewById(R.id.btn_passenger_not_reached);
        btn_navigate_top = (ImageButton) findViewById(R.id.btn_navigate_top);
        btn_navigate_bottom = (ImageButton) findViewById(R.id.btn_navigate_bottom);
        connecting_layout = (LinearLayout) findViewById(R.id.connection_message);
        flag_passenger = (ImageView) findViewById(R.id.flag_passenger);
        imageCar = (ImageView) findViewById(R.id.caricon);
        imageDType = (ImageView) findViewById(R.id.imageDType);
        imageChild = (ImageView) findViewById(R.id.child_image);
        imagePet = (ImageView) findViewById(R.id.cat_image);
        imageDog = (ImageView) findViewById(R.id.pet_image);
        imageSmoke = (ImageView) findViewById(R.id.smoke_image);
        imageCard = (ImageView) findViewById(R.id.imageCard);
        imageVocher = (ImageView) findViewById(R.id.imageVocher);
        imageApplePay = (ImageView) findViewById(R.id.imageApplePay);
        // Both stay disabled until the waiting countdown ends (an ImageButton takes no
        // android:enabled from its layout).
        btn_passenger_not_reached.setEnabled(false);
        submit_reason.setEnabled(false);
    }
    
    /**
     * Wires the click listeners and loads the job. When the "empty" extra is "empty", the job
     * arrives as separate extras; otherwise the extra holds the notification JSON. Both ways fill
     * the same fields, convert the waiting time once per trip and set the button label.
     */
    public void find_Id(Bundle savedInstanceState)
    {
        btn_panic = (Button) findViewById(R.id.btn_panic);
        btn_panic.setOnClickListener(this);
        btn_change_text.setOnClickListener(this);
        submit_reason.setOnClickListener(this);
        btn_navigate_top.setOnClickListener(this);
        btn_navigate_bottom.setOnClickListener(this);
        // getExtras() and the "empty" extra are required here: the launching intent must carry
        // both.
        if (!getIntent().getExtras().isEmpty())
        {
            if (getIntent().getStringExtra("empty").equals("empty"))
            {
                Utils.printLocCat(TAG, "Notification respond back to driver reserved job"
                        + getIntent().getStringExtra("empty"));
                pickupaddress = getIntent().getStringExtra("pick_up");
                DropAddress = getIntent().getStringExtra("drop_off");
                dropoflat = getIntent().getStringExtra("lat");
                dropoflang = getIntent().getStringExtra("lang");
                status = getIntent().getStringExtra("status");
                smoke = getIntent().getStringExtra("smoke");
                crdType = getIntent().getStringExtra("crdType");
                AllowPets = getIntent().getStringExtra("AllowPets");
                AllowChilds = getIntent().getStringExtra("AllowChilds");
                Voucher = getIntent().getStringExtra("Voucher");
                dGender = getIntent().getStringExtra("dGender");
                applePay = getIntent().getStringExtra("applePay");
                applePay = getIntent().getStringExtra("applePay");
                alwCts = getIntent().getStringExtra("alwCts");
                requestedcar = getIntent().getStringExtra("requestedcar");
                // The job id that later travels with every status, cancel and completion request.
                pid = getIntent().getStringExtra("pid");
                Log.i("PP_ID", pid);
                String waiting_time = getIntent().getStringExtra("time");
                pickupbetween = getIntent().getStringExtra("between");
                dropoffbetween = getIntent().getStringExtra("drop_between");
                reserved_drop_up_between = getIntent().getStringExtra("drop_between");
                reserved_pick_up_time = getIntent().getStringExtra("drop_between");
                
                Log.e(" Value of chk_waiting_time", "pickupaddress" + pickupaddress);
                Log.e(" Value of chk_waiting_time", "DropAddress" + DropAddress);
                Log.e(" Value of chk_waiting_time", "dropoflat" + dropoflat);
                Log.e(" Value of chk_waiting_time", "dropoflang" + dropoflang);
                Log.e(" Value of chk_waiting_time", "status" + status);
                Log.e(" Value of chk_waiting_time", "pid" + pid);
                Log.e(" Value of chk_waiting_time", "waiting_time" + waiting_time);
                Log.e(" Value of pickupbetween", "pickupbetween" + pickupbetween);
                
                // The car type is matched ignoring case against seven names, and each name picks
                // one icon; an unknown or empty value leaves the icon as the layout has it.
                if (!requestedcar.equalsIgnoreCase("")
                        && requestedcar.equalsIgnoreCase("Sedan"))
                {
                    imageCar.setBackgroundResource(R.drawable.sedan);
                    imageCar.setVisibility(View.VISIBLE);
                } else if (!requestedcar.equalsIgnoreCase("")
                        && requestedcar.equalsIgnoreCase("SUV"))
                {
                    imageCar.setBackgroundResource(R.drawable.regular_suv);
                    imageCar.setVisibility(View.VISIBLE);
                    
                } else if (!requestedcar.equalsIgnoreCase("")
                        && requestedcar.equalsIgnoreCase("Minivan"))
                {
                    imageCar.setBackgroundResource(R.drawable.minivan);
                    imageCar.setVisibility(View.VISIBLE);
                    
                } else if (!requestedcar.equalsIgnoreCase("")
                        && requestedcar.equalsIgnoreCase("Luxury SUV"))
                {
                    imageCar.setBackgroundResource(R.drawable.luxury_suv);
                    imageCar.setVisibility(View.VISIBLE);
                    
                } else if (!requestedcar.equalsIgnoreCase("")
                        && requestedcar.equalsIgnoreCase("Luxury Car"))
                {
                    imageCar.setBackgroundResource(R.drawable.luxury_sedan);
                    imageCar.setVisibility(View.VISIBLE);
                    
                } else if (!requestedcar.equalsIgnoreCase("")
                        && requestedcar.equalsIgnoreCase("Access Ride"))
                {
                    imageCar.setBackgroundResource(R.drawable.wheelchaie);
                    imageCar.setVisibility(View.VISIBLE);
                    
                } else if (!requestedcar.equalsIgnoreCase("")
                        && requestedcar.equalsIgnoreCase("Any"))
                {
                    imageCar.setBackgroundResource(R.drawable.smiley);
                    imageCar.setVisibility(View.VISIBLE);
                    
                }
                // "f" in any case shows the female icon; any other non-empty value shows the male
                // icon.
                if (!dGender.equalsIgnoreCase(""))
                {
                    if (dGender.equalsIgnoreCase("f"))
                    {
                        imageDType.setVisibility(View.VISIBLE);
                        imageDType.setBackgroundResource(R.drawable.female);
                    } else
                    {
                        imageDType.setVisibility(View.VISIBLE);
                        imageDType.setBackgroundResource(R.drawable.male);
                    }
                }
                
                // Each passenger option shows its icon only when the value is exactly "1".
                if (!AllowChilds.equalsIgnoreCase("")
                        && AllowChilds.equalsIgnoreCase("1"))
                {
                    imageChild.setVisibility(View.VISIBLE);
                    imageChild.setBackgroundResource(R.drawable.minor_child);
                    
                }
                if (!alwCts.equalsIgnoreCase("") && alwCts.equalsIgnoreCase("1"))
                {
                    imagePet.setVisibility(View.VISIBLE);
                    imagePet.setBackgroundResource(R.drawable.cat);
                }
                
                if (!AllowPets.equalsIgnoreCase("") && AllowPets.equalsIgnoreCase("1"))
                {
                    imageDog.setVisibility(View.VISIBLE);
                    imageDog.setBackgroundResource(R.drawable.dog);
                }
                if (!smoke.equalsIgnoreCase("") && smoke.equalsIgnoreCase("1"))
                {
                    imageSmoke.setVisibility(View.VISIBLE);
                    imageSmoke.setBackgroundResource(R.drawable.smoke);
                }
                
                // Card codes "1" to "4" each choose one card icon; any other value shows none.
                if (!crdType.equalsIgnoreCase("") && crdType.equalsIgnoreCase("1"))
                {
                    imageCard.setVisibility(View.VISIBLE);
                    imageCard.setBackgroundResource(R.drawable.visa_card);
                } else if (!crdType.equalsIgnoreCase("") && crdType.equalsIgnoreCase("2"))
                {
                    imageCard.setVisibility(View.VISIBLE);
                    imageCard.setBackgroundResource(R.drawable.american_card);
                    
                } else if (!crdType.equalsIgnoreCase("") && crdType.equalsIgnoreCase("3"))
                {
                    imageCard.setVisibility(View.VISIBLE);
                    imageCard.setBackgroundResource(R.drawable.master_card);
                } else if (!crdType.equalsIgnoreCase("") && crdType.equalsIgnoreCase("4"))
                {
                    imageCard.setVisibility(View.VISIBLE);
                    imageCard.setBackgroundResource(R.drawable.discover);
                }
                
                if (!applePay.equalsIgnoreCase(""))
                {
                    
                }
                
                if (!Voucher.equalsIgnoreCase("") && Voucher.equalsIgnoreCase("1"))
                {
                    imageVocher.setVisibility(View.VISIBLE);
                    imageVocher.setBackgroundResource(R.drawable.voucher);
                }
                
                // Converts waiting_time only the first time for this trip; for example "5.30"
                // becomes 330000 ms, which the countdown later uses.
                if (chk_waiting_time)
                {
                    Log.e(" Value of chk_waiting_time", "" + chk_waiting_time);
                    get_millis(waiting_time);
                    chk_waiting_time = false;
                }
                // A newly loaded job may sound its reminder again.
                Utils.set_PlaySoundTimer(preferences, false);
                Check_for_assigned_job_status();
                
            } else
            {
                Utils.printLocCat(TAG, "Notification respond back to driver other activity"
                        + getIntent().getStringExtra("empty"));
                // The extra holds the notification JSON here; responseofNotification parses it and
                // sets the label itself.
                responseofNotification(getIntent().getStringExtra("empty"));
                Utils.printLocCat(TAG, "Utils.get_PlaySoundTimer(preferences) in on create"
                        + Utils.get_PlaySoundTimer(preferences));
            }
        }
        
        // These two views are looked up here, not in find_Views, and only receive typefaces.
        passenger_Info = (TextView) findViewById(R.id.passenger_Info);
        pick_up = (TextView) findViewById(R.id.pick_up);
        if (savedInstanceState != null)
        {
            
            String pickupRestore = savedInstanceState.getString("pickup");
            String dropoffRestore = savedInstanceState.getString("dropoff");
            String betweenRestore = savedInstanceState.getString("between");
            String countdownTimerRestore = savedInstanceState.getString("timer");
            String btnTextChangeRestore = savedInstanceState.getString("change_text");
            String btnTopNavigationRestore = savedInstanceState.getString("btn_top");
            String btnBottomNavigationRestore = savedInstanceState
                    .getString("btn_bottom");
            String btnPassengerRestore = savedInstanceState.getString("btn_passenger");
            
            String selectreasonRestore = "";
            if (savedInstanceState.containsKey("btn_reason"))
            {
                selectreasonRestore = savedInstanceState.getString("btn_reason");
            }
            String submitreasonRestore = savedInstanceState.getString("btn_submit");
        }
        // Uses the same font for the address, timer, button and label views.
        passenger_Info.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        pick_up_address.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        drop_off_address.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        countdownTimer.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        btn_change_text.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        select_reason.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        pick_up.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        dropOff.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        between_address.setTypeface(Utils.getAvailableFont(getApplicationContext()));
    }
    
    /**
     * Starts the location service that runs beside the trip screen; it is started only when
     * onCreate did not take the cancellation branch.
     */
    public void start_service()
    {
        Intent intent = new Intent(this, Driver_current_location_service.class);
        startService(intent);
    }
    
    /**
     * Shows the passenger option icons again from preference flags, fills the address texts,
     * requests the reason list and restarts the countdown and reminder that onPause or
     * onSaveInstanceState stopped.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        ISHAS=true;
        // The car checks run in order and all write the same ImageView, so the last flag that
        // matches wins: with both the Sedan and the SUV flag set, the SUV icon is shown.
        if (!Utils.getFlag_SedanCarType(preferences).equalsIgnoreCase("")
                && Utils.getFlag_SedanCarType(preferences).equalsIgnoreCase("Sedan"))
        {
            imageCar.setVisibility(View.VISIBLE);
            imageCar.setBackgroundResource(R.drawable.sedan);
        }
        if (!Utils.getFlag_SUVCarType(preferences).equalsIgnoreCase("")
                && Utils.getFlag_SUVCarType(preferences).equalsIgnoreCase("SUV"))
        {
            imageCar.setVisibility(View.VISIBLE);
            imageCar.setBackgroundResource(R.drawable.regular_suv);
            
        }
        if (!Utils.getFlag_MinivanCarType(preferences).equalsIgnoreCase("")
                && Utils.getFlag_MinivanCarType(preferences).equalsIgnoreCase("Minivan"))
        {
            imageCar.setVisibility(View.VISIBLE);
            imageCar.setBackgroundResource(R.drawable.minivan);
            
        }
        if (!Utils.getFlag_LuxurySUVCarType(preferences).equalsIgnoreCase("")
                && Utils.getFlag_LuxurySUVCarType(preferences).equalsIgnoreCase(
                        "Luxury SUV"))
        {
            imageCar.setVisibility(View.VISIBLE);
            imageCar.setBackgroundResource(R.drawable.luxury_suv);
            
        }
        if (!Utils.getFlag_LuxuryCarType(preferences).equalsIgnoreCase("")
                && Utils.getFlag_LuxuryCarType(preferences).equalsIgnoreCase(
                        "Luxury Car"))
        {
            imageCar.setVisibility(View.VISIBLE);
            imageCar.setBackgroundResource(R.drawable.luxury_sedan);
            
        }
        if (!Utils.getFlag_AccessRideCarType(preferences).equalsIgnoreCase("")
                && Utils.getFlag_AccessRideCarType(preferences).equalsIgnoreCase(
                        "Access Ride"))
        {
            imageCar.setVisibility(View.VISIBLE);
            imageCar.setBackgroundResource(R.drawable.wheelchaie);
            
        }
        if (!Utils.getFlag_AnyCarType(preferences).equalsIgnoreCase("")
                && Utils.getFlag_AnyCarType(preferences).equalsIgnoreCase("Any"))
        {
            imageCar.setVisibility(View.VISIBLE);
            imageCar.setBackgroundResource(R.drawable.smiley);
            
        }
        // The same gender rule as in find_Id, read from preferences instead of extras.
        if (!Utils.getFlag_DType(preferences).equalsIgnoreCase(""))
        {
            if (Utils.getFlag_DType(preferences).equalsIgnoreCase("f"))
            {
                imageDType.setVisibility(View.VISIBLE);
                imageDType.setBackgroundResource(R.drawable.female);
            } else
            {
                imageDType.setVisibility(View.VISIBLE);
                imageDType.setBackgroundResource(R.drawable.male);
            }
        }
        // Each flag must equal "1" to show its icon; flags cleared elsewhere do not hide an icon
        // that is already shown.
        if (!Utils.getMinor_child(preferences).equalsIgnoreCase("")
                && Utils.getMinor_child(preferences).equalsIgnoreCase("1"))
        {
            imageChild.setVisibility(View.VISIBLE);
            imageChild.setBackgroundResource(R.drawable.minor_child);
            
        }
        if (!Utils.getFlag_Cats(preferences).equalsIgnoreCase("")
                && Utils.getFlag_Cats(preferences).equalsIgnoreCase("1"))
        {
            imagePet.setVisibility(View.VISIBLE);
            imagePet.setBackgroundResource(R.drawable.cat);
        }
        
        if (!Utils.getFlag_Dogs(preferences).equalsIgnoreCase("")
                && Utils.getFlag_Dogs(preferences).equalsIgnoreCase("1"))
        {
            imageDog.setVisibility(View.VISIBLE);
            imageDog.setBackgroundResource(R.drawable.dog);
        }
        if (!Utils.getFlag_Smoke(preferences).equalsIgnoreCase("")
                && Utils.getFlag_Smoke(preferences).equalsIgnoreCase("1"))
        {
            imageSmoke.setVisibility(View.VISIBLE);
            imageSmoke.setBackgroundResource(R.drawable.smoke);
        }
        
        // Each card flag is checked against its own code, "1" for Visa up to "4" for Discover, and
        // the last match sets the icon.
        if (!Utils.getFlag_VisaCardType(preferences).equalsIgnoreCase("")
                && Utils.getFlag_VisaCardType(preferences).equalsIgnoreCase("1"))
        {
            imageCard.setVisibility(View.VISIBLE);
            imageCard.setBackgroundResource(R.drawable.visa_card);
        }
        if (!Utils.getFlag_AmericanCardType(preferences).equalsIgnoreCase("")
                && Utils.getFlag_AmericanCardType(preferences).equalsIgnoreCase("2"))
        {
            imageCard.setVisibility(View.VISIBLE);
            imageCard.setBackgroundResource(R.drawable.american_card);
            
        }
        if (!Utils.getFlag_MasterCardType(preferences).equalsIgnoreCase("")
                && Utils.getFlag_MasterCardType(preferences).equalsIgnoreCase("3"))
        {
            imageCard.setVisibility(View.VISIBLE);
            imageCard.setBackgroundResource(R.drawable.master_card);
        }
        if (!Utils.getFlag_DiscoverCardType(preferences).equalsIgnoreCase("")
                && Utils.getFlag_DiscoverCardType(preferences).equalsIgnoreCase("4"))
        {
            imageCard.setVisibility(View.VISIBLE);
            imageCard.setBackgroundResource(R.drawable.discover);
        }
        
        // The Apple Pay icon is made visible only here; find_Id only reads the applePay extra.
        if (!Utils.getFlag_ApplePay(preferences).equalsIgnoreCase("")
                && Utils.getFlag_ApplePay(preferences).equalsIgnoreCase("1"))
        {
            imageApplePay.setVisibility(View.VISIBLE);
        }
        
        if (!Utils.getFlag_Vocher(preferences).equalsIgnoreCase("")
                && Utils.getFlag_Vocher(preferences).equalsIgnoreCase("1"))
        {
            imageVocher.setVisibility(View.VISIBLE);
            imageVocher.setBackgroundResource(R.drawable.voucher);
        }
        
        try
        {
            // Clears the pause guard, so a reminder tick that reaches 10 after this point may
            // start the sound.
            isCustomerDropOffClick = false;
            isPlay = false;
            pick_up_address.setText(pickupaddress);
            drop_off_address.setText(DropAddress);
            // An "in between" line is hidden when it is null, empty or the text "null", which is
            // what JSONObject.getString returns for a JSON null.
            if (pickupbetween != null && !pickupbetween.equals("")
                    && !pickupbetween.equals("null"))
            {
                between_address.setText(pickupbetween);
            } else
            {
                between.setVisibility(View.GONE);
                between_address.setVisibility(View.GONE);
            }
            if (dropoffbetween != null && !dropoffbetween.equals("")
                    && !dropoffbetween.equals("null"))
            {
                drop_off_between_address.setText(dropoffbetween);
                
            } else
            {
                drop_off_between_address.setVisibility(View.GONE);
                drop_off_between.setVisibility(View.GONE);
            }
            // This listener is attached on every resume rather than in find_Id; the button itself
            // stays disabled until the countdown ends.
            btn_passenger_not_reached.setOnClickListener(this);
            // Asks for the reasons again on each resume; the reply (page 5) replaces arr.
            getReasonsList();
            // Restarts the countdown only while the label reads "Customer Picked up"; it continues
            // from the last value the ticks stored, for example 210000 ms shows "03 : 30" on the
            // first tick.
            if (timerTaskAutoPause != null
                    && btn_change_text.getText().equals("Customer Picked up"))
            {
                Utils.printLocCatValue(TAG, "Button text", btn_change_text.getText()
                        .toString());
                Log.e(TAG, "@@@@@@@@@" + millisUntillFinished);
                timerTaskAutoPause.cancel();
                timerTaskAutoPause = new TimerTaskCountDown(millisUntillFinished, 1000);
                timerTaskAutoPause.start();
            }
            Utils.printLocCat(TAG, "Utils.get_PlaySoundTimer(preferences) on Resume"
                    + Utils.get_PlaySoundTimer(preferences));
            // Replays the looping reminder when it had already fired for this job and the driver
            // is still on the way.
            if (btn_change_text.getText().toString().equals("Driving to Customer")
                    && Utils.get_PlaySoundTimer(preferences))
            {
                if (mediaPlayerPlaySound != null && mediaPlayerPlaySound.isPlaying())
                {
                    mediaPlayerPlaySound.stop();
                }
                Utils.printLocCat(TAG, "Utils.get_PlaySoundTimer(preferences) on resume true"
                        + Utils.get_PlaySoundTimer(preferences));
                mediaPlayerPlaySound = MediaPlayer.create(getApplicationContext(),
                        R.raw.assignment);
                mediaPlayerPlaySound.setLooping(true);
                mediaPlayerPlaySound.start();
            }
        } catch (Exception e)
        {
        }
    }
    
    /**
     * Reads a job from notification JSON, but only if it has a "timefordistnace" key. Each
     * getString throws when its key is missing; the catch then skips the rest, including the label
     * update.
     */
    public void responseofNotification(String notificationResponse)
    {
        try
        {
            Utils.printLocCat(TAG + "hvhhvjh", notificationResponse);
            JSONObject obj = new JSONObject(notificationResponse);
            if (obj.has("timefordistnace"))
            {
                String pdeviceid = obj.getString("pdeviceid");
                String pdevicetoken = obj.getString("pdevicetoken");
                String AutoOffer = obj.getString("AutoOffer");
                String CurrentAddress = obj.getString("CurrentAddress");
                String ArrivalText = obj.getString("ArrivalText");
                id = obj.getString("id");
                String showDriver = obj.getString("ShowDriver");
                pickupaddress = obj.getString("pickupaddress");
                dropoflat = obj.getString("dropoflat");
                String noofpassanger = obj.getString("noofpassanger");
                String timefordistnace = obj.getString("timefordistnace");
                String customer = obj.getString("Customer");
                String fare = obj.getString("Fare");
                String clong = obj.getString("clong");
                status = obj.getString("status");
                DropAddress = obj.getString("DropAddress");
                pid = obj.getString("pid");
                String ContactNo = obj.getString("ContactNo");
                String BaseNote = obj.getString("BaseNote");
                String Name = obj.getString("Name");
                String ShowUpTime = obj.getString("ShowUpTime");
                String DriverNote = obj.getString("DriverNote");
                String pickuptime = obj.getString("pickuptime");
                String AutoAssign = obj.getString("AutoAssign");
                String Voucher = obj.getString("Voucher");
                dropoflang = obj.getString("dropoflang");
                String clat = obj.getString("clat");
                pickupbetween = obj.getString("pickupbetween");
                strPassID = obj.getString("passanger_id");
                // "dropoffbetween" may be absent; dropoffbetween then keeps its earlier value,
                // which starts as "".
                if (obj.has("dropoffbetween"))
                {
                    dropoffbetween = obj.getString("dropoffbetween");
                }
                // waiting_time is required here; as in find_Id, it is converted only once per
                // trip.
                String waiting_time = obj.getString("waiting_time");
                Log.i("WAITING_TIME",waiting_time);
                Log.e(" Value of chk_waiting_time", "" + chk_waiting_time);
                if (chk_waiting_time)
                {
                    Log.e(" Value of chk_waiting_time", "" + chk_waiting_time);
                    get_millis(waiting_time);
                    chk_waiting_time = false;
                }
                Check_for_assigned_job_status();
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Turns the status code into the button label, which names the step the next tap will report.
     * "1" and "6" give "Driving to Customer", "2" gives "Waiting for Customer", "8" gives
     * "Customer Picked up" and "5" gives "Cust. Dropped Off"; any other code leaves the label
     * unchanged.
     */
    public void Check_for_assigned_job_status()
    {
        // Status "1" stops the reminder inline but, unlike the other branches, does not call
        // stopPlaySound; the effect is the same two steps.
        if (status.equals("1"))
        {
            btn_change_text.setText("Driving to Customer");
            if (playsoundTimer != null)
            {
                playsoundTimer.cancel();
            }
            if (mediaPlayerPlaySound != null && mediaPlayerPlaySound.isPlaying())
            {
                mediaPlayerPlaySound.stop();
            }
        } else if (status.equals("2"))
        {
            btn_change_text.setText("Waiting for Customer");
            stopPlaySound();
        } else if (status.equals("8"))
        {
            btn_change_text.setText("Customer Picked up");
            stopPlaySound();
            // The driver waits at the pickup: the waiting countdown starts.
            if (timerTaskAutoPause != null)
            {
                timerTaskAutoPause.cancel();
            }
            // The countdown starts from the static millisUntillFinished; with no earlier tick,
            // this is the value get_millis set.
            timerTaskAutoPause = new TimerTaskCountDown(millisUntillFinished, 1000);
            timerTaskAutoPause.start();
        } else if (status.equals("5"))
        {
            btn_change_text.setText("Cust. Dropped Off");
            stopPlaySound();
            // The customer is aboard: the waiting countdown ends.
            if (timerTaskAutoPause != null)
            {
                timerTaskAutoPause.cancel();
            }
        } else if (status.equals("6"))
        {
            btn_change_text.setText("Driving to Customer");
            stopPlaySound();
        }
    }
    
    /**
     * Cancels the reminder timer, whether or not it is running, and stops the sound only if it is
     * playing, so calling it more than once does no harm.
     */
    public void stopPlaySound()
    {
        if (playsoundTimer != null)
        {
            playsoundTimer.cancel();
        }
        if (mediaPlayerPlaySound != null && mediaPlayerPlaySound.isPlaying())
        {
            mediaPlayerPlaySound.stop();
        }
    }
    
    // waiting_time is either "minutes.seconds" or a plain number of minutes
    public void get_millis(String waiting_time)
    {
        // A null, empty or "null" value leaves millisUntillFinished as it was.
        if (waiting_time != null && !waiting_time.equals("")
                && !waiting_time.equalsIgnoreCase("null"))
        {
            // The part before the dot counts minutes and the part after it counts whole seconds,
            // not a fraction: "2.5" gives 2·60000 + 5·1000 = 125000 ms.
            if (waiting_time.contains("."))
            {
                Log.e("Tag", "waiting_time&&&&&&&&&" + waiting_time);
                StringTokenizer tokens = new StringTokenizer(waiting_time, ".");
                String first = tokens.nextToken();
                String second = tokens.nextToken();
                millisUntillFinished = Integer.parseInt(first) * 60000
                        + Integer.parseInt(second) * 1000;
                Log.e("Tag", "millisUntillFinished" + millisUntillFinished);
            } else
            {
                // Without a dot the value is rounded to whole minutes: "7" gives 420000 ms.
                int intervalTime = (int) Math.round(Double.parseDouble(waiting_time));
                Log.e("Tag", "intervalTime" + intervalTime);
                millisUntillFinished = (intervalTime) * 60000;
            }
        }
    }
    
    /**
     * Sends one action per button: panic, reason picking, no-show cancel, the next trip step, and
     * navigation to the pickup or drop-off.
     */
    @Override
    public void onClick(View v)
    {
        Intent mIntent;
        Intent implicitIntent;
        switch (v.getId())
        {
            case R.id.btn_panic:
                mIntent = new Intent(this, EmergencyPanic.class);
                startActivity(mIntent);
                break;
            case R.id.btn_passenger_not_reached:
                // Managed dialog: onCreateDialog builds it on the first call, and later calls show
                // the same instance again.
                showDialog(REASON_DIALOG_ID);
                break;
            case R.id.submit_reason:
                // The passenger did not come: the trip ends as a no-show with the chosen reason.
                CancelTrip("4", select_reason.getText().toString());
                break;
            case R.id.btn_change_text:
                // The label names the next step; its status is sent and the reply sets the label
                // of the step after it.
                btn_change_text.setClickable(false);
                // Shows the "connecting" layout and locks the step button until a reply, an error
                // or the offline check below releases them.
                change_Visibility(true);
                // The current label picks the status to report: "Driving to Customer" sends "2",
                // "Waiting for Customer" "8", "Customer Picked up" "5" and "Cust. Dropped Off"
                // "6". Their replies arrive as pages 1, 4, 1 and 6.
                if (btn_change_text.getText().toString().equals("Driving to Customer"))
                {
                    status = "2";
                    updateStatus(status);
                } else if (btn_change_text.getText().toString().equals("Waiting for Customer"))
                {
                    status = "8";
                    updateStatusForWaitingForCustomer(status);
                } else if (btn_change_text.getText().toString().equals("Customer Picked up"))
                {
                    status = "5";
                    updateStatus(status);
                } else if (btn_change_text.getText().toString().equals("Cust. Dropped Off"))
                {
                    status = "6";
                    updateStatusFor_CompletedTrip(status);
                }
                // When offline, the update methods only show an alert, so the lock and the
                // connecting layout are released here.
                if (!Utils.isNetWorking(getApplicationContext()))
                {
                    btn_change_text.setClickable(true);
                    change_Visibility(false);
                }
                break;
            // Plays a click sound, then disables the button and swaps its image to the hover
            // drawable so that it shows as used. It then opens navigation with the pickup address
            // as the query. Any exception, such as no app handling the URI, is swallowed; the
            // button stays disabled.
            case R.id.btn_navigate_top:
                try
                {
                    
                    mediaPlayer = MediaPlayer.create(getApplicationContext(),
                            R.raw.button);
                    if (mediaPlayer != null)
                    {
                        mediaPlayer
                                .setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                                {
                                    public void onCompletion(MediaPlayer mp)
                                    {
                                        mp.release();
                                    }
                                });
                    }
                    if (mediaPlayer != null)
                    {
                        mediaPlayer.start();
                    }
                    btn_navigate_top.setEnabled(false);
                    btn_navigate_top.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.pickup_icon_hover));
                    implicitIntent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("google.navigation:q=" + pickupaddress));
                    startActivity(implicitIntent);
                } catch (Exception e1)
                {
                }
                break;
            case R.id.btn_navigate_bottom:
                try
                {
                    // Unlike the pickup button, this path does not null-check the player before
                    // starting it.
                    isCustomerDropOffClick = true;
                    mediaPlayer = MediaPlayer.create(getApplicationContext(),
                            R.raw.button);
                    mediaPlayer.start();
                    btn_navigate_bottom.setEnabled(false);
                    btn_navigate_bottom.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.drop_off_icon_hover));
                    Intent dropOffIntent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("google.navigation:q=" + DropAddress));
                    startActivity(dropOffIntent);
                } catch (Exception e1)
                {
                }
                break;
        }
    }
    
    /**
     * true shows the connecting layout and false removes it from the layout (GONE).
     */
    public void change_Visibility(boolean visibility)
    {
        if (visibility)
        {
            Utils.printLocCat(TAG, "Visibilty True" + visibility);
            connecting_layout.setVisibility(View.VISIBLE);
        } else
        {
            Utils.printLocCat(TAG, "Visibilty false" + visibility);
            connecting_layout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Builds the reason picker from arr. It is built only once, so the reason list (page 5) must
     * have arrived before the first showDialog call for the list to show any items.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        switch (id)
        {
            case REASON_DIALOG_ID:
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialoglayout);
                dialog.setTitle("Select Reason");
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog_ListView = (ListView) dialog.findViewById(R.id.dialoglist);
                if (arr != null)
                {
                    ArrayAdapter<String> colorAdapter = new ArrayAdapter<String>(this,
                            android.R.layout.simple_list_item_1, arr);
                    dialog_ListView.setAdapter(colorAdapter);
                }
                // Tapping a reason writes it into select_reason, where the submit button reads it
                // for CancelTrip.
                dialog_ListView
                        .setOnItemClickListener(new AdapterView.OnItemClickListener()
                        {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id)
                            {
                                if (parent.getItemAtPosition(position).toString() != null
                                        || !parent.getItemAtPosition(position).toString()
                                                .equalsIgnoreCase(""))
                                {
                                    select_reason.setText(parent
                                            .getItemAtPosition(position).toString());
                                }
                                // dismissDialog keeps the managed dialog for reuse; it is not
                                // removed.
                                Show_Navigation_Activity.this.dismissDialog(REASON_DIALOG_ID);

                            }
                        });
                break;
        }
        return dialog;
    }
    
    /**
     * Adds nothing to the default: the dialog is shown again as it was built.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle bundle)
    {
        super.onPrepareDialog(id, dialog, bundle);
    }
    
    /**
     * Posts pid, status, an empty reason and the domain id to the job status endpoint; the reply
     * comes back as page 1. When offline it only shows an alert.
     */
    public void updateStatus(String status)
    {
        if (!Utils.isNetWorking(getApplicationContext()))
        {
            Utils.getAlertDialog(this, "No INTERNET CONNECTION", new Handler()).show();
        } else
        {
            try
            {
                JSONObject JsonObject = new JSONObject();
                JsonObject.put("pid", pid);
                JsonObject.put("status", status);
                JsonObject.put("reason", "");
                JsonObject.put("domainid", "39");
                RestApiCallPost apiCallPost = new RestApiCallPost(Constants.JOB_STATUS,
                        this, JsonObject, 1);
                apiCallPost.start();
            } catch (Exception e)
            {
                
            }
        }
    }
    
    /**
     * Sends the same body as updateStatus, but page 6 routes the reply to the completion handling
     * that ends the trip and opens payment.
     */
    public void updateStatusFor_CompletedTrip(String status)
    {
        if (!Utils.isNetWorking(getApplicationContext()))
        {
            Utils.getAlertDialog(this, "No INTERNET CONNECTION", new Handler()).show();
        } else
        {
            try
            {
                JSONObject JsonObject = new JSONObject();
                JsonObject.put("pid", pid);
                JsonObject.put("status", status);
                JsonObject.put("reason", "");
                JsonObject.put("domainid", "39");
                RestApiCallPost apiCallPost = new RestApiCallPost(Constants.JOB_STATUS,
                        this, JsonObject, 6);
                apiCallPost.start();
            } catch (Exception e)
            {
                
            }
        }
    }
    
    /**
     * Sends the chosen reason with the status; page 3 routes the reply to the cancel handling.
     */
    public void CancelTrip(String status, String reason)
    {
        if (!Utils.isNetWorking(getApplicationContext()))
        {
            Utils.getAlertDialog(this, "No INTERNET CONNECTION", new Handler()).show();
        } else
        {
            try
            {
                JSONObject JsonObject = new JSONObject();
                JsonObject.put("pid", pid);
                JsonObject.put("status", status);
                JsonObject.put("reason", reason);
                JsonObject.put("domainid", "39");
                RestApiCallPost apiCallPost = new RestApiCallPost(
                        Constants.JOB_STATUS, this, JsonObject, 3);
                apiCallPost.start();
            } catch (Exception e)
            {
                
            }
        }
        
    }
    
    /**
     * Like updateStatus, but it also sends the driver id stored in preferences; the reply comes
     * back as page 4.
     */
    public void updateStatusForWaitingForCustomer(String status)
    {
        Log.e("pid", "Waitinf 4 customer" + pid);
        Log.e("status", "Waitinf 4 customer" + status);
        Log.e("domainid", "Waitinf 4 customer" + Utils.getDriver_Domain(preferences));
        Log.e("driverid", "Waitinf 4 customer" + Utils.getDriver_id_Accept(preferences));
        if (!Utils.isNetWorking(getApplicationContext()))
        {
            Utils.getAlertDialog(this, "No INTERNET CONNECTION", new Handler()).show();
        } else
        {
            try
            {
                JSONObject JsonObject = new JSONObject();
                JsonObject.put("pid", pid);
                JsonObject.put("status", status);
                JsonObject.put("domainid", "39");
                JsonObject.put("reason", "");
                JsonObject.put("driverid", Utils.getDriver_id_Accept(preferences));
                RestApiCallPost apiCallPost = new RestApiCallPost(Constants.JOB_STATUS,
                        this, JsonObject, 4);
                apiCallPost.start();
            } catch (Exception e)
            {
                
            }
        }
    }
    
    /**
     * Keeps the reply body in the response field and posts only the page id to handler, so handler
     * reads the body from that field when it runs.
     */
    @Override
    public void onResponse(String response, int pageId)
    {
        this.response = response;
        switch (pageId)
        {
            case 1:
                Utils.printLocCatValue(TAG, "Update Status @@@@@@@@@@@@@@@@@@@@@@",
                        response);
                handler.sendEmptyMessage(pageId);
                break;
            case 3:
                Utils.printLocCatValue(TAG, "Cancel Trip", response);
                handler.sendEmptyMessage(pageId);
                break;
            case 4:
                Utils.printLocCatValue(TAG, "Waiting For Customer @@@@@@@@@@@@@@@@@@@@@@",
                        response);
                handler.sendEmptyMessage(pageId);
                break;
            case 5:
                Utils.printLocCatValue(TAG, "Reason List@@@@@@@@@@@@@@@@@@", response);
                handler.sendEmptyMessage(pageId);
                break;
            case 6:
                Utils.printLocCatValue(TAG, "Update Status 6 @@@@@@@@@@@@@@@@@@", response);
                handler.sendEmptyMessage(pageId);
                break;
        }
    }
    
    /**
     * Runs on the UI thread because views are changed: it shows an alert and releases the step
     * button and the connecting layout.
     */
    @Override
    public void onError(String error)
    {
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                Utils.getAlertDialog(Show_Navigation_Activity.this, "No Response from server.",
                        new Handler()).show();
                btn_change_text.setClickable(true);
                change_Visibility(false);
            }
        });
    }
    
    /**
     * Created while the activity is constructed, without a Looper argument, so it is bound to the
     * main thread and its messages may touch views.
     */
    @SuppressWarnings("deprecation")
    Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            
                // Page 1: on "Success" the button is released and relabelled from the status sent
                // in onClick (status "2" leads to "Waiting for Customer"). Otherwise a jobStatus
                // of "Cancelled" opens the cancel screen and closes this one.
                case 1:
                    try
                    {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("message"))
                        {
                            String message = jsonObject.getString("message");
                            String jobstatus = jsonObject.getString("jobStatus");
                            if (message.equals("Success"))
                            {
                                btn_change_text.setClickable(true);
                                change_Visibility(false);
                                Check_for_assigned_job_status();
                            } else
                            {
                                if (jobstatus.equalsIgnoreCase("Cancelled"))
                                {
                                    Intent mapactivity = new Intent(
                                            Show_Navigation_Activity.this,
                                            Trip_Canceled_Dialog.class);
                                    mapactivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mapactivity.putExtra("HAS", "HAS");
                                    startActivity(mapactivity);
                                    finish();
                                }
                            }
                        }
                    } catch (Exception e)
                    {
                    }
                    break;
                // Page 3: the key check is on "message", but success is read from the "status"
                // key.
                case 3:
                    try
                    {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("message"))
                        {
                            String message = jsonObject.getString("status");
                            String jobstatus = jsonObject.getString("jobStatus");
                            if (message.equals("Success"))
                            {
                                // After a successful cancel, the next trip's waiting time will be
                                // converted again; the flush sound plays and the activity closes.
                                chk_waiting_time = true;
                                MediaPlayer mediaPlayer = MediaPlayer.create(
                                        getApplicationContext(), R.raw.flush);
                                mediaPlayer.start();
                                finish();
                            } else
                            {
                                if (jobstatus.equalsIgnoreCase("Cancelled"))
                                {
                                    Intent mapactivity = new Intent(
                                            Show_Navigation_Activity.this,
                                            Trip_Canceled_Dialog.class);
                                    mapactivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mapactivity.putExtra("HAS", "HAS");
                                    startActivity(mapactivity);
                                    finish();
                                }
                            }
                        }
                    } catch (Exception e)
                    {
                    }
                    break;
                // Page 4: both keys are read before the check, so a reply missing either one
                // throws into the empty catch and changes nothing.
                case 4:
                    try
                    {
                        JSONObject jsonObject = new JSONObject(response);
                        String message = jsonObject.getString("message");
                        String jobstatus = jsonObject.getString("jobStatus");
                        
                        if (message.equals("Success"))
                        {
                            Utils.printLocCatValue(TAG, "message", message);
                            change_Visibility(false);
                            btn_change_text.setClickable(true);
                            // With status "8" this sets "Customer Picked up" and starts the
                            // waiting countdown.
                            Check_for_assigned_job_status();
                        } else
                        {
                            if (jobstatus.equalsIgnoreCase("Cancelled"))
                            {
                                Intent mapactivity = new Intent(
                                        Show_Navigation_Activity.this,
                                        Trip_Canceled_Dialog.class);
                                mapactivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mapactivity.putExtra("HAS", "HAS");
                                startActivity(mapactivity);
                                finish();
                            }
                        }
                        
                    } catch (Exception e)
                    {
                    }
                    break;
                case 5:
                    try
                    {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("Data"))
                        {
                            arr = ParsingUtils.getReasinList(response,
                                    getApplicationContext());
                        }
                    } catch (Exception e)
                    {
                    }
                    break;
                
                // Page 6 completes the trip: it closes this screen, deletes the reserved row for
                // pid and opens Instant_Pay_Activity with the job id, the fare and the passenger
                // id.
                case 6:
                    try
                    {
                        JSONObject jsonObject = new JSONObject(response);
                        String fare = "";
                        // jobStatus is read first, so a reply without it throws before the success
                        // check, even when the message is "Success".
                        String jobstatus = jsonObject.getString("jobStatus");
                        if (jsonObject.has("message")
                                && jsonObject.getString("message").equals("Success"))
                        {
                            String message = jsonObject.getString("message");
                            btn_change_text.setClickable(true);
                            change_Visibility(false);
                            
                            if (jsonObject.has("fare"))
                            {
                                fare = jsonObject.getString("fare");
                                Log.i("RIDE_FARE", fare);
                            }
                            chk_waiting_time = true;
                            // finish() only marks the activity to close; the deletion and the
                            // payment launch below still run.
                            Show_Navigation_Activity.this.finish();
                            delete_from_data_base_reserved_job();
                            
                            Intent instant_pay_activity = new Intent(
                                    Show_Navigation_Activity.this,
                                    Instant_Pay_Activity.class);
                            
                            // Empty values are not put, so Instant_Pay_Activity receives no
                            // "jon_id" or "fare" extra in that case.
                            if (!pid.equalsIgnoreCase(""))
                            {
                                instant_pay_activity.putExtra("jon_id", pid);
                            }
                            if (!fare.equalsIgnoreCase(""))
                            {
                                instant_pay_activity.putExtra("fare", fare);
                            }
                            // The passenger id comes from the "PassangerId" extra when the job
                            // arrived through extras, else from passanger_id in the notification
                            // JSON.
                            if (getIntent().getStringExtra("PassangerId") != null)
                            {
                                if (!getIntent().getStringExtra("PassangerId")
                                        .equalsIgnoreCase(""))
                                {
                                    instant_pay_activity.putExtra("passid", getIntent()
                                            .getStringExtra("PassangerId"));
                                }
                            } else
                            {
                                instant_pay_activity.putExtra("passid", strPassID);
                            }
                            startActivity(instant_pay_activity);
                        } else
                        {
                            if (jobstatus.equalsIgnoreCase("Cancelled"))
                            {
                                Intent mapactivity = new Intent(
                                        Show_Navigation_Activity.this,
                                        Trip_Canceled_Dialog.class);
                                mapactivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mapactivity.putExtra("HAS", "HAS");
                                startActivity(mapactivity);
                                finish();
                            }
                        }
                        
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    
    /**
     * Deletes the reserved-job rows whose pid column equals the current pid; if none match,
     * nothing is deleted.
     */
    public void delete_from_data_base_reserved_job()
    {
        getContentResolver().delete(ContentProviderDatabase.Reserved.CONTENT_URI,
                "pid=?", new String[] { pid });
        Utils.printLocCat(TAG, "Pid deletd" + pid);
    }
    
    /**
     * Back does nothing, so this screen closes only through the cancel, completion or cancellation
     * flows.
     */
    @Override
    public void onBackPressed()
    {
        
    }
    
    /**
     * Requests the no-show reasons for the domain; the reply comes back as page 5 and handler
     * fills arr from its "Data".
     */
    public void getReasonsList()
    {
        if (!Utils.isNetWorking(getApplicationContext()))
        {
            Utils.getAlertDialog(this, "No INTERNET CONNECTION", new Handler()).show();
        } else
        {
            try
            {
                JSONObject JsonObject = new JSONObject();
                JsonObject.put("domainid", "39");
                RestApiCallPost apiCallPost = new RestApiCallPost(Constants.REASON_LIST,
                        this, JsonObject, 5);
                apiCallPost.start();
            } catch (Exception e)
            {
                
            }
            
        }
    }
    
    /**
     * Stops the waiting countdown, clears the button and flag images, and sets isPlay so that a
     * pending reminder tick cannot start the sound, then stops any reminder that is playing.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        System.gc();
        if (timerTaskAutoPause != null)
        {
            timerTaskAutoPause.cancel();
        }
        flag_passenger.setImageDrawable(null);
        ImageButton btn_navigate_bottom = (ImageButton) findViewById(R.id.btn_navigate_bottom);
        btn_navigate_bottom.setImageDrawable(null);
        ImageButton btn_navigate_top = (ImageButton) findViewById(R.id.btn_navigate_top);
        btn_navigate_top.setImageDrawable(null);
        btn_passenger_not_reached.setImageDrawable(null);
        submit_reason.setImageDrawable(null);
        try
        {
            isPlay = true;
            if (mediaPlayerPlaySound != null && mediaPlayerPlaySound.isPlaying())
            {
                mediaPlayerPlaySound.stop();
                Log.i("HAMMM", "SSSSS");
            } else
            {
                Log.i("HAMMM", "NONONO");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Sets isPlay to block a reminder from starting while the activity is not visible, and stops a
     * looping one; onResume clears isPlay and may replay the reminder.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        
        try
        {
            isPlay = true;
            if (mediaPlayerPlaySound != null && mediaPlayerPlaySound.isPlaying())
            {
                mediaPlayerPlaySound.stop();
                Log.i("HAMMM", "SSSSS!!");
            } else
            {
                Log.i("HAMMM", "NONONO!!");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * A background thread that resolves an address from coordinates through Utils and then writes
     * both address texts on the UI thread. Note the constructor order: longitude first, then
     * latitude.
     */
    public class getAddress extends Thread
    {
        private Show_Navigation_Activity object;
        private Double longitude;
        private Double latitude;
        
        public getAddress(Show_Navigation_Activity object, Double longitude,
                Double latitude)
        {
            this.object = object;
            this.longitude = longitude;
            this.latitude = latitude;
        }
        
        public void run()
        {
            // The lookup runs on this thread; only the view updates are posted to the UI thread.
            dropOffAddress = Utils.sendLocationToServerForSecondLocation(longitude,
                    latitude);
            runOnUiThread(new Runnable()
            {
                public void run()
                {
                    
                    pick_up_address.setText(pickupaddress);
                    drop_off_address.setText(dropOffAddress);
                }
            });
        }
    }
    
    /**
     * Counts down the passenger's waiting time once per second and shows it as "mm : ss". When the
     * time runs out, it enables the no-show buttons.
     */
    class TimerTaskCountDown extends CountDownTimer
    {
        public TimerTaskCountDown(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }
        
        /**
         * Nothing happens at the finish; the end of the wait is handled by the last ticks in
         * onTick.
         */
        @Override
        public void onFinish()
        {
            
        }
        
        @Override
        public void onTick(long millisUntilFinished)
        {
            // Stores the remaining time in the static field, so a countdown rebuilt by onResume
            // continues from here.
            millisUntillFinished = millisUntilFinished;
            
            if (millisUntilFinished != 0)
            {
                Log.v("seconds remaining: ",
                        ("seconds remaining: " + (millisUntilFinished / 60000) % 60
                                + " : " + millisUntilFinished / 1000 % 60));
                new StringBuilder(String.valueOf(millisUntilFinished / 60000 % 60))
                        .append(" : ").append(millisUntilFinished / 1000 % 60).toString();
                // Minutes wrap at 60 and both parts are zero-padded to two digits: 330000 ms shows
                // "05 : 30" and 3900000 ms shows "05 : 00".
                String minutes_final = (millisUntilFinished / 60000 % 60) + "";
                String seconds_final = (millisUntilFinished / 1000 % 60) + "";
                if (minutes_final.length() < 2)
                {
                    minutes_final = "0" + minutes_final;
                    System.out.println(minutes_final);
                }
                if (seconds_final.length() < 2)
                {
                    seconds_final = "0" + seconds_final;
                    System.out.println(seconds_final);
                }
                countdownTimer.setText(new StringBuilder(String.valueOf(minutes_final))
                        .append(" : ").append(seconds_final).toString());
                // Ticks come about once per second, so the final tick usually falls below two
                // seconds; that tick clears the timer text and enables both no-show buttons.
                if (millisUntilFinished < 2000)
                {
                    countdownTimer.setText("");
                    btn_passenger_not_reached.setEnabled(true);
                    // The buzzer sounds only while submit is still disabled, so it plays once even
                    // if two ticks fall below two seconds.
                    if(!submit_reason.isEnabled())
                    {
                        if(mediaPlayer_buzzer!=null)
                        {
                            mediaPlayer_buzzer.start();
                        }
                    }
                    submit_reason.setEnabled(true);
                    submit_reason
                            .setBackgroundDrawable(getResources().getDrawable(R.drawable.submit_big));
                    
                }
            }
        }
    }
    
}
