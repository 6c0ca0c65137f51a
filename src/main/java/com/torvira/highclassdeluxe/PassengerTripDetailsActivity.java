/*
 * Collects a passenger's trip request (pickup and drop-off addresses read from preferences, a
 * pickup time, a passenger count, one or more vehicle rows, ride options, payment card and driver
 * gender) and sends it to the server. Book Now, or a reserved time chosen in PickUpTime_Dialog,
 * goes through book_now, which joins the vehicle labels, picks the domain and calls
 * check_Validations; that method posts one request per vehicle row. Every REST call returns
 * through onResponse with a page id, which stores the body in response and hands UI work to
 * handler by message code. Jobs the passenger chooses to save go into the Save_Job content
 * provider, and run() re-sends them ten minutes later.
 */
package com.torvira.highclassdeluxe;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.database.ContentProviderDatabase;
import com.driver.dialog.Domain_Dialog;
import com.driver.dialog.Save_job_Dialog;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Preference;
import com.norrilio.Utils.Utils;
import com.torvira.dialog.BookInfo_dialog;
import com.torvira.dialog.ExceedingPassengers;
import com.torvira.dialog.Favourite_Dialog;
import com.torvira.dialog.PickUpTime_Dialog;
import com.torvira.dialog.Timer_Dialog;
import com.torvira.modal.Favourite_Drivers_modal;
import com.torvira.serviceIntervalCall.CheckNotificationService;
import com.torvira.serviceIntervalCall.IntervalCallService;
import com.splunk.mint.Mint;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Runnable so the activity itself can be posted to handler with a delay; run() then
 * re-sends saved jobs. RestApiCallListener receives every server reply, and the click and
 * checked-change interfaces receive most widget events on this screen.
 */
public class PassengerTripDetailsActivity extends Activity implements
		RestApiCallListener, View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, Runnable,Serializable {

	private SharedPreferences preferences;
	private final static int DIALOG_LOGIN = 1;
	private LinearLayout passenger_customtaxitype,mLinearLayout;
	private Button taxi, taxiAfter_9, taxi_decrement, taxi_increment,
			passenger_increment, passenger_decrement, save_pickup,
			save_drop_off, pick_favourite_driver, passenger_pickupTime,
			btnFavDriverName,
					passenger_price_only,btnDriverRemove,btnEditPickup;
	private  Button btnEditDropOff;
	private EditText passenger_pickupAddress, passenger_dropOffAddress;
	/**
	 * no_passengert_to_go starts at 1 and is kept between 1 and the seat capacity in
	 * total_taxi_size by the plus and minus buttons. nooftaxi is set to the number of vehicle rows
	 * just before a request is built.
	 */
	private int no_passengert_to_go = 1, nooftaxi;
	private TextView taxi_number, passenger_number;
	TextView passenger_company_Name;
	private CheckBox child_passenger, pet_passenger, cat_passenger,
	smoke_passenger, voucher_passenger;
	private ProgressBar progressbar;
	/**
	 * The ride option flags hold "0" or "1" as strings and are sent to the server and stored in
	 * saved jobs exactly as they are. taxiType, selectedTime and reservedType are filled by submit
	 * and later read by handler case 1 and save_job_in_database.
	 */
	private String id_to_del,taxiType, selectedTime, allowChild = "0",
			allowPet = "0", allowCat = "0", allowSmoke = "0", favouriteDriver = "",
			reservedType,strDriverName,Voucher;
	String domain_to_send, strVisibility;
	RadioButton Visa;
	private RadioButton AmEx, MasterCard, Discover, Cash, Male, Female, Any;

	AlertDialog alertDialog,dialogDetails;
	private Handler handler1;
	Handler handler2;
	private boolean isAlive = false, callGoingOn = false;
	ImageView imageDriver;
	TextView logout;
	private Button btn_book_now, btn_reserved;

	/**
	 * response holds the body of the latest server reply; onResponse sets it before it posts a
	 * message, and handler cases 4, 5 and 6 parse it from there.
	 */
	String response, pickup_Address = "Pick_up_Address",
			drop_off_Address = "Drop_Off_Address";
	private double currentLatitude, currentLongitude;
	double drop_off_latitude = 0.0;
	private String TAG = getClass().getSimpleName();
	PickUpTime_Dialog pickuptime_Dialog;
	private Domain_Dialog domain_dialog;
	private String[] items;
	/**
	 * Index of the vehicle row whose selector was tapped. onClick sets it from the button tag, and
	 * setTaxi reads it to know which row to relabel.
	 */
	int position;
	String drop_off_longitude;
	PassengerCustomTaxi customTaxiClicked,customTaxiClicked1 ,customTaxiClicked2,customTaxi;
	Bundle bundle;
	Save_job_Dialog save_job_dialog;
	private Intent mIntent;
	Intent intent;
	private Timer mTime;
	Handler mHandler;
	private SharedPreferences.Editor editor;
	Thread thread;
	Runnable r;
	protected ScrollView scrollView;
	private String strMessage;
	public static String deviceId = null;
	public static String registrationID = null;
	/**
	 * crdType is the payment code set by the payment dialog: "0" Cash, "1" Visa, "2" AmEx, "3"
	 * MasterCard, "4" Discover. dGender is "m", "f" or "a" from the gender dialog. Both start at
	 * the Cash and Any Driver defaults shown on the buttons.
	 */
	String crdType="0",dGender="a";
	Button passenger_cards,passenger_gender;
	ImageView imagegender,imagepayment;
	LinearLayout linearLayoutImageDriver;	
	MediaPlayer mediaPlayer;
	private Context con=PassengerTripDetailsActivity.this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		// Keeps the display on while this screen is in front, for as long as the window has this
		// flag.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName()); 
		setContentView(R.layout.passengertripdetails);
		 scrollView =(ScrollView) findViewById(R.id.scrollView);
			passenger_cards=(Button) findViewById(R.id.passenger_cards);
			passenger_gender=(Button) findViewById(R.id.passenger_gender);
			imageDriver=(ImageView) findViewById(R.id.imageDriver);
			imagegender=(ImageView) findViewById(R.id.imagegender);
			imagepayment=(ImageView) findViewById(R.id.imagepayment);
			linearLayoutImageDriver=(LinearLayout) findViewById(R.id.linear_two);
			
			// The labels start with a tab so the text sits clear of the icon area. The defaults
			// here match crdType "0" and dGender "a".
			passenger_cards.setText("	"+"Cash");
			passenger_gender.setText("	"+"Any Driver");
			Drawable img = getResources().getDrawable( R.drawable.cash );
			 Drawable imgRight = getResources().getDrawable( R.drawable.arrow_60x47 );
			passenger_cards.setCompoundDrawablesWithIntrinsicBounds(null, null, imgRight, null);
			Drawable img1 = getResources().getDrawable( R.drawable.letsee1 );
			passenger_gender.setCompoundDrawablesWithIntrinsicBounds(null, null, imgRight, null);
			
			
		// Asks for the current location early. check_Validations later rejects a booking while the
		// stored latitude and longitude are both 0.
		GetCoordinates.getCurrentLocation(getApplicationContext(), this);
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
		// Schedules a one-time scroll to the bottom of the form seven seconds after creation.
		sendScroll();
		// Each tap inflates a new payment dialog and looks up its radio buttons again, so the
		// listeners below always belong to the dialog now showing. Each choice sets the icon, the
		// label and crdType, then closes the dialog.
		passenger_cards.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				isAlive = false;
	    		// The click sound releases its player when it finishes. The null checks cover
	    		// MediaPlayer.create returning null when the sound cannot be loaded.
	    		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
				if(mediaPlayer != null)
					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				if(mediaPlayer != null)
					mediaPlayer.start();
				LayoutInflater inflater = LayoutInflater.from(v.getContext());
            	View dialogview = inflater.inflate(R.layout.payment_type, null);
            	AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(v.getContext());
            	dialogbuilder.setView(dialogview);
            	dialogDetails = dialogbuilder.create();
            	dialogDetails.show();
            	Cash = (RadioButton)dialogDetails.findViewById(R.id.Cash);
				Visa = (RadioButton)dialogDetails.findViewById(R.id.Visa);
				AmEx = (RadioButton)dialogDetails.findViewById(R.id.AmEx);
				MasterCard = (RadioButton)dialogDetails.findViewById(R.id.MasterCard);
				Discover = (RadioButton)dialogDetails.findViewById(R.id.Discover);
				Cash.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
						mediaPlayer.start();
						Drawable img = getResources().getDrawable( R.drawable.cash );
						imagepayment.setBackgroundDrawable(img);
						Drawable imgRight = getResources().getDrawable( R.drawable.arrow_60x47 );
						passenger_cards.setCompoundDrawablesWithIntrinsicBounds(null, null, imgRight, null);
						dialogDetails.dismiss();
						passenger_cards.setText("	"+"Cash");
						crdType="0";
					}
				});
				Visa.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
						mediaPlayer.start();
						Drawable img = getResources().getDrawable( R.drawable.visa );
						imagepayment.setBackgroundDrawable(img);
						Drawable imgRight = getResources().getDrawable( R.drawable.arrow_60x47 );
						passenger_cards.setCompoundDrawablesWithIntrinsicBounds(null, null, imgRight, null);
						dialogDetails.dismiss();
						passenger_cards.setText("	"+"Visa");
					crdType="1";
					}
				});
				AmEx.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
						mediaPlayer.start();
						Drawable img = getResources().getDrawable( R.drawable.american_card );
						imagepayment.setBackgroundDrawable(img);
						Drawable imgRight = getResources().getDrawable( R.drawable.arrow_60x47 );
						passenger_cards.setCompoundDrawablesWithIntrinsicBounds(null, null, imgRight, null);
						dialogDetails.dismiss();
						// AmEx, MasterCard and Discover take their label from the radio button
						// text, while Cash and Visa use fixed text.
						passenger_cards.setText("	"+AmEx.getText().toString().trim());
						crdType="2";
					}
				});
				MasterCard.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
						mediaPlayer.start();
						Drawable img = getResources().getDrawable( R.drawable.master_card );
						imagepayment.setBackgroundDrawable(img);
						Drawable imgRight = getResources().getDrawable( R.drawable.arrow_60x47 );
						passenger_cards.setCompoundDrawablesWithIntrinsicBounds(null, null, imgRight, null);
						dialogDetails.dismiss();
						passenger_cards.setText("	"+MasterCard.getText().toString().trim());
						crdType="3";
					}
				});
				Discover.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
						mediaPlayer.start();
						dialogDetails.dismiss();
						Drawable img = getResources().getDrawable( R.drawable.discover );
						imagepayment.setBackgroundDrawable(img);
						Drawable imgRight = getResources().getDrawable( R.drawable.arrow_60x47 );
						passenger_cards.setCompoundDrawablesWithIntrinsicBounds(null, null, imgRight, null);
						passenger_cards.setText("	"+Discover.getText().toString().trim());
						crdType="4";
					}
				});
				
			}
		});
		// Works the same way as the payment dialog. Each gender choice sets dGender, the gender
		// icon and the label. These radio buttons have their own listeners, so their taps never
		// reach the activity's onClick, even though the Any button shares its id with the Any
		// button in the vehicle dialog.
		passenger_gender.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("Clicked");
				isAlive = false;
	    		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
				mediaPlayer.start();
				LayoutInflater inflater = LayoutInflater.from(v.getContext());
            	View dialogview = inflater.inflate(R.layout.gender_type, null);
            	AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(v.getContext());
            	dialogbuilder.setView(dialogview);
            	dialogDetails = dialogbuilder.create();
            	dialogDetails.show();
            	Male = (RadioButton)dialogDetails.findViewById(R.id.Male);
				Female= (RadioButton)dialogDetails.findViewById(R.id.Female);
				Any = (RadioButton)dialogDetails.findViewById(R.id.Any);
				
				Male.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
						mediaPlayer.start();
						dialogDetails.dismiss();
						isAlive = true;
						passenger_gender.setText("	"+Male.getText().toString().trim());
						Drawable imgRight = getResources().getDrawable( R.drawable.arrow_60x47 );
						Drawable img1 = getResources().getDrawable( R.drawable.male );
						imagegender.setBackgroundDrawable(img1);
						passenger_gender.setCompoundDrawablesWithIntrinsicBounds(null, null, imgRight, null);
						dGender="m";
						
					}
				});
				Female.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
						mediaPlayer.start();
						dialogDetails.dismiss();
						isAlive = true;
						Drawable img1 = getResources().getDrawable( R.drawable.female );
						Drawable imgRight = getResources().getDrawable( R.drawable.arrow_60x47 );
						imagegender.setBackgroundDrawable(img1);
						passenger_gender.setCompoundDrawablesWithIntrinsicBounds(null, null, imgRight, null);
						passenger_gender.setText("	"+Female.getText().toString().trim());
						dGender="f";
					}
				});
				Any.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
						mediaPlayer.start();
						dialogDetails.dismiss();
						isAlive = true;
						passenger_gender.setText("	"+Any.getText().toString().trim());
						dGender="a";
						Drawable img1 = getResources().getDrawable( R.drawable.letsee1 );
						Drawable imgRight = getResources().getDrawable( R.drawable.arrow_60x47 );
						imagegender.setBackgroundDrawable(img1);
						passenger_gender.setCompoundDrawablesWithIntrinsicBounds(null, null, imgRight, null);
					}
				});
				
			}
		});

		// Must run before the restore below, because the restore changes views that find_Id looks
		// up.
		find_Id(savedInstanceState);
		
		if(savedInstanceState!=null){
			try{
				strDriverName=savedInstanceState.getString("NAME");
				strVisibility=savedInstanceState.getString("VISIBILITY");
				// onSaveInstanceState always stores "Yes", so only the driver name decides this. A
				// non-empty name brings back the chosen-driver row in place of the picker. Any
				// failure here, such as a missing key, is only logged.
				if(strVisibility.equalsIgnoreCase("Yes") && !strDriverName.equalsIgnoreCase("")){
					pick_favourite_driver.setVisibility(View.GONE);
					linearLayoutImageDriver.setVisibility(View.GONE);
					mLinearLayout.setVisibility(View.VISIBLE);
					btnFavDriverName.setText(strDriverName);
				}
				Log.d(TAG, "RestoredState!");
			} catch (Exception e) {
				Log.d(TAG, "FailedToRestore", e);
			}
		}
		
		// Set by FavRejectNotification. It opens the favourite driver picker straight away, then
		// clears the flag so later launches do not open it again.
		if(FavRejectNotification.isClickFavReject){
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			Intent passenger_favourite_driver = new Intent(getApplicationContext(), Favourite_Driver.class);
			passenger_favourite_driver.putExtra("selectDriver", true);
            startActivityForResult(passenger_favourite_driver, 1);
            FavRejectNotification.isClickFavReject = false;
		}


		// Runs only while the company name text is empty. It looks for the stored domain id in
		// Domain_ArrayList and logs it when found; it changes no state.
		if (passenger_company_Name.getText().toString().trim()
				.equalsIgnoreCase("")) {
			for (int i = 0; i < Domain_ArrayList.getInstance().size(); i++) {
				if (Domain_ArrayList.getInstance().get(i).getId()
						.equals(Utils.getPassenger_Domain(preferences))) {
					Utils.printLocCatValue(
							TAG,
							"Domain Id In passenger Screen",
							Domain_ArrayList.getInstance().get(i)
									.getId());
					break;
				}
			}
		}
	}

	/**
	 * Sending scroll to bottom
	 * */
	private void sendScroll() {

		// The TimerTask runs once on the Timer's own thread after 7000 ms. It sends message 1 so
		// that the scroll happens on the main thread through mHandler, then cancels the Timer.
		// mHandler is assigned just after scheduling, well inside the seven-second delay.
		mTime = new Timer();
		mTime.schedule(new TimerTask() {

			@Override
			public void run() {
				mHandler.sendEmptyMessage(1);
				mTime.cancel();
			}
		}, 7000);

		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					try {
						// FOCUS_DOWN scrolls the ScrollView to its bottom edge. Any exception, for
						// example after the view is gone, is only printed.
						scrollView.fullScroll(scrollView.FOCUS_DOWN);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
	}
	/**
	 * find id of the layout
	 * */
	public void find_Id(Bundle savedInstanceState) {
		// Looks up every form view and wires it to this activity as click or checked-change
		// listener, then resets the vehicle list to a single "Any Vehicle" row with a count of 1.
		mLinearLayout = (LinearLayout) findViewById(R.id.linear_one);
		btnDriverRemove = (Button) findViewById(R.id.btnRemoveDriver);
		btnEditPickup = (Button) findViewById(R.id.btnEditPickup);
		btnEditPickup.setOnClickListener(this);
		btnEditDropOff = (Button) findViewById(R.id.btnEditDropOff);
		btnEditDropOff.setOnClickListener(this);
		btnFavDriverName = (Button) findViewById(R.id.btnFavDriver);
		passenger_pickupAddress = (EditText) findViewById(R.id.passenger_pickupAddress);
		passenger_pickupTime = (Button) findViewById(R.id.passenger_pickupTime);
		passenger_dropOffAddress = (EditText) findViewById(R.id.passenger_dropOffAddress);
		passenger_decrement = (Button) findViewById(R.id.passenger_decrement);
		passenger_number = (TextView) findViewById(R.id.passenger_number);
		passenger_increment = (Button) findViewById(R.id.passenger_increment);
		passenger_company_Name = (TextView) findViewById(R.id.passenger_company_Name);
		
		// The company name view gets non-empty text here. check_Validations goes on to submit only
		// while this text is non-empty, and the block near the end of onCreate is skipped while it
		// stays set.
		passenger_company_Name.setText("Hiiiiiiiiiiiiiii");
		save_pickup = (Button) findViewById(R.id.save_pickup);
		save_drop_off = (Button) findViewById(R.id.save_drop_off);

		child_passenger = (CheckBox) findViewById(R.id.child_passenger);
		pet_passenger = (CheckBox) findViewById(R.id.pet_passenger);
		cat_passenger = (CheckBox) findViewById(R.id.cat_passenger);
		smoke_passenger = (CheckBox) findViewById(R.id.smoke_passenger);
		voucher_passenger = (CheckBox) findViewById(R.id.voucher_passenger);
		child_passenger.setOnCheckedChangeListener(this);
		pet_passenger.setOnCheckedChangeListener(this);
		cat_passenger.setOnCheckedChangeListener(this);
		smoke_passenger.setOnCheckedChangeListener(this);
		voucher_passenger.setOnCheckedChangeListener(this);

		passenger_customtaxitype = (LinearLayout) findViewById(R.id.passenger_customtaxitype1);
		pick_favourite_driver = (Button) findViewById(R.id.pick_favourite_driver);
		pick_favourite_driver.setOnClickListener(this);
		btnDriverRemove.setOnClickListener(this);	
		passenger_decrement.setOnClickListener(this);
		passenger_increment.setOnClickListener(this);
		passenger_pickupTime.setOnClickListener(this);

		save_pickup.setOnClickListener(this);
		save_drop_off.setOnClickListener(this);
		logout = (TextView) findViewById(R.id.logout_book);
		logout.setOnClickListener(this);
		btn_book_now = (Button) findViewById(R.id.btn_book_now);
		btn_reserved = (Button) findViewById(R.id.btn_reserved);
		passenger_price_only = (Button) findViewById(R.id.passenger_price_only);
		passenger_price_only.setOnClickListener(this);

		btn_book_now.setOnClickListener(this);
		btn_reserved.setOnClickListener(this);
		passenger_pickupAddress.setWidth(passenger_pickupAddress.getWidth());
		passenger_dropOffAddress.setWidth(passenger_dropOffAddress.getWidth());
		passenger_company_Name.setWidth(passenger_company_Name.getWidth());
		passenger_pickupAddress.setTypeface(Utils
				.getAvailableFont(getApplicationContext()));
		passenger_dropOffAddress.setTypeface(Utils
				.getAvailableFont(getApplicationContext()));
		passenger_pickupTime.setTypeface(Utils
				.getAvailableFont(getApplicationContext()));
       btnFavDriverName.setTypeface(Utils
                .getAvailableFont(getApplicationContext()));
       btnDriverRemove.setTypeface(Utils
               .getAvailableFont(getApplicationContext()));
		passenger_company_Name.setTypeface(Utils
				.getAvailableFont(getApplicationContext()));
		passenger_number.setTypeface(Utils
				.getAvailableFont(getApplicationContext()));
		taxi_number = (TextView) findViewById(R.id.taxi_number);
		
		taxi_decrement = (Button) findViewById(R.id.taxi_decrement);
		taxi_increment = (Button) findViewById(R.id.taxi_increment);
		taxi_increment.setOnClickListener(this);
		taxi_decrement.setOnClickListener(this);
		// Clears any rows before adding the first one, so the screen always starts with exactly
		// one vehicle row. total_taxi_size is reset so capacity is recounted from that row alone
		// (4 seats for "Any Vehicle").
		passenger_customtaxitype.removeAllViews();
		total_taxi_size = 0;
		addTaxi();
        on_of_taxi = 1;
        taxi_number.setText("1");
        bundle = new Bundle();
        // addTaxi hides the favourite driver picker, so these two lines must come after it to show
        // the picker on a fresh screen.
        pick_favourite_driver.setVisibility(View.VISIBLE);
		linearLayoutImageDriver.setVisibility(View.VISIBLE);		 
	}

	@Override
	protected void onResume() { 
		super.onResume();
		isAlive=true;
		// Hides the soft keyboard for both address fields each time the screen returns to the
		// front.
		InputMethodManager imm = (InputMethodManager)getSystemService(PassengerTripDetailsActivity.this.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(passenger_pickupAddress.getWindowToken(), InputMethodManager.SHOW_FORCED);
		imm.hideSoftInputFromWindow(passenger_dropOffAddress.getWindowToken(), InputMethodManager.SHOW_FORCED);
		// Favourite_Driver sets isBackPress when the user leaves it without choosing, so the
		// picker that was hidden before launching it is shown again. The flag is cleared so it
		// acts once.
		if (Favourite_Driver.isBackPress) {
			pick_favourite_driver.setVisibility(View.VISIBLE);
			linearLayoutImageDriver.setVisibility(View.VISIBLE);
			Favourite_Driver.isBackPress = false;
		}
		// The domain list is fetched again on every resume. The reply arrives as page id 6 and is
		// parsed in handler case 6.
		get_Domain_List();
		// The passenger count is reset to 1 on every resume. The vehicle rows and total_taxi_size
		// are left as they were.
		no_passengert_to_go = 1;
		passenger_number.setText("1");
		
        Utils.getPassenger_Pick_Address(preferences);
        // The pickup address comes from the Preference record and the drop-off address from Utils,
        // so each field shows whatever was last stored under its own key.
        passenger_pickupAddress.setText(Preference.getRecord(NorriLioPreferences.PREF_PASSENGER_PICK_UP_ADDRESS,con));
        passenger_dropOffAddress.setText(Utils.getPassenger_Dro_Off_Address(preferences));
		
		
		
        Utils.setPopUpValue(preferences, "0");
        
        for (int i = 0; i < Domain_ArrayList.getInstance().size(); i++) {
			if (Domain_ArrayList.getInstance().get(i).getId()
					.equals(Utils.getPassenger_Domain(preferences))) {
				Utils.printLocCatValue(TAG, "Domain Id In passenger Screen",
						Domain_ArrayList.getInstance().get(i).getId());
				break;
			}
        }
        
        
		Calendar c = Calendar.getInstance();
		// Defaults the pickup time to the current moment, formatted as month-day-year with a
		// 12-hour clock and an AM/PM marker. Book Now sends this button text as the pickup time.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy hh:mm a");
		passenger_pickupTime.setText(sdf.format(c.getTime()));
		// When no remember-me value is stored, BookInfo_dialog is shown on each resume. When the
		// value is "Checkrememberme" the code only logs it, and any other non-empty value does
		// nothing.
		if(!Utils.getPassengerRemember_Info(preferences).equals("")){
		if(Utils.getPassengerRemember_Info(preferences).equals("Checkrememberme")){
			Log.e("enter address Utils.getPassengerRemember_Address(preferences)", ""+Utils.getPassengerRemember_Info(preferences));
				
		}
		}else
		{
			BookInfo_dialog mBookInfo_dialog=new BookInfo_dialog(this);
			mBookInfo_dialog.show();
		}
		}




	@Override
	protected void onPause() {
		System.out.println("Onpause");
		super.onPause();
		// Removes pending posts of the Runnable held in r from handler when the screen goes to the
		// background.
		handler.removeCallbacks(r);
	}

	@Override
	protected void onDestroy() {
		// Drops the delayed run() queued after a job is saved, so saved jobs are not re-sent once
		// this activity is destroyed.
		handler.removeCallbacks(this);
		super.onDestroy();
	}

	

	/**
	 * GET THE DOMAIN LIST
	 * */

	public void get_Domain_List() {
		// Shows an alert and sends nothing when there is no network. Otherwise it posts an empty
		// JSON body to the domain list endpoint with page id 6. Exceptions while building or
		// starting the call are swallowed.
		if (!Utils.isNetWorking(getApplicationContext())) {

			Utils.getAlertDialog(this, "NO INTERNET CONNECTION",
					new Handler()).show();
		} else {
			try {
				JSONObject JsonObject = new JSONObject();
				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.DOMAIN_LIST, this, JsonObject,
						6);
				apiCallPost.start();
			} catch (Exception exception) {
			}
		}
	}
	
	
	
	
	
	
	/**
	 * Total seat capacity of all vehicle rows, summed by getTotalNumberOfTaxi. Every recount sets
	 * it to 0 first and then adds each row again. passenger_increment uses it as the upper bound
	 * and remove_added_taxi uses it to clamp the count.
	 */
	private int total_taxi_size = 0;

	/**
	 * add layout taxi custom info
	 * */
	public void addTaxi() {
		// Appends a row labelled "Any Vehicle" and then walks every row. Each selector button is
		// tagged with its row index so onClick can find the row, and the capacity is summed again.
		// For example, rows "Minivan" and a new "Any Vehicle" give 6 + 4 = 10 seats. The caller is
		// responsible for increasing on_of_taxi.
		total_taxi_size = 0;
		customTaxi = new PassengerCustomTaxi(this,getApplicationContext());
		customTaxi.getSelected_Button().setText("Any Vehicle");
		passenger_customtaxitype.addView(customTaxi);
		System.out.println("Count: "+passenger_customtaxitype.getChildCount());
		for (int i = 0; i < passenger_customtaxitype.getChildCount(); i++) {
			customTaxi = (PassengerCustomTaxi) passenger_customtaxitype.getChildAt(i);
			customTaxi.getSelected_Button().setTag(i);
			customTaxi.getSelected_Button().setOnClickListener(this);
			getTotalNumberOfTaxi(customTaxi.getSelected_Button().getText().toString().trim());
		}

		// Adding a row hides the favourite driver picker and its image.
		pick_favourite_driver.setVisibility(View.GONE);
		linearLayoutImageDriver.setVisibility(View.GONE);
		
	}
	/**
	 * SET TAXI HERE
	 * 
	 * */
	public void setTaxi(String text, int image, boolean go) {
		// Relabels only the row at position, which onClick set from the tapped button's tag. When
		// go is true (the "Any" choice), the generic image is shown and the car icon hidden;
		// otherwise the given car drawable is shown. Capacity is recounted afterwards so the new
		// label's seat count takes effect.
		for (int i = 0; i < passenger_customtaxitype.getChildCount(); i++) {
			if (i == position) {
				Utils.printLocCatValue(TAG, "Positions are equal",
						String.valueOf(position));
				customTaxi = (PassengerCustomTaxi) passenger_customtaxitype.getChildAt(i);
				customTaxi.getSelected_Button().setText("");
				customTaxi.getSelected_Button().setText(text);
				Utils.printLocCatValue(
						TAG,
						"test if position equal",
						customTaxi.getSelected_Button().getText().toString());
				 Drawable imgRight = getResources().getDrawable( R.drawable.arrow_60x47 );
				customTaxi.getSelected_Button().setCompoundDrawablesWithIntrinsicBounds(null, null, imgRight, null);
				if (go) {
					customTaxi.getSelected_Image().setVisibility(View.VISIBLE);
					customTaxi.getSelected_car().setVisibility(View.INVISIBLE);
					Drawable img = getResources().getDrawable( R.drawable.sedan_new );
					customTaxi.getSelected_car().setImageDrawable(img);
				} else {
					customTaxi.getSelected_Image().setVisibility(View.GONE);
					customTaxi.getSelected_car().setVisibility(View.VISIBLE);
					Drawable img = getResources().getDrawable( image );
					customTaxi.getSelected_car().setImageDrawable(img);
				}
				
				
			}

		}

		totalTaxi_AfterChange();
	}

	/**
	 * after taxi change get total taxi
	 * */
	public void totalTaxi_AfterChange() {
		// Recomputes capacity from the current row labels. Labels carry padding, for example "
		// Minivan/SUV ", and are trimmed before matching, so that row adds 6.
		total_taxi_size = 0;
		for (int i = 0; i < passenger_customtaxitype.getChildCount(); i++) {
			customTaxi = (PassengerCustomTaxi) passenger_customtaxitype.getChildAt(i);
			Utils.printLocCatValue(TAG, "Text of Button", ""
					+ customTaxi.getSelected_Button().getText().toString());
			getTotalNumberOfTaxi(customTaxi.getSelected_Button().getText()
					.toString().trim());
		}
	}

	/**
	 * remove layout taxi info
	 * */
	public void remove_added_taxi() {
		// Does nothing when only one row is left, so at least one vehicle row always stays.
		// Otherwise it removes the last row, re-tags the remaining rows with their indexes and
		// recounts capacity.
		if (on_of_taxi > 1) {
			
			total_taxi_size = 0;
			on_of_taxi--;
			taxi_number.setText(String.valueOf(on_of_taxi));
			passenger_customtaxitype.removeViewAt(passenger_customtaxitype                      
					.getChildCount() - 1);
			for (int i = 0; i < passenger_customtaxitype.getChildCount(); i++) {
				customTaxi = (PassengerCustomTaxi) passenger_customtaxitype.getChildAt(i);
				customTaxi.getSelected_Button().setTag(i);
				customTaxi.getSelected_Button().setOnClickListener(this);
				getTotalNumberOfTaxi(customTaxi.getSelected_Button().getText().toString().trim());

			}

			// Clamps the passenger count to the new capacity. Example: rows Minivan (6) and Sedan
			// (4) give 10 seats with 9 passengers; removing the Sedan row leaves 6 seats, so the
			// count becomes 6.
			if (no_passengert_to_go > total_taxi_size) {
				no_passengert_to_go = total_taxi_size;
				passenger_number.setText(String.valueOf(total_taxi_size));
			}
		}
	}

	/**
	 * Number of vehicle rows shown in taxi_number. It is changed only by the plus and minus
	 * buttons and by find_Id.
	 */
	private int on_of_taxi = 1;
	/**
	 * Main-thread handler that receives the message codes sent by onResponse, so dialogs and
	 * activities start on the UI thread. Code 1 means a driver request was accepted, 3 offers to
	 * save the job, 4 is the price-only reply, 5 is logout, 6 is the domain list and 11 is a
	 * no-job message.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
			{

				Intent passenger_information = new Intent(
						getApplicationContext(), Timer_Dialog.class);
				// "0": a booking, whose details Timer_Dialog reads; "1" is the price-only wait.
				passenger_information.putExtra("which", "0");
				// The booking values come from the fields submit set for the first vehicle row,
				// plus the current option flags, payment code and driver gender.
				passenger_information.putExtra("taxiType", taxiType);
				passenger_information.putExtra("passenger_pickupAddress",
						passenger_pickupAddress.getText().toString());
				passenger_information.putExtra("selectedTime", selectedTime);
				passenger_information.putExtra("passenger_number",
						passenger_number.getText().toString());
				passenger_information.putExtra("domain_to_send",
						domain_to_send);
				passenger_information.putExtra("allowPet", allowPet);
				passenger_information.putExtra("allowCats", allowCat);
				passenger_information.putExtra("allowChild", allowChild);
				passenger_information.putExtra("favouriteDriver",favouriteDriver);
				passenger_information.putExtra("reservedType", reservedType);
				passenger_information.putExtra("allowSmoke", allowSmoke);
				passenger_information.putExtra("nooftaxi",String.valueOf(nooftaxi));
				passenger_information.putExtra("crdType", crdType);
				passenger_information.putExtra("dGender", dGender);

				startActivity(passenger_information);
				// While the timer runs, polls for a driver's answer: status "0" opens
				// Notification_Passenger_Admin; the interval call opens Passenger_AcceptedDriver.
				startService(new Intent(getApplicationContext(), CheckNotificationService.class).putExtra("", "0"));
				// Checks first so a second IntervalCallService is not started while one is
				// running.
				if (!isMyServiceRunning()) {
					startService(new Intent(getApplicationContext(), IntervalCallService.class));
				}
			}
				break;

			case 3:
				// Closes any Save_job_Dialog already showing so only one is on screen. Its save
				// and cancel buttons come back to onClick as save_job_btn and save_job_btn_cancel.
				if (save_job_dialog != null && save_job_dialog.isShowing()) {
					save_job_dialog.dismiss();
				}
				save_job_dialog = new Save_job_Dialog(
						PassengerTripDetailsActivity.this);
				save_job_dialog.show();
				break;
			case 4:
				try {
					JSONObject jObj = new JSONObject(response);
					// Only the exact message "success" counts. It marks the interval call as "1"
					// and opens the price-only wait. Any other message shows a retry alert, and a
					// parse failure is silently ignored.
					if (jObj.getString("message").equals("success")) {
						Log.e(TAG, "Price Only Mesaage" + jObj.getString("message"));
						Toast.makeText(getApplicationContext(),"You have Successfully requested for Price Only !!", Toast.LENGTH_SHORT).show();
						Utils.setPassenger_Interval_Call("1");
						Intent passenger_information = new Intent(PassengerTripDetailsActivity.this, Timer_Dialog.class);
						passenger_information.putExtra("which", "1");
						startActivity(passenger_information);
					} else {
						Utils.getAlertDialog(PassengerTripDetailsActivity.this, "Please Try Later.", new Handler()).show();
					}
				} catch (Exception e) {

				}
				break;
			case 5:
				try {
					JSONObject jObj = new JSONObject(response);
					// Logout succeeds only on the exact message text. This screen is finished
					// before the main screen opens, so back does not return here.
					if (jObj.getString("message").equals("Logged out successfully")) {
						finish();
						Intent passenger_main_screen = new Intent(getApplicationContext(),PassengerMainActivity.class);
						startActivity(passenger_main_screen);

					} else {
						Utils.getAlertDialog(PassengerTripDetailsActivity.this, "Please Try Later.", new Handler()).show();
					}
				} catch (Exception e) {

				}
				break;
			case 6:
				try {
					JSONObject jObj = new JSONObject(response);					
					// Only a reply that has a "Data" key is handed to ParsingUtils. Other replies
					// and parse errors leave the domain list unchanged.
					if (jObj.has("Data")) {
						ParsingUtils.parseDomainListData(response, getApplicationContext());
					}
				} catch (Exception e) {
				}
				
				break;
			case 11:
				// Shows the server's nojob message, stored in strMessage by onResponse. Yes hides
				// the picker and opens Favourite_Driver with request code 1, and the result comes
				// back through onActivityResult. No only closes the alert.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PassengerTripDetailsActivity.this);

				alertDialogBuilder.setTitle("Alert!");
				alertDialogBuilder
						.setMessage(strMessage)
						.setCancelable(false)
						.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int id) {
										pick_favourite_driver.setVisibility(View.GONE);
										linearLayoutImageDriver.setVisibility(View.GONE);
				                     	mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
				             			mediaPlayer.start();
										Intent passenger_favourite_driver = new Intent(getApplicationContext(),Favourite_Driver.class);
										passenger_favourite_driver.putExtra("selectDriver", true);
										startActivityForResult(passenger_favourite_driver, 1);
									}
								})
						.setNegativeButton("No",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int id) {

										dialog.cancel();
									}
								});
					
                     	AlertDialog alertDialog = alertDialogBuilder.create();
					
					
					alertDialog.show();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * on any side click here
	 * */
	@Override
	public void onClick(View v) {
		// Dispatches on the id of the tapped view. This covers the form's own buttons and also
		// buttons inside the vehicle, pick-up-time and save-job dialogs that were given this
		// activity as their listener. Most cases first play the click sound.
		switch (v.getId()) {
	
		case R.id.passenger_taxi:
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			// The tag set in addTaxi or remove_added_taxi is the row index. showDialog creates the
			// vehicle dialog once through onCreateDialog, and onPrepareDialog wires its buttons
			// before each showing.
			position = (Integer) v.getTag();
			customTaxiClicked = (PassengerCustomTaxi) passenger_customtaxitype.getChildAt(position);
			showDialog(DIALOG_LOGIN);
			break;

		case R.id.Any:
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			// The padded label is trimmed before matching in getTotalNumberOfTaxi, so it still
			// counts as "Any Vehicle" with 4 seats.
			setTaxi("  Any Vehicle         ", R.drawable.blank, true);
			alertDialog.dismiss();
			break;
		case R.id.logout_book:
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			Logout_User();

			break;
		case R.id.save_pickup:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			// Opens Favourite_Dialog with the address now in the field and the pickup coordinates
			// stored in preferences.
			Favourite_Dialog favourite_dialog_pick_up = new Favourite_Dialog(
					PassengerTripDetailsActivity.this,
					passenger_pickupAddress.getText().toString(),
					Utils.getPassenger_Pick_latitude(preferences),
					Utils.getPassenger_Pick_longitude(preferences));
			favourite_dialog_pick_up.show();

			break;
		case R.id.btnEditPickup:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			Log.e(TAG, "Button Continue");
			// Opens the pickup location screen and finishes this one, so this form is not left on
			// the back stack behind it.
			Intent pickUp = new Intent(getApplicationContext(),
					passengerCurrentLocationActivity.class);
			startActivity(pickUp);
			finish();
			break;
		case R.id.btnEditDropOff:
			 mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			Log.e(TAG, "Button Continue");
			mIntent = new Intent(getApplicationContext(),
					Passenger_DropOff_Location.class);
			startActivity(mIntent);
			finish();
			break;
		case R.id.save_drop_off:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			Favourite_Dialog favourite_dialog_drop_off = new Favourite_Dialog(
					PassengerTripDetailsActivity.this,
					passenger_dropOffAddress.getText().toString(),
					Utils.getPassenger_Drop_Off_latitude(preferences),
					Utils.getPassenger_Drop_Off_longitude(preferences));
			favourite_dialog_drop_off.show();
			
			break;
		case R.id.btnRemoveDriver:
		System.out.println("Remove Driver");
			// Clears the chosen driver so later requests send an empty fav_driver, then swaps the
			// chosen-driver row back to the picker.
			favouriteDriver = "";
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			 mLinearLayout.setVisibility(View.GONE);
	         pick_favourite_driver.setVisibility(View.VISIBLE);
			 linearLayoutImageDriver.setVisibility(View.VISIBLE);
			
			break;
		case R.id.pick_favourite_driver:
			pick_favourite_driver.setVisibility(View.GONE);
			linearLayoutImageDriver.setVisibility(View.GONE);		 
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			// The chosen driver comes back through onActivityResult, which checks resultCode 1.
			Intent passenger_favourite_driver = new Intent(getApplicationContext(), Favourite_Driver.class);
			passenger_favourite_driver.putExtra("selectDriver", true);
            startActivityForResult(passenger_favourite_driver, 1);
			break;
		case R.id.passenger_decrement:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			// The count never drops below 1; at 1 the label is only set again.
			if (no_passengert_to_go > 1) {
				no_passengert_to_go = no_passengert_to_go - 1;
				Log.e("start decremented",""+no_passengert_to_go);
			}
			passenger_number.setText(String.valueOf(no_passengert_to_go));
			break;
		case R.id.passenger_increment:
			Utils.printLocCat(TAG, "no_passengert_to_go############" +no_passengert_to_go);
			Utils.printLocCat(TAG, "total_taxi_size################" + total_taxi_size);
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			// Opens ExceedingPassengers once the count has reached capacity. Example: a single
			// "Any Vehicle" row gives 4 seats, so with 4 passengers the next tap shows that screen
			// and leaves the count at 4.
			if (no_passengert_to_go >= total_taxi_size) {
				Intent mIntent=new Intent(this, ExceedingPassengers.class);
				startActivity(mIntent);
			} else {
				no_passengert_to_go = no_passengert_to_go + 1;

				passenger_number.setText(String.valueOf(no_passengert_to_go));
			}
			break;
		case R.id.taxi_decrement:
			remove_added_taxi();
			break;
		case R.id.taxi_increment:

			// addTaxi adds the row and recounts capacity. The counter is then raised to match the
			// new row count.
			addTaxi();
			on_of_taxi++;
			taxi_number.setText(String.valueOf(on_of_taxi));
			break;

		case R.id.btn_book_now:
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
            mLinearLayout.setVisibility(View.GONE);
            pick_favourite_driver.setVisibility(View.VISIBLE);
			linearLayoutImageDriver.setVisibility(View.VISIBLE);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			// "0" marks an immediate booking, timed by the pickup time button's current text.
			// Before booking, the chosen-driver row is swapped back to the picker.
			book_now("0", passenger_pickupTime.getText().toString().trim());
			break;
		case R.id.btn_reserved:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			// The dialog's save button has id btnsaveWhen, so its tap comes back to this method
			// and books with reservedType "1".
			pickuptime_Dialog = new PickUpTime_Dialog(
					PassengerTripDetailsActivity.this, PassengerTripDetailsActivity.this);
			pickuptime_Dialog.show();

			break;
		case R.id.passenger_price_only:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			// Joins the row labels with a comma between rows only, so there is no comma after the
			// last label. For example, rows "Any Vehicle" and "  Sedan" give "Any Vehicle,
			// Sedan"; trim removes only the outer spaces before the list is sent.
			StringBuilder taxitype = new StringBuilder();
			for (int i = 0; i < passenger_customtaxitype.getChildCount(); i++) {
				customTaxi = (PassengerCustomTaxi) passenger_customtaxitype.getChildAt(i);

				Utils.printLocCatValue(TAG, "Text of Button", ""+ customTaxi.getSelected_Button().getText().toString());

				taxitype.append(customTaxi.getSelected_Button().getText().toString());
				if (i != passenger_customtaxitype.getChildCount() - 1) {
					taxitype.append(",");
				}
			}
			if (taxitype.toString().charAt(taxitype.toString().length() - 1) == ',') {
				taxitype.toString().replace(taxitype.toString().charAt(taxitype.toString().length() - 1), ' ');
				
			}
			Utils.printLocCatValue(TAG, "Removed Commas", taxitype.toString().trim());
			
			nooftaxi = passenger_customtaxitype.getChildCount();
			
			Utils.printLocCatValue(TAG, "No. Of Taxi", "" + nooftaxi); 
			
			get_price_only(taxitype.toString().trim());
			break;
		case R.id.Visa:
			System.out.println("Visa");
        	dialogDetails.dismiss();
			break;
			
		case R.id.btnsaveWhen:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			pickuptime_Dialog.dismiss();
			// Books a reservation using the date and time read from PickUpTime_Dialog's static
			// getter after the dialog is closed.
			book_now("1", PickUpTime_Dialog.get_selected_date());

			break;
		case R.id.save_job_btn_cancel:
			save_job_dialog.dismiss();
			break;
		case R.id.save_job_btn:
			save_job_dialog.dismiss();
			// Stores the current job, then posts this activity to run after 600000 ms, which is
			// ten minutes, when run() re-sends every saved job.
			save_job_in_database();
			handler.postDelayed(this, 600000);
			break;
		case R.id.sedan:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			Log.e(TAG, "Clicked On Sedan");
			// Each vehicle choice passes a padded label and its car drawable to setTaxi, then
			// closes the managed vehicle dialog held in alertDialog.
			setTaxi("  Sedan", R.drawable.sedan_new, false);
			alertDialog.dismiss();
			break;
		case R.id.minivan:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			Log.e(TAG, "Clicked On Minivan/SUV");
			setTaxi("  Minivan/SUV ", R.drawable.minivan_suv, false);
			alertDialog.dismiss();
			break;
		case R.id.singleminivan:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			Log.e(TAG, "Clicked On singleminivan");
			setTaxi("  Minivan", R.drawable.minivan_new, false);
			alertDialog.dismiss();
			break;
		case R.id.SUV:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			Log.e(TAG, "Clicked On SUV");
			setTaxi("  SUV", R.drawable.minivan, false);
			alertDialog.dismiss();
			break;

			default:
			break;
		}
	}

	/**
	 * Sends the price-only request with page id 4: pickup and drop-off coordinates from
	 * preferences, the joined vehicle labels, the pickup time button text, the passenger count and
	 * a fixed domainid. The reply is handled by handler case 4. Build errors are swallowed.
	 */
	public void get_price_only(final String taxitype) {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "NO INTERNET CONNECTION",new Handler()).show();
		} else {
			try {
				JSONObject JsonObject = new JSONObject();
				JsonObject.put("pickuplang",Utils.getPassenger_Pick_longitude(preferences));
				JsonObject.put("pickuplat",Utils.getPassenger_Pick_latitude(preferences));
				JsonObject.put("passangerdeviceID",Utils.getDeviceUniqueId(getApplicationContext()));
				JsonObject.put("taxitype", taxitype);
				JsonObject.put("passangerdeviceToken",Utils.getDeviceToken(preferences));
				JsonObject.put("pickuptime", passenger_pickupTime.getText()
						.toString().trim());
				JsonObject.put("noofpassanger", passenger_number.getText()
						.toString());
				JsonObject.put("dropofflong",Utils.getPassenger_Drop_Off_longitude(preferences));
				JsonObject.put("dropofflat", Utils.getPassenger_Drop_Off_latitude(preferences));
				JsonObject.put("passanger_id", Utils.getPassenger_Info_ID(preferences));
				JsonObject.put("domainid", "39");
				RestApiCallPost apiCallPost = new RestApiCallPost(Constants.PASSENGER_PRICE_ONLY, this, JsonObject,4);
				apiCallPost.start();
	
			} catch (Exception exception) {
			}
	}
		}

	/**
	 * reservedType is "0" for Book Now and "1" for a reserved time. The vehicle labels are joined
	 * in the same way as for the price-only request.
	 */
	public void book_now(final String reservedType,final String selectedTime) {
		StringBuilder taxitype = new StringBuilder();

		for (int i = 0; i < passenger_customtaxitype.getChildCount(); i++) {
			customTaxi = (PassengerCustomTaxi) passenger_customtaxitype.getChildAt(i);

			Utils.printLocCatValue(TAG, "Text of Button", ""+ customTaxi.getSelected_Button().getText().toString());

			taxitype.append(customTaxi.getSelected_Button().getText()
					.toString());
			if (i != passenger_customtaxitype.getChildCount() - 1) {
				taxitype.append(",");
			}
		}
		if (taxitype.toString().charAt(taxitype.toString().length() - 1) == ',') {
			taxitype.toString().replace(
					taxitype.toString().charAt(taxitype.toString().length() - 1),
					' ');
			
		}
		Utils.printLocCatValue(TAG, "Removed Commas", taxitype.toString().trim());
		
		nooftaxi = passenger_customtaxitype.getChildCount();
		
		Utils.printLocCatValue(TAG, "No. Of Taxi", "" + nooftaxi);

		// Must run before check_Validations, because submit stores domain_to_send in preferences
		// and handler case 1 passes it to Timer_Dialog.
		check_for_yellow_taxi(taxitype.toString().trim());
		check_Validations(taxitype.toString().trim(), reservedType,
				selectedTime);

	}

	/**
	 * 
	 * Check taxi selected is yellow or not
	 * 
	 */

	public void check_for_yellow_taxi(String taxiType) {
		// When any joined label contains "Yello Taxi", the domain becomes the id of the
		// Domain_ArrayList entry named "My Taxi Ride", if there is one. Otherwise it is the
		// passenger's stored domain.
		if (taxiType.toString().trim().contains("Yello Taxi")) {

			for (int i = 0; i < Domain_ArrayList.getInstance().size(); i++) {
				if (Domain_ArrayList.getInstance().get(i).getDomainname()
						.equals("My Taxi Ride")) {
					Utils.printLocCatValue(TAG,	"Domain Id In My Taxi Ride yellow taxi selected",
							Domain_ArrayList.getInstance().get(i).getId());
					domain_to_send = Domain_ArrayList.getInstance().get(i).getId();
					break;
				}
			}
		} else {
			domain_to_send = Utils.getPassenger_Domain(preferences);
		}

	}
	/**
	 * Get Favourite driver information from another layout using for show driver name with id 
	 * 
	 * 
	 * **/

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Keys on resultCode 1, not requestCode. The result must carry a Favourite_Drivers_modal
		// under "favDriver". Its driver info id is what later goes out as fav_driver.
		if (resultCode ==  1) {

			Favourite_Drivers_modal favouriteDriver = (Favourite_Drivers_modal)data.getSerializableExtra("favDriver");
			Log.e(TAG,"Favorite Driver Info Id"+favouriteDriver.getTaxi_driver_info_id());
			this.favouriteDriver = favouriteDriver.getTaxi_driver_info_id();
			
			btnFavDriverName.setTypeface(Utils.getAvailableFont(getApplicationContext()));
			strDriverName=favouriteDriver.getDriver_number();
			// An empty driver number shows the picker again; otherwise the chosen-driver row
			// appears with that number as its label.
			if (strDriverName.equalsIgnoreCase("")) {
				mLinearLayout.setVisibility(View.GONE);
		        pick_favourite_driver.setVisibility(View.VISIBLE);
				linearLayoutImageDriver.setVisibility(View.VISIBLE);
	       }
			else {
				mLinearLayout.setVisibility(View.VISIBLE);
		        pick_favourite_driver.setVisibility(View.GONE);
				linearLayoutImageDriver.setVisibility(View.GONE);
		       btnFavDriverName.setText(strDriverName);
			}

			
			Log.i("DRIVER_NAME", strDriverName);
			

		}
	}
	/**
	 * This function get called whenever activity go to the background and get killed
	 * It will save the current driver name temporary 
	 * 
	 * **/

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// Saves the chosen-driver label with the flag always set to "Yes". onCreate restores the
		// row only when the saved label is non-empty.
		strDriverName=btnFavDriverName.getText().toString();
		outState.putString("NAME", strDriverName);
		outState.putString("VISIBILITY", "Yes");		
		super.onSaveInstanceState(outState);
	}

	/**
	 * Logout user
	 * */

	public void Logout_User() {
		// Posts the passenger's id and user type to the logout endpoint with page id 5. handler
		// case 5 acts on the reply.
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "NO INTERNET CONNECTION",new Handler()).show();
		} else {	
			try {
				JSONObject JsonObject = new JSONObject();
				JsonObject.put("user_id", Utils.getPassenger_Info_ID(preferences));
				JsonObject.put("usertype", "passenger");
				
				RestApiCallPost apiCallPost = new RestApiCallPost(Constants.LOGOUT_USER, this, JsonObject,5);
				apiCallPost.start();

			} catch (Exception exception) {
			}
		}
	}
	/**
	 * check validation on selected data 
	 * */
	public void check_Validations(String taxiType, String reservedType,String selectedTime) {
		
		// Checks run in this order and stop at the first failure: a stored location of exactly 0,0
		// counts as no location, then empty pickup address, drop-off address and pickup time, then
		// the company name. Each failure shows its own alert.
		if (GetCoordinates.getLatitude(preferences) == 0 && GetCoordinates.getLongitude(preferences) == 0) {
			Utils.getAlertDialog(this,"Unbale to get Location.Please Try Again.",new Handler()).show();
		} else if (passenger_pickupAddress.getText().toString().trim().equals("")) {
			Utils.getAlertDialog(this, "Please Enter Pick Up Address.",new Handler()).show();	
		} else if (passenger_dropOffAddress.getText().toString().trim().equals("")) {
			Utils.getAlertDialog(this, "Please Enter Drop Off Address.",new Handler()).show();
		} else if (passenger_pickupTime.getText().toString().trim().equals("")) {
			Utils.getAlertDialog(this, "Please Enter Full Pick Up Time.",new Handler()).show();
		} else if (!passenger_company_Name.getText().toString().trim().equals("")) {
	
			
			
			// Sends one request per vehicle row. Row 0 goes through submit (page id 1, with
			// progress dialog and saved preferences) and every other row through submit1 (page id
			// 2). Each row's own trimmed label is its taxi type.
			for (int i = 0; i < passenger_customtaxitype.getChildCount(); i++) {
				customTaxi = (PassengerCustomTaxi) passenger_customtaxitype.getChildAt(i);
				Utils.printLocCatValue(TAG, "Text of Button", ""+ customTaxi.getSelected_Button().getText().toString());
				if (i == 0) {
				
					submit(Utils.getDeviceToken(preferences),customTaxi.getSelected_Button().getText().toString().trim(), reservedType, selectedTime);

				} else {
				submit1(Utils.getDeviceToken(preferences),customTaxi.getSelected_Button().getText().toString().trim(), reservedType, selectedTime);
				}
				}
		
			// Clears the favourite driver after sending, so the next booking has none unless one
			// is picked again.
			favouriteDriver = "";
		
		} else {
			Utils.getAlertDialog(this, "Please Select Company.",new Handler()).show();
		}
	}


	
	/**
	 * get the total number of taxi selected here
	 * */
	public void getTotalNumberOfTaxi(String passenger_taxiType1) {

		// Adds the seat count for one trimmed label: Sedan 4, Minivan/SUV 6, Limosine 7, Minivan
		// 6, SUV 6, Any Vehicle 4, Luxury_Car 7, Luxury SUV 4. Only Minivan/SUV and Any Vehicle
		// ignore case. Any other label adds nothing.
		if(passenger_taxiType1.equals("Sedan")){
			total_taxi_size=total_taxi_size+4;
			Log.e(TAG,"Added 3 in taxi for sedan"+total_taxi_size);
		}
		if(passenger_taxiType1.equalsIgnoreCase("Minivan/SUV")){
			total_taxi_size=total_taxi_size+6;
			Log.e(TAG,"Added 7 in taxi for Minivan/SUV"+total_taxi_size);
		
		}
		if(passenger_taxiType1.equals("Limosine")){
			total_taxi_size=total_taxi_size+7;
			Log.e(TAG,"Added 7 in taxi for Limosine"+total_taxi_size);	
			}
		if(passenger_taxiType1.equals("Minivan")){
			total_taxi_size=total_taxi_size+6;
			Log.e(TAG,"Added 7 in taxi for Minivan"+total_taxi_size);
		}
		if(passenger_taxiType1.equals("SUV")){
			total_taxi_size=total_taxi_size+6;
			Log.e(TAG,"Added 7 in taxi for SUV"+total_taxi_size);
		}
		if(passenger_taxiType1.equalsIgnoreCase("Any Vehicle")){
			total_taxi_size=total_taxi_size+4;
			Log.e(TAG,"Added 4 in taxi for Access_Ride"+total_taxi_size);
		}
		if(passenger_taxiType1.equals("Luxury_Car")){
			total_taxi_size=total_taxi_size+7;
			Log.e(TAG,"Added 7 in taxi for Luxury_Car"+total_taxi_size);
		}
		if(passenger_taxiType1.equals("Luxury SUV")){
			total_taxi_size=total_taxi_size+4;
			Log.e(TAG,"Added 4 in taxi for Luxury SUV"+total_taxi_size);
		}
	
	}
	


	/**
	 * Remove taxi called here
	 * */
	public void removeTaxi() {

		// Acts only when the passenger count is below capacity minus 5. It then takes 5 off the
		// capacity and removes the last row. Example: with 10 seats and 3 passengers, 3 < 5, so
		// capacity becomes 5 and the last row goes.
		if (no_passengert_to_go < total_taxi_size - 5) {
			total_taxi_size = total_taxi_size - 5;

			for (int i = 0; i < passenger_customtaxitype.getChildCount(); i++) {

				Utils.printLocCatValue(TAG, "layoutLength", "" + i);
				Utils.printLocCatValue(TAG, "passenger_customtaxitype.getChildCount()", ""+ passenger_customtaxitype.getChildCount());
				Utils.printLocCatValue(TAG, "passenger_customtaxitype.getChildCount())-1", ""+ (passenger_customtaxitype.getChildCount() - 1));
				
				if (i == passenger_customtaxitype.getChildCount() - 1) {

					Utils.printLocCatValue(TAG, "customTaxi", "" + customTaxi);
					Utils.printLocCatValue(TAG, "layoutLength", "" + i);

					passenger_customtaxitype.removeViewAt(i);
				}

			}

		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {

		// The vehicle picker is a managed dialog: it is built from the taxi_type layout once, and
		// the system reuses it for later showDialog calls with the same id.
		Dialog dialog = null;

		switch (id) {
		case DIALOG_LOGIN:
			LayoutInflater inflater = LayoutInflater.from(this);
        	View dialogview = inflater.inflate(R.layout.taxi_type, null);
        	AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(this);
        	dialogbuilder.setView(dialogview);
        	dialog = dialogbuilder.create();
			break;
		default:
			dialog = null;
		}

		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case DIALOG_LOGIN:
			// Kept in alertDialog so the vehicle cases in onClick can dismiss it. The listeners
			// are set again on every showing and send each choice to onClick.
			alertDialog = (AlertDialog) dialog;
			View sedan = alertDialog.findViewById(R.id.sedan);
			View minivan = alertDialog.findViewById(R.id.minivan);
			View SUV = alertDialog.findViewById(R.id.SUV);
			View singleminivan = alertDialog.findViewById(R.id.singleminivan);
			RadioButton Any = (RadioButton) alertDialog.findViewById(R.id.Any);
			sedan.setOnClickListener(this);
			minivan.setOnClickListener(this);
			Any.setOnClickListener(this);
			SUV.setOnClickListener(this);
			singleminivan.setOnClickListener(this);
					
			Any.setTypeface(Utils.getAvailableFont(getApplicationContext()));
			

			break;
		default:
			break;
		}
	}


	/**
	 * First Type Of Submit Data
	 * 
	 * */

	private void submit(String regId,String taxiType,final String reservedType,final String selectedTime) {
		// These fields outlive the request. handler case 1 passes them to Timer_Dialog and
		// save_job_in_database stores them.
		this.taxiType = taxiType;
		this.selectedTime = selectedTime;
		this.reservedType = reservedType;

		Log.e(TAG, "Taxi Type" + taxiType);
		String strCarType;
		// The server is sent "Any" in place of the "Any Vehicle" label; other labels are sent as
		// they are.
		if(taxiType.equalsIgnoreCase("Any Vehicle")){
			strCarType="Any";
		}else{
			strCarType=taxiType;
		}
		if (!Utils.isNetWorking(getApplicationContext())) {

			Utils.getAlertDialog(this, "NO INTERNET CONNECTION",
					new Handler()).show();
		} else {
			// Only this first-row request shows the progress dialog. It is kept in the static
			// dialog field so onResponse or onError can cancel it.
			dialog = Utils.showDialog("Getting Near By Driver........", this);

			try {
				JSONObject JsonObject = new JSONObject();
				JsonObject.put("current_latitude",GetCoordinates.getLatitude(preferences));
				JsonObject.put("current_longitude",GetCoordinates.getLongitude(preferences));
				
				JsonObject.put("passangerdeviceID",Utils.getDeviceUniqueId(getApplicationContext()));
				JsonObject.put("taxitype", strCarType);
				JsonObject.put("passangerdeviceToken", regId);
				JsonObject.put("pickupaddress", passenger_pickupAddress
						.getText().toString());

				JsonObject.put("pickuptime", selectedTime);
				JsonObject.put("noofpassanger", passenger_number.getText()
						.toString());
				JsonObject.put("dropoflang",Utils.getPassenger_Drop_Off_longitude(preferences));
				JsonObject.put("dropoflat",Utils.getPassenger_Drop_Off_latitude(preferences));

				JsonObject.put("Name",Utils.getPassengerName(preferences) + " "+ Utils.getPassengerLast_Name(preferences));
				JsonObject.put("ContactNo", Utils.getPassengerContact(preferences));
				JsonObject.put("CurrentAddress", "");
				JsonObject.put("DropAddress", Utils.getPassenger_Dro_Off_Address(preferences));
				JsonObject.put("ArrivalText", "");
				JsonObject.put("ShowDriver", "");
				JsonObject.put("Customer", Utils.getPassengerName(preferences)+ " "+ Utils.getPassengerLast_Name(preferences));
				JsonObject.put("Fare", "");
				JsonObject.put("Voucher", Voucher);
				JsonObject.put("BaseNote", "");
				JsonObject.put("DriverNote", "");
				JsonObject.put("AutoAssign", "1");
				JsonObject.put("domainid", "39");
				JsonObject.put("devicetype", "android");
				JsonObject.put("AutoOffer", "1");
				JsonObject.put("allowpets", allowPet);
				JsonObject.put("allowchilds", allowChild);
				JsonObject.put("fav_driver", favouriteDriver);
				JsonObject.put("passanger_id", Utils.getPassenger_Info_ID(preferences));
				JsonObject.put("nooftaxi", String.valueOf(nooftaxi));
				JsonObject.put("IsReserved", reservedType);
				JsonObject.put("allowsmoke", allowSmoke);
				JsonObject.put("allowcats", allowCat); 
				JsonObject.put("crdType", crdType);
				JsonObject.put("dGender", dGender);
				JsonObject.put("pick_up_latitude", Utils.getPassenger_Pick_latitude(preferences));
				JsonObject.put("pick_up_longitude", Utils.getPassenger_Pick_longitude(preferences));
			
				// Stores the request's key values in preferences for use after this screen is
				// gone. submit1 stores none of them.
				Utils.settaxiType(preferences, this.taxiType);
				Utils.setpickupTime(preferences, selectedTime);
				Utils.setPassNumber(preferences, passenger_number.getText().toString());
				Utils.setDomainSend(preferences, domain_to_send);
				Utils.setPet(preferences, allowPet);
				Utils.setCat(preferences, allowCat);
				Utils.setChild(preferences, allowChild);
				Utils.setfavDriver(preferences, favouriteDriver);
				Utils.setTaxiNumber(preferences, String.valueOf(nooftaxi));
				Utils.setIsReserved(preferences, reservedType);
				Utils.setSmoke(preferences, allowSmoke);
				
				// The reply arrives as page id 1, which decides whether a driver was found.
				RestApiCallPost apiCallPost = new RestApiCallPost(	Constants.TOKENURL, this, JsonObject, 1);
				apiCallPost.start();
			} catch (Exception exception) {
			}
			
		}
	}

	/**
	 * second Type Of Submit Data
	 * */

	private void submit1(String regId,String taxiType,final String reservedType,final String selectedTime) {
		// Used for every vehicle row after the first. Compared with submit, it shows no progress
		// dialog, sends an empty Voucher and crdType, omits dGender, saves nothing to preferences
		// and uses page id 2.
		this.taxiType = taxiType;
		this.selectedTime = selectedTime;
		this.reservedType = reservedType;

		Log.e(TAG, "Taxi Type" + taxiType);
		String strCarType;
	
		if(taxiType.equalsIgnoreCase("Any Vehicle")){
			strCarType="Any";
		}else{
			strCarType=taxiType;
		}		
		
		if (!Utils.isNetWorking(getApplicationContext())) {

			Utils.getAlertDialog(this, "NO INTERNET CONNECTION",
					new Handler()).show();
		} else {
			try { 
				JSONObject JsonObject = new JSONObject();
				JsonObject.put("current_latitude",GetCoordinates.getLatitude(preferences));
				JsonObject.put("current_longitude",GetCoordinates.getLongitude(preferences));
				
				JsonObject.put("passangerdeviceID",Utils.getDeviceUniqueId(getApplicationContext()));
				JsonObject.put("taxitype", strCarType);
				JsonObject.put("passangerdeviceToken", regId);
				JsonObject.put("pickupaddress", passenger_pickupAddress
						.getText().toString());

				JsonObject.put("pickuptime", selectedTime);
				JsonObject.put("noofpassanger", passenger_number.getText()
						.toString());
				JsonObject.put("dropoflang",
						Utils.getPassenger_Drop_Off_longitude(preferences));
				JsonObject.put("dropoflat",
						Utils.getPassenger_Drop_Off_latitude(preferences));

				JsonObject.put(
						"Name",
						Utils.getPassengerName(preferences)
								+ " "
								+ Utils.getPassengerLast_Name(preferences));
				JsonObject.put("ContactNo",
						Utils.getPassengerContact(preferences));
				JsonObject.put("CurrentAddress", "");
				JsonObject.put("DropAddress", Utils.getPassenger_Dro_Off_Address(preferences));
				JsonObject.put("ArrivalText", "");
				JsonObject.put("ShowDriver", "");
				JsonObject.put("Customer",
						Utils.getPassengerName(preferences)
								+ " "
								+ Utils.getPassengerLast_Name(preferences));
				JsonObject.put("Fare", "");
				JsonObject.put("Voucher", "");
				JsonObject.put("BaseNote", "");
				JsonObject.put("DriverNote", ""); 
				JsonObject.put("AutoAssign", "1");
				JsonObject.put("domainid", "39");
				JsonObject.put("devicetype", "android");
				JsonObject.put("AutoOffer", "1");
				JsonObject.put("allowpets", allowPet);
				JsonObject.put("allowchilds", allowChild);
				JsonObject.put("fav_driver", favouriteDriver);
				JsonObject.put("passanger_id", Utils.getPassenger_Info_ID(preferences));
				JsonObject.put("nooftaxi", String.valueOf(nooftaxi));
				JsonObject.put("IsReserved", reservedType);
				JsonObject.put("allowsmoke", allowSmoke);
				JsonObject.put("allowcats", allowCat); 
				JsonObject.put("crdType", "");
				JsonObject.put("pick_up_latitude", Utils.getPassenger_Pick_latitude(preferences));
				JsonObject.put("pick_up_longitude", Utils.getPassenger_Pick_longitude(preferences));
				// Replies with page id 2 only update the stored pid and interval call value; no
				// screen opens.
				RestApiCallPost apiCallPost = new RestApiCallPost(	Constants.TOKENURL, this, JsonObject,2);
				apiCallPost.start();
	
			} catch (Exception exception) {
			}
		}
	}

	/**
	 * 
	 * Response of all rest api call is here
	 * 
	 * */

	@Override
	public void onResponse(String response, int pageid) {
		// Stores the body for handler, then cancels the progress dialog before any page-specific
		// handling.
		this.response = response;
		if (dialog != null && dialog.isShowing())
			dialog.cancel(); 
		switch (pageid) {

		
		case 1: {
			Utils.printLocCatValue(TAG, "Response of Near By Driver&&&&&&&&&&&&&&&&&", response.toString());
			String mesage;
			if (response.length() == 0) {
				handler.sendEmptyMessage(2);
			} else {
				try {
					JSONObject JsonObject = new JSONObject(response.toString());
					// getString throws JSONException when a key is missing. A reply that is
					// neither "Taxi not available" nor "Success" and has no "status" key is
					// therefore only printed, and nothing is shown to the user.
					if (JsonObject.getString("message").equals("Taxi not available")) {
						runOnUiThread(new Runnable() {
							public void run() {
								Utils.getAlertDialog(PassengerTripDetailsActivity.this, "No Cars Available Till now.", new Handler()).show();
							}
						});
					} else if (JsonObject.getString("message").equals("Success")) {
						mesage = JsonObject.getString("message");
						Utils.printLocCatValue(TAG, "Message", mesage);
						String intervalcall = JsonObject.getString("intervalcall");
						Utils.printLocCatValue(TAG, "intervalcall", intervalcall);
						String pid = JsonObject.getString("pid");
						Utils.printLocCatValue(TAG, "pid", pid);
						if (dialog != null && dialog.isShowing()) {
							dialog.cancel();
						}
						// Stores the request id and interval call value for the services started
						// by handler case 1, then opens the timer screen through message 1.
						Utils.setPassenger_P_Id(preferences, pid);
						Utils.setPassenger_Interval_Call(intervalcall);
						handler.sendEmptyMessage(1);
					}else if (JsonObject.getString("status").equals("nojob")) {
						 strMessage = JsonObject.getString("message");
						handler.sendEmptyMessage(11);
					} else {
						// Any other reply offers to save the job through message 3, so it can be
						// re-sent later.
						handler.sendEmptyMessage(3);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
			break;
			
		case 2: 
		{
			Utils.printLocCatValue(TAG, "Response of Near By Driver&&&&&&&&&&&&&&&&&",response.toString());
			if (response.length() != 0) {
				try {
					JSONObject JsonObject = new JSONObject(response.toString());
					if (JsonObject.getString("message").equals("Success")) {
						String mesage = JsonObject.getString("message");
						Utils.printLocCatValue(TAG, "Message", mesage);
						String intervalcall = JsonObject.getString("intervalcall");
						String pid = JsonObject.getString("pid");
						Utils.setPassenger_P_Id(preferences, pid);
						Utils.setPassenger_Interval_Call(intervalcall);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
			break;
		case 4:
		{
			Utils.printLocCatValue(TAG, "Response oif Price Only  &&&&&&&&&&&&&&&&&",response.toString());
			// Cases 4, 5 and 6 pass their page id straight to handler as the message code, and the
			// handler parses the body stored in response.
			handler.sendEmptyMessage(pageid);
		}
				break;
		case 5:
		{
			handler.sendEmptyMessage(pageid);
		}
			break;
		case 6:
		{
			Utils.printLocCatValue(TAG, "Domain List In Passenger Trip Details",response);
			handler.sendEmptyMessage(pageid);
		}
				break; 
		case 7:
		{
			Utils.printLocCatValue(TAG, "Response of Near By Driver&&&&&&&&&&&&&&&&&",response.toString());
			String mesage;
			// Replies to re-sent saved jobs. "Success" opens the timer exactly as for page id 1;
			// anything else offers to save the job again.
			if (response.length() == 0) {
				handler.sendEmptyMessage(2);
			} else {
				try {
					JSONObject JsonObject = new JSONObject(response.toString());
					if (JsonObject.getString("message").equals("Success")) {
						mesage = JsonObject.getString("message");
						Utils.printLocCatValue(TAG, "Message", mesage);
						String intervalcall = JsonObject.getString("intervalcall");
						String pid = JsonObject.getString("pid");
						Utils.printLocCatValue(TAG, "pid", pid);
						if (dialog != null && dialog.isShowing()) {
							dialog.cancel();
						}
						Utils.setPassenger_P_Id(preferences, pid);
						Utils.setPassenger_Interval_Call(intervalcall);
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(3);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
			break;

		default:
			break;
		}
	}

	// Checks whether the interval call service is running
	private boolean isMyServiceRunning() {
		// Matches running services by their full class name string, so it stays correct only while
		// IntervalCallService keeps that name and package.
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if ("com.torvira.serviceIntervalCall.IntervalCallService"
					.equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onError(String error) {
		// Switches to the UI thread to close the progress dialog and show the server error alert.
		runOnUiThread(new Runnable() {
			public void run() {
				if (dialog != null && dialog.isShowing())
					dialog.cancel();
				Utils.getAlertDialog(PassengerTripDetailsActivity.this, "No Response from server.Please Try Later.",
						new Handler()).show();
			}
		});

	}

	/**
	 * Static, so the progress dialog reference is shared by every instance of this activity.
	 * submit and getReservedList set it, and onResponse and onError cancel it.
	 */
	private static ProgressDialog dialog;
	static ProgressDialog progressDialog;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Every checkbox change re-reads all the boxes, not just the one that changed. Child, pet
		// and cat are reset to "0" first and set to "1" when ticked. Smoke and voucher are set to
		// "1" or "0" on every change.
		allowChild = "0";
		allowPet = "0";
		allowCat = "0";
		if (child_passenger.isChecked()) {
			allowChild = "1";
            // Each ticked box plays its own click sound, and the smoke and voucher branches play
            // one whichever way they go, so a single change can start several sounds. Each player
            // releases itself when it finishes.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			if(mediaPlayer != null)
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			if(mediaPlayer != null)
				mediaPlayer.start();

		
		}
		if (pet_passenger.isChecked()) {

			allowPet = "1";
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			if(mediaPlayer != null)
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			if(mediaPlayer != null)
				mediaPlayer.start();

			

		}

		if (cat_passenger.isChecked()) {
			allowCat = "1";
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			if(mediaPlayer != null)
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			if(mediaPlayer != null)
				mediaPlayer.start();

		}

		if (smoke_passenger.isChecked()) {
			allowSmoke = "1";
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			if(mediaPlayer != null)
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			if(mediaPlayer != null)
				mediaPlayer.start();

		}
		if (!smoke_passenger.isChecked()) {
			allowSmoke = "0";
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			if(mediaPlayer != null)
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			if(mediaPlayer != null)
				mediaPlayer.start();

		}
		if (voucher_passenger.isChecked()) {
			Voucher = "1";
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			if(mediaPlayer != null)
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			if(mediaPlayer != null)
				mediaPlayer.start();
		}
		if (!voucher_passenger.isChecked()) {
			Voucher = "0";
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			if(mediaPlayer != null)
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			if(mediaPlayer != null)
				mediaPlayer.start();
		}


	}
	
	/***
	 * Save data in  table i.e save job
	 * ***/
	
	public void save_job_in_database() {

		// Builds a Save_Job row from the fields last set by submit, the current option flags and
		// values from preferences, so that getReservedList can post it again later.
		ContentValues values= new  ContentValues();
		values.put("current_latitude", GetCoordinates.getLatitude(preferences));
		values.put("current_longitude", GetCoordinates.getLongitude(preferences));
		values.put("passangerdeviceID", Utils.getDeviceUniqueId(getApplicationContext()));
		values.put("taxitype", this.taxiType);
		values.put("passangerdeviceToken", Utils.getDeviceToken(preferences));
		values.put("pickupaddress", passenger_pickupAddress.getText().toString());
		values.put("pickuptime", selectedTime);
		values.put("noofpassanger", passenger_number.getText().toString());
		values.put("dropoflang", Utils.getPassenger_Drop_Off_longitude(preferences));
		values.put("dropoflat", Utils.getPassenger_Drop_Off_latitude(preferences));

		values.put("Name",	Utils.getPassengerName(preferences) + " "+ Utils.getPassengerLast_Name(preferences));
		values.put("ContactNo", Utils.getPassengerContact(preferences));
		values.put("CurrentAddress", "");
		values.put("DropAddress",  Utils.getPassenger_Dro_Off_Address(preferences));
		values.put("ArrivalText", "");
		values.put("ShowDriver", "");
		values.put("Customer", Utils.getPassengerName(preferences) + " "+ Utils.getPassengerLast_Name(preferences));
		values.put("Fare", "");
		values.put("Voucher", "");
		values.put("BaseNote", "");
		values.put("DriverNote", "");
		values.put("AutoAssign", "1");
		values.put("domainid", "39");
		values.put("devicetype", "android");
		values.put("AutoOffer", "1");
		values.put("allowpets", allowPet);

		values.put("allowchilds", allowChild);
		values.put("fav_driver", favouriteDriver);
		values.put("passanger_id", Utils.getPassenger_Info_ID(preferences));
		values.put("nooftaxi", String.valueOf(nooftaxi));
		values.put("IsReserved", reservedType);
		values.put("allowsmoke", allowSmoke);
		// ContentValues keeps the last value put for a key, so this Voucher replaces the empty
		// string put above.
		values.put("Voucher", Voucher);
		values.put("pick_up_latitude", Utils.getPassenger_Pick_latitude(preferences));
		values.put("pick_up_longitude", Utils.getPassenger_Pick_longitude(preferences));
		values.put("crdType", crdType);
		values.put("dGender", dGender);

	
		getContentResolver().insert(ContentProviderDatabase.Save_Job.CONTENT_URI, values);
		// The query is used only to log the row count after the insert.
		Cursor cursor = getContentResolver().query(ContentProviderDatabase.Save_Job.CONTENT_URI,
				null, null, null, null);
		Log.e("Cursor Count after inserting into Table@@@@@@@@@@", ""
				+ cursor.getCount());
		if (cursor!=null) {
			cursor.close();
		}

		
	}
	/***
	 * run thread after 10 mins
	 * ***/

	@Override
	public void run(){
		// Reached when handler runs the post made after a job is saved. It re-sends every stored
		// job.
		Get_data_from_database();
	}
	
	/**
	 * Get data from the table
	 * */

	public void Get_data_from_database() {

		Cursor CursorJobSaved = getContentResolver().query(ContentProviderDatabase.Save_Job.CONTENT_URI, null, null, null, null);
		Log.e("Cursor Count in Save job", "" + CursorJobSaved.getCount());
		// Calls getReservedList once per stored row, with the cursor positioned on that row.
		if (CursorJobSaved.getCount() > 0) {
			while (CursorJobSaved.moveToNext()) {
	
			getReservedList(CursorJobSaved);
			}
		}
		CursorJobSaved.close();

		
	}
	
	/**
	 * Call For getting Driver
	 * */

	public void getReservedList(Cursor CursorJobSaved) {

		// Posts the job held in the cursor's current row with page id 7. Most fields come from the
		// stored columns, but Voucher, crdType and dGender come from the current screen values.
		if (CursorJobSaved!=null) {
			if (!Utils.isNetWorking(getApplicationContext())) {

				Utils.getAlertDialog(this, "NO INTERNET CONNECTION",
						new Handler()).show();
			} else {
				dialog = Utils.showDialog("Getting Near By Driver........",
						this);
				try {
					
					id_to_del=CursorJobSaved.getString(CursorJobSaved.getColumnIndex("_id"));
					JSONObject JsonObject = new JSONObject();
					JsonObject.put("current_latitude", CursorJobSaved.getString(CursorJobSaved.getColumnIndex("current_latitude")));
					JsonObject.put("current_longitude",CursorJobSaved.getString(CursorJobSaved.getColumnIndex("current_longitude")));
					JsonObject.put("passangerdeviceID", CursorJobSaved.getString(CursorJobSaved.getColumnIndex("passangerdeviceID")));
					JsonObject.put("taxitype",CursorJobSaved.getString(CursorJobSaved.getColumnIndex("taxitype")));

					JsonObject.put("passangerdeviceToken",CursorJobSaved.getString(CursorJobSaved.getColumnIndex("passangerdeviceToken")));
					JsonObject.put("pickupaddress", CursorJobSaved.getString(CursorJobSaved.getColumnIndex("pickupaddress")));
					JsonObject.put("pickuptime", CursorJobSaved.getString(CursorJobSaved.getColumnIndex("pickuptime")));
					JsonObject.put("noofpassanger", 
							CursorJobSaved.getString(
									CursorJobSaved.getColumnIndex("noofpassanger")	));
					JsonObject.put("dropoflang", CursorJobSaved.getString(CursorJobSaved.getColumnIndex("dropoflang")));
					JsonObject.put("dropoflat",	CursorJobSaved.getString(CursorJobSaved.getColumnIndex("dropoflat")));
					JsonObject.put("Name", CursorJobSaved.getString(CursorJobSaved.getColumnIndex("Name")));
					JsonObject.put("ContactNo", CursorJobSaved.getString(CursorJobSaved.getColumnIndex("ContactNo")));
					JsonObject.put("CurrentAddress", "");
					JsonObject.put("DropAddress", CursorJobSaved.getString(CursorJobSaved.getColumnIndex("DropAddress")));
					JsonObject.put("ArrivalText", "");
					JsonObject.put("ShowDriver", "");
					JsonObject.put("Customer", CursorJobSaved.getString(CursorJobSaved.getColumnIndex("Customer")));
					JsonObject.put("Fare", "");
					JsonObject.put("Voucher", Voucher);
					JsonObject.put("BaseNote", "");
					JsonObject.put("DriverNote", "");
					JsonObject.put("AutoAssign", "1");
					JsonObject.put("domainid",  "39");
					JsonObject.put("devicetype", "android");
					JsonObject.put("AutoOffer", "1");
					JsonObject.put("allowpets", CursorJobSaved.getString(CursorJobSaved.getColumnIndex("allowpets")));
					JsonObject.put("allowchilds", CursorJobSaved.getString(CursorJobSaved.getColumnIndex("allowchilds")));
					JsonObject.put("fav_driver", CursorJobSaved.getString(CursorJobSaved.getColumnIndex("fav_driver")));
					JsonObject.put("passanger_id", CursorJobSaved.getString(CursorJobSaved.getColumnIndex("passanger_id")));
					JsonObject.put("nooftaxi", CursorJobSaved.getString(CursorJobSaved.getColumnIndex("nooftaxi")));
					JsonObject.put("IsReserved", CursorJobSaved.getString(CursorJobSaved.getColumnIndex("IsReserved")));
					JsonObject.put("allowsmoke", CursorJobSaved.getString(CursorJobSaved.getColumnIndex("allowsmoke")));
					JsonObject.put("pick_up_latitude", CursorJobSaved.getString(CursorJobSaved.getColumnIndex("pick_up_latitude")));
					JsonObject.put("pick_up_longitude", CursorJobSaved.getString(CursorJobSaved.getColumnIndex("pick_up_longitude")));
					JsonObject.put("crdType", crdType);
					JsonObject.put("dGender", dGender);


					// The row is deleted by its _id before the request is posted, so it is not
					// re-sent from this table. A reply other than "Success" can offer to save it
					// again through message 3.
					if (CursorJobSaved.getCount()>0) {
						if (id_to_del.equals(CursorJobSaved.getString(CursorJobSaved.getColumnIndex("_id"))) ) {
							getContentResolver().delete(ContentProviderDatabase.Save_Job.CONTENT_URI, "_id=" + id_to_del, null);
						}
					}
					
					RestApiCallPost apiCallPost = new RestApiCallPost(
							Constants.TOKENURL, this, JsonObject,
							7);
				
					apiCallPost.start();
				} catch (Exception exception) {
				}
			}
		}
		

	}
	 @Override
	 public void onBackPressed() {
	     super.onBackPressed();
	     // Marks the screen as alive again after the default back handling, which normally
	     // finishes this activity.
	     isAlive=true;
		 }
}
