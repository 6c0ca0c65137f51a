/*
 * Lets a passenger choose a drop-off point, from a map centre, a typed or suggested address, a
 * favourite, a nearby airport or one of three fixed airports, and saves the coordinates and
 * address text to shared preferences. Each route ends by writing the drop-off latitude, longitude
 * and address through the Utils setters. Continue then opens the route screen, and the fixed
 * airport buttons open TabActivity directly. Map drags save the screen-centre coordinates and
 * start a background reverse lookup that fills the search field. Code that moves the camera itself
 * clears the static mapmovement flag, so the next camera change does not overwrite the address it
 * just saved. Logout goes through a REST call whose reply comes back through onResponse and the
 * handler under page id 5.
 */
package com.torvira.highclassdeluxe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.RestApiCall.AsyncTaskListener;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.model.JBGoogleMaps;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GPSTracker;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Preference;
import com.norrilio.Utils.Utils;
import com.torvira.Adapter.PlacesAutoCompleteAdapter1;
import com.torvira.TabActivities.TabActivity;
import com.torvira.dialog.Passenger_DropUp_Address;
import com.torvira.dialog.Remember_Address_Dialog;
import com.torvira.modal.Favourite_Address_Getter_Setter;
import com.splunk.mint.Mint;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 
 * @purpose : Gets the drop off location of passenger
 *
 */
public class Passenger_DropOff_Location extends FragmentActivity implements
		View.OnClickListener,RestApiCallListener,AsyncTaskListener{
	private String TAG = getClass().getSimpleName();
	private Button btn_continue, btnjfk, btnguardia, btn_newark;
	private TextView logout;
	private ImageButton btnLocalTaxi , btnFav , btnSettings , btnMyTrip;
	private Context con=this;
	ImageView btnCurrentLocation;
	private ImageView btnzoom_in,btnzoom_out,btnAeroplane;
	/**
	 * GPS position read in onCreate and onResume; used for the first camera move and the
	 * current-location button. It stays 0.0 until canGetLocation() returns true once.
	 */
	private double drivercurrentLat;
	private double drivercurrentLng;
	private String strCurrentLat;
	private String strCurrentLng;
	public GPSTracker mGpsTracker;
	public String strLatLngNew;
	public JBGoogleMaps mGoogleMaps;
	/**
	 * Static, so every instance shares the last preferences object assigned in onCreate; all
	 * drop-off reads and writes go through it.
	 */
	private static SharedPreferences preferences;
	private Intent mIntent;
	public ArrayList<JBGoogleMaps> mJbGoogleMaps;
	public ArrayList<String> mArrayList;
	List<Address> addresses;
	Geocoder geocoder;
	private AutoCompleteTextView edit_searchAddress;
	/**
	 * One-shot suppression flag: code that animates the camera to a position it has already saved
	 * sets it false, and the next onCameraChange only sets it back to true instead of doing a
	 * reverse lookup.
	 */
	static boolean mapmovement =true;
	TextView balloon_item_title,balloon_item_snippet;
	AbsoluteLayout balloon_main_layout;
	private ProgressBar progerss_bar;
	String result="Area";
	GoogleMap map;
	SupportMapFragment fm;
	RelativeLayout relative_map;
	/**
	 * response is written by onResponse and read by the handler; address is written by the
	 * getAddress thread and read inside its runOnUiThread block, so both are shared across
	 * threads.
	 */
	String response,address="";
	/**
	 * Only read in this class; while it is true, every camera change is ignored.
	 */
	public  static boolean mMapIsTouched = false;
	Drawable drawable;
	int width, height,mapHeight,mapWidth,TopBarHeight,TopbarWidth;
	/**
	 * Set true when the search field was filled from a map lookup, so the next tap on the field
	 * clears it for fresh typing.
	 */
	static boolean fromMap;
	String strAddress, strCity, strLocation, strState,
	strAdminArea, strSubAdminArea, strCountryName;
	private double currentLatitude;
	private double currentLongitude;
	private Passenger_DropUp_Address mPassengerSearchBar;
	MediaPlayer mediaPlayer;
	ArrayAdapter<String> adapter;

	
	/**
	 * Turns a settled map position into the drop-off point unless the camera move was started by
	 * code that saved its own coordinates.
	 */
	public GoogleMap.OnCameraChangeListener mOnCameraChangeListener = new GoogleMap.OnCameraChangeListener() {

		@Override
		public void onCameraChange(CameraPosition arg0) {

			if (!mMapIsTouched) {
				if (mapmovement) {
					// The centre is taken from relative_map's current size at each call rather
					// than from the cached mapWidth and mapHeight, which are read before layout.
					// The centre is then converted to LatLng through the map projection.
					progerss_bar.setVisibility(View.VISIBLE);
					
					Log.e(TAG, "Action Move");
					// Get the center of the Map.
					final Projection projection = map.getProjection();

					// point object
					final Point point = new Point(relative_map.getWidth() / 2,
							relative_map.getHeight() / 2);

					// from Map.getProjection() translate from screen
					// Coordinates to Map coordinates
					final LatLng coordinates = projection
							.fromScreenLocation(point);

					Log.i("CAMERA_POSITION", arg0.toString());
					
					Log.e(TAG, "coordinates latitude" + coordinates.latitude);
					Log.e(TAG, "coordinates longitude" + coordinates.longitude);
					/*******
					 * @purpose : Save the latitude and longitude for the
					 *          drop of location of passenger
					 ********/
					Utils.setPassenger_Drop_Off_latitude(preferences,
							String.valueOf(coordinates.latitude));
					Utils.setPassenger_Drop_Off_longitude(preferences,
							String.valueOf(coordinates.longitude));

					 /*
					  * Make a request to url for getting address by latlng
					  */
					  try {
					  // The reverse lookup is a blocking network call, so it runs on its own
					  // thread; any failure in creating or starting it is swallowed and the
					  // progress bar stays visible.
					  getAddress getadd = new getAddress( Passenger_DropOff_Location.this,coordinates.longitude, coordinates.latitude);
					  getadd.start();
					  } catch (Exception e) { }
				
				} else {
					// Consumes the suppression set by a search, favourite or airport result, so
					// the address that code saved is kept; later drags are handled again.
					mapmovement = true;
				}
			}
		}
	};
	
	/**
	 * This thread is for getting string address by lat lng by web
	 * service
	 */
	public class getAddress extends Thread {
		private Double longitude;
		private Double latitude;
		private Passenger_DropOff_Location object;

		public getAddress(Passenger_DropOff_Location object, Double longitude,
				Double latitude) {
			this.object = object;
			this.longitude = longitude;
			this.latitude = latitude;
		}

		/**
		 * Fetches the address text for the stored coordinates on this worker thread, then hands it
		 * to the UI thread for saving and display.
		 */
		public void run() {
			address = Utils.sendLocationToServerForSecondLocation(longitude,
					latitude); 
			
			// The views may only be touched on the main thread, so saving and display are posted
			// there; the address is saved both through Utils and under "pref_dop_off_addr".
			runOnUiThread(new Runnable() {
				public void run() {

					Utils.printLocCatValue(TAG, "Address", address);
					Utils.setPassenger_Dro_Off_Address(preferences, address);
					Preference.recordWorld("pref_dop_off_addr", con, address);
					if (!address.equals("")) {
						// replaceAll strips every ", USA", e.g. "5 Elm St, Albany, NY, USA" is
						// shown as "5 Elm St, Albany, NY"; the saved preference keeps the full
						// text.
						edit_searchAddress.setText(address.replaceAll(", USA", ""));
						fromMap = true;
					}
					if (!address.equals("")) {
						object.balloon_item_title.setText("");
						if (!address.equalsIgnoreCase("")
								|| address != null
								|| address.equalsIgnoreCase("null")) {
							object.balloon_item_title.setText(address.replaceAll(", USA", ""));
						}
						object.balloon_item_snippet.setText("");
						
					}
					// The progress bar shown in onCameraChange is hidden here whether or not an
					// address came back.
					object.progerss_bar.setVisibility(View.INVISIBLE);
				}
			});

		}
	}

	/**
	 * Created on the main thread, so messages sent from onResponse are handled on the main thread,
	 * where finish() and dialogs are allowed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int state;
			state = msg.what;
			switch (state) {
			case 5:
				try {
					JSONObject mObject = new JSONObject(response);
					String strMessage = mObject.getString("message");
					// Only this exact server message counts as success: the activity closes and
					// the passenger main screen opens; any other message shows a retry alert, and
					// a parse error does nothing.
					if(strMessage.equals("Logged out successfully")){
						finish();
						Intent passengerLocation = new Intent(getApplicationContext(), PassengerMainActivity.class);
						startActivity(passengerLocation);
					}else{
						Utils.getAlertDialog(Passenger_DropOff_Location.this, "Please Try Later.", new Handler()).show();
					}
				} catch (Exception e) {
				}
				break;
			}
		}
	};

	/**
	 * Order matters: preferences must be set before find_Id, because find_Id and
	 * get_startup_Address read them, and find_Id creates the map, adapter and GPS tracker used in
	 * the rest of this method.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.dop_off_location);
		preferences = getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		geocoder = new Geocoder(this, Locale.getDefault());
		/**
		 * Getting the saved latitude and longitude
		 * */
		currentLatitude = GetCoordinates.getLatitude(preferences);
		currentLongitude = GetCoordinates.getLongitude(preferences);

		@SuppressWarnings("deprecation")
		Display display = getWindowManager().getDefaultDisplay();
		// Screen width and height are only logged here.
		width = display.getWidth(); // deprecated
		height = display.getHeight(); // deprecated

		Log.e("Width of Screen", "width" + width / 2);
		Log.e("height of Screen", "height" + height / 2);
		find_Id(savedInstanceState);
		if (this.map != null) {
			this.map.getUiSettings().setZoomControlsEnabled(false);
		}
		// mGpsTracker exists only because find_Id created it above; without a fix the driver
		// coordinates stay 0.0.
		if (mGpsTracker.canGetLocation()) {
			
			drivercurrentLat = this.mGpsTracker.getLatitude();
			drivercurrentLng = this.mGpsTracker.getLongitude();

			strCurrentLat = String.valueOf(drivercurrentLat);
			strCurrentLng = String.valueOf(drivercurrentLng);
			strLatLngNew = strCurrentLat + "," + strCurrentLng;

			
		} 

		adapter.setNotifyOnChange(true);
		// Suggestions come from PlacesAutoCompleteAdapter1; onHttpResponse later replaces both
		// this adapter and the click listener when it runs.
		edit_searchAddress.setAdapter(new PlacesAutoCompleteAdapter1(this,
				R.layout.list_item));
		// Setting event listener on item click
		edit_searchAddress
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						final String selection = (String) arg0
								.getItemAtPosition(arg2);
						
						/** Hiding the keyboard **/
						InputMethodManager imm = (InputMethodManager) getSystemService(
								INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								edit_searchAddress.getWindowToken(), 0);
						// Looks up the chosen suggestion by text, off the UI thread. getLatLong then
						// moves the map and saves the coordinates and the field text as the drop-off.
						new Thread() {
							public void run() {
								final JSONObject mObject = Utils.getLocationInfo(selection);
								runOnUiThread(new Runnable() {
									public void run() {
										if (!getLatLong(mObject)) {
											// Not found: show the saved drop-off again, so text and coordinates agree.
											Toast.makeText(con, "Address not found", Toast.LENGTH_SHORT).show();
											edit_searchAddress.setText(Utils.getPassenger_Dro_Off_Address(preferences));
											balloon_item_title.setText(Utils.getPassenger_Dro_Off_Address(preferences));
										}
									}
								});
							}
						}.start();
						// Shows the choice right away; if the lookup fails, the saved address is
						// written back over it.
						balloon_item_title.setText(selection);
				
					}
				});
		
		// Runs after find_Id's move to the saved coordinates, so when both run the map ends on the
		// GPS position at zoom 18.
		if (map != null) {
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
					drivercurrentLat, drivercurrentLng), 18));
		}
	}

	/**
	 * Opens Passenger_favourite_Address to pick a favourite address as the
	 * drop off location
	 * **/

	public void onFromFavClick(View view)

	{
		Intent intent = new Intent(getApplicationContext(),
				Passenger_favourite_Address.class);
		intent.putExtra("select", true);
		startActivityForResult(intent, 1);
	}

	/**
	 * Keeps the typed text across recreation under "edit_text_address"; find_Id reads the same key
	 * back.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		Log.e(TAG, "onSaveInstanceState");
		AutoCompleteTextView edit_searchAddress = (AutoCompleteTextView) findViewById(R.id.edit_searchAddress);
		String edit_searchAddress_Restore = edit_searchAddress.getText()
				.toString();
		savedInstanceState
				.putString("edit_text_address", edit_searchAddress_Restore);
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * Builds the map and the views. Must run before anything that uses map, adapter, mGpsTracker
	 * or the buttons.
	 */
	public void find_Id(Bundle savedInstanceState) {
		adapter = new ArrayAdapter<String>(this,
				R.layout.list_item);
		try {
			// Loading map
			SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.mapFragment);
			// A null map skips the listener setup, so map drags will not save a drop-off point;
			// any exception here shows the install toast.
			map = fm.getMap();

			if (map != null) {
				map.getUiSettings().setMyLocationButtonEnabled(true);
				map.setMyLocationEnabled(false);
				map.setOnCameraChangeListener(mOnCameraChangeListener);
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Install Google Play Services", Toast.LENGTH_SHORT).show();
		}

				// If we are restoring the exisiting layout

		if (savedInstanceState != null) {
			// Restore path: the saved text is put back and the camera is not moved to the saved
			// coordinates. setThreshold(1) is applied only on this path.
			String edt_text_String = savedInstanceState
					.getString("edit_text_address");

			edit_searchAddress = (AutoCompleteTextView) findViewById(R.id.edit_searchAddress);
			edit_searchAddress.setThreshold(1);
			edit_searchAddress.setText(edt_text_String);
			edit_searchAddress.setOnClickListener(this);
			set_Listener_on_Common_Field();
		} else {
			// if we are creating fresh layout
			edit_searchAddress = (AutoCompleteTextView) findViewById(R.id.edit_searchAddress);
			edit_searchAddress.setOnClickListener(this);
			try {
				// With a null map this throws and is caught, showing the same toast as above.
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(
						new LatLng(currentLatitude, currentLongitude), 18));

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"Install Google Play Services", Toast.LENGTH_SHORT)
						.show();
			}
			set_Listener_on_Common_Field();
		}
		get_startup_Address();
		// Created after the views so that onCreate and onResume can ask it for the current fix.
		mGpsTracker = new GPSTracker(this);

		btnCurrentLocation = (ImageView) findViewById(R.id.btnCurrentLocation_dop);
		btnAeroplane = (ImageView) findViewById(R.id.btnAeroplane_dop);
		btnCurrentLocation.setOnClickListener(this);
		btnAeroplane.setOnClickListener(this);
		btnzoom_out = (ImageView) findViewById(R.id.btnzoom_out);
		btnzoom_in = (ImageView) findViewById(R.id.btnzoom_in);
		btnzoom_in.setOnClickListener(this);
		btnzoom_out.setOnClickListener(this);
		
	}

	/**
	 * Looks up the shared buttons and balloon views and registers this activity as their click
	 * listener; both branches of find_Id call it.
	 */
	public void set_Listener_on_Common_Field() {

		logout = (TextView) findViewById(R.id.logout);
		logout.setOnClickListener(this);
		findViewById(R.id.dop_off_location_topbar).setOnClickListener(this);
		
		relative_map = (RelativeLayout) findViewById(R.id.relative_map);
		// Read during onCreate, before layout, so these hold whatever size the view has at that
		// moment.
		mapHeight = relative_map.getHeight();
		mapWidth = relative_map.getWidth();
		btnjfk = (Button) findViewById(R.id.btnjfk);
		btnguardia = (Button) findViewById(R.id.btnguardia);
		btn_newark = (Button) findViewById(R.id.btn_newark);
		btn_continue = (Button) findViewById(R.id.btn_continue_dop);
		balloon_main_layout = (AbsoluteLayout) findViewById(R.id.balloon_main_layout);
		balloon_item_title = (TextView) findViewById(R.id.balloon_item_title);
		balloon_item_snippet = (TextView) findViewById(R.id.balloon_item_snippet);
		progerss_bar = (ProgressBar) findViewById(R.id.progerss_bar);
		progerss_bar.setVisibility(View.INVISIBLE);
		btnLocalTaxi = (ImageButton) findViewById(R.id.btnLocalTaxi);
		btnFav = (ImageButton) findViewById(R.id.btnFav);
		btnSettings = (ImageButton) findViewById(R.id.btnSettings);
		btnMyTrip = (ImageButton) findViewById(R.id.btnMyTrip);
		
		btnLocalTaxi.setOnClickListener(this);
		btnFav.setOnClickListener(this);
		btnSettings.setOnClickListener(this);
		btnMyTrip.setOnClickListener(this);
		btnjfk.setOnClickListener(this);
		btnguardia.setOnClickListener(this);
		btn_newark.setOnClickListener(this);
		btn_continue.setOnClickListener(this);
	}

	/**
	 * One handler for all buttons, keyed on view id; the btn_submit and btn_Cancel ids are handled
	 * here when clicks on them reach this listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logout:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			Logout_User();
		case R.id.edit_searchAddress:
			// Only the first tap after a map-filled address clears the text; later taps keep what
			// the user typed.
			if(fromMap){
				edit_searchAddress.setText("");
				fromMap = false;
			}
			break;
		case R.id.dop_off_location_topbar:
			mPassengerSearchBar = new Passenger_DropUp_Address(this);
			mPassengerSearchBar.show();
			break;
		case R.id.btn_submit:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			// Needs mPassengerSearchBar to have been created by the top-bar case first.
			mPassengerSearchBar.dismiss();
			Get_Coordinates_from_Location_Enter();
			break;
		case R.id.btn_Cancel:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			mPassengerSearchBar.dismiss();
			break;
			
		case R.id.btnAeroplane_dop:
			Intent i=new Intent(con,NearByAirports.class);
			// "2": the chosen airport becomes the drop off; onActivityResult shows it.
			i.putExtra("which","2");
			startActivityForResult(i, 2);
			break;
		
		case R.id.btnCurrentLocation_dop:
			// Uses the position from the last GPS read, at zoom 17, one step wider than the zoom
			// 18 used for chosen addresses.
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
					drivercurrentLat, drivercurrentLng), 17));
			break;
		case R.id.btnzoom_in:
			map.animateCamera(CameraUpdateFactory.zoomIn());
			break;
		case R.id.btnzoom_out:
			map.animateCamera(CameraUpdateFactory.zoomOut());
			break;
		case R.id.btn_continue_dop:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			Log.e(TAG, "Button Continue");
			// A blank field does nothing; the address is saved only when text is present. The
			// coordinates saved earlier are used as they stand.
			if (edit_searchAddress.getText().toString().trim().equalsIgnoreCase("")) {

			} else {
				Utils.setPassenger_Dro_Off_Address(preferences, edit_searchAddress
						.getText().toString().trim());

				Intent bookTaxi = new Intent(getApplicationContext(), ShowRoute.class);
				startActivity(bookTaxi);
			}
			break;

		// The three airport buttons store fixed coordinates and a fixed address as the drop-off
		// and go straight to TabActivity without moving the map.
		case R.id.btnjfk:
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
			Intent jfkAirport = new Intent(getApplicationContext(), TabActivity.class);
			Utils.setPassenger_Drop_Off_latitude(preferences, "40.642755");
			Utils.setPassenger_Drop_Off_longitude(preferences, "-73.783340");
			Utils.setPassenger_Dro_Off_Address(preferences,
					" John  F. Kennedy International Airport, Jamaica, New York, NY, United States");
			startActivity(jfkAirport);
			break;
		case R.id.btnguardia:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			Intent guardiaAirport = new Intent(getApplicationContext(), TabActivity.class);
			Utils.setPassenger_Drop_Off_latitude(preferences, "40.774728");
			Utils.setPassenger_Drop_Off_longitude(preferences, "-73.872360");
			Utils.setPassenger_Dro_Off_Address(preferences,
					"LaGuardia  Airport,flushing, NY, United States");
			startActivity(guardiaAirport);
			break;
		case R.id.btn_newark:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			Intent newarkAirport = new Intent(getApplicationContext(), TabActivity.class);
			Utils.setPassenger_Drop_Off_latitude(preferences, "40.690486");
			Utils.setPassenger_Drop_Off_longitude(preferences, "-74.176968");
			Utils.setPassenger_Dro_Off_Address(preferences,
					"Newark  International Airport,1 Brewster Rd, Newark, NJ, United States");
			startActivity(newarkAirport);
			break;

		case R.id.btnSettings:
			// Each bottom-bar button resets all four images to their selectors before opening its
			// screen.
			btnLocalTaxi.setImageResource(R.drawable.locatetaxi_selector);
			btnFav.setImageResource(R.drawable.favourite_selector);
			btnSettings.setImageResource(R.drawable.passenger_setting_selector);
			btnMyTrip.setImageResource(R.drawable.mytrip_selector);
			mIntent = new Intent(this, Passenger_Settings_Activity.class);
			startActivity(mIntent);
			break;
		case R.id.btnFav:
			btnLocalTaxi.setImageResource(R.drawable.locatetaxi_selector);
			btnFav.setImageResource(R.drawable.favourite_selector);
			btnSettings.setImageResource(R.drawable.passenger_setting_selector);
			btnMyTrip.setImageResource(R.drawable.mytrip_selector);
			mIntent = new Intent(this, Favourites_Passenger.class);
			startActivity(mIntent);
			break;
		case R.id.btnLocalTaxi:
			btnLocalTaxi.setImageResource(R.drawable.locatetaxi_selector);
			btnFav.setImageResource(R.drawable.favourite_selector);
			btnSettings.setImageResource(R.drawable.passenger_setting_selector);
			btnMyTrip.setImageResource(R.drawable.mytrip_selector);
			mIntent = new Intent(this, PassengerTripDetailsActivity.class);
			startActivity(mIntent);
			break;
		case R.id.btnMyTrip:
			btnLocalTaxi.setImageResource(R.drawable.locatetaxi_selector);
			btnFav.setImageResource(R.drawable.favourite_selector);
			btnSettings.setImageResource(R.drawable.passenger_setting_selector);
			btnMyTrip.setImageResource(R.drawable.mytrip_selector);
			mIntent = new Intent(this, MyTripMain.class);
			startActivity(mIntent);
			break;



		default:
			break;
		}
	}

	/**
	 * Sends the passenger id with usertype "passenger"; the reply comes back through onResponse
	 * with page id 5, which the handler then handles.
	 */
	public void Logout_User() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(Passenger_DropOff_Location.this, "NO INTERNET CONNECTION", new Handler())
			.show();

		} else {
			try {
				JSONObject JsonObject = new JSONObject();
				JsonObject.put("user_id", Utils.getPassenger_Info_ID(preferences));
				JsonObject.put("usertype", "passenger");
				
				RestApiCallPost apiCallPost = new RestApiCallPost(Constants.LOGOUT_USER, this, JsonObject, 5);
				apiCallPost.start();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * A stored bulls-eye value of 0 means none was chosen, and the balloon keeps its layout image.
	 */
	public void get_startup_Address() {
		if (Utils.getPassenger_BullsEye(preferences) != 0) {

			ParsingUtils.setSelectedImage(getApplicationContext(), Utils.getPassenger_BullsEye(preferences),
					balloon_main_layout);
		}
	}

	/**
	 * Builds the address from the search dialog's location, state and city fields, shows it, then
	 * geocodes it on the calling thread.
	 */
	public void Get_Coordinates_from_Location_Enter() {

		if (!Passenger_DropUp_Address.getEditCity().getText().toString().trim()
				.equals("")) {

			// Fields are joined with single spaces, e.g. "12 Elm St", "NY", "Albany" gives "12 Elm
			// St NY Albany".
			edit_searchAddress.setText(Passenger_DropUp_Address
					.getEditLocation().getText().toString().trim()
					+ " "
					+ Passenger_DropUp_Address.getEditState().getText()
							.toString().trim()
					+ " "
					+ Passenger_DropUp_Address.getEditCity().getText()
							.toString().trim());
			balloon_item_title.setText("");
			
			if (!Passenger_DropUp_Address.getEditLocation().getText()
					.toString().trim().equalsIgnoreCase("")
					|| Passenger_DropUp_Address.getEditLocation().getText()
							.toString().trim() != null
					|| !Passenger_DropUp_Address.getEditLocation().getText()
							.toString().trim().equalsIgnoreCase("null")) {
				strLocation = Passenger_DropUp_Address.getEditLocation()
						.getText().toString().trim();
			}
			

			if (!Passenger_DropUp_Address.getEditState().getText().toString()
					.trim().equalsIgnoreCase("")
					|| Passenger_DropUp_Address.getEditState().getText()
							.toString().trim() != null
					|| !Passenger_DropUp_Address.getEditState().getText()
							.toString().trim().equalsIgnoreCase("null")) {
				strState = Passenger_DropUp_Address.getEditState().getText()
						.toString().trim();
			}
			
			if (!Passenger_DropUp_Address.getEditCity().getText().toString()
					.trim().equalsIgnoreCase("")
					|| Passenger_DropUp_Address.getEditCity().getText()
							.toString().trim() != null
					|| Passenger_DropUp_Address.getEditCity().getText()
							.toString().trim().equalsIgnoreCase("null")) {
				strCity = Passenger_DropUp_Address.getEditCity().getText()
						.toString().trim();
			}
			
			balloon_item_title.setText(strLocation + " " + strState + " "
					+ strCity);

		} else {

			edit_searchAddress.setText(Passenger_DropUp_Address
					.getEditLocation().getText().toString().trim()
					+ " "
					+ Passenger_DropUp_Address.getEditState().getText()
							.toString().trim()
					+ " "
					+ Passenger_DropUp_Address.getEditCity().getText()
							.toString().trim());
			balloon_item_title.setText("");
			
			if (!Passenger_DropUp_Address.getEditLocation().getText()
					.toString().trim().equalsIgnoreCase("")
					|| Passenger_DropUp_Address.getEditLocation().getText()
							.toString().trim() != null
					|| !Passenger_DropUp_Address.getEditLocation().getText()
							.toString().trim().equalsIgnoreCase("null")) {
				strLocation = Passenger_DropUp_Address.getEditLocation()
						.getText().toString().trim();
			}
			
			if (!Passenger_DropUp_Address.getEditState().getText().toString()
					.trim().equalsIgnoreCase("")
					|| Passenger_DropUp_Address.getEditState().getText()
							.toString().trim() != null
					|| !Passenger_DropUp_Address.getEditState().getText()
							.toString().trim().equalsIgnoreCase("null")) {
				strState = Passenger_DropUp_Address.getEditState().getText()
						.toString().trim();
			}
			
			if (!Passenger_DropUp_Address.getEditCity().getText().toString()
					.trim().equalsIgnoreCase("")
					|| Passenger_DropUp_Address.getEditCity().getText()
							.toString().trim() != null
					|| !Passenger_DropUp_Address.getEditCity().getText()
							.toString().trim().equalsIgnoreCase("null")) {
				strCity = Passenger_DropUp_Address.getEditCity().getText()
						.toString().trim();
			}
			
			balloon_item_title.setText(strLocation + " " + strState + " "
					+ strCity);
		}

		Geocoder geocoder = new Geocoder(this, Locale.getDefault());

		if (!Passenger_DropUp_Address.getEditLocation().toString().trim()
				.equalsIgnoreCase("")) {
			try {
				// Geocoder asks for up to 5 matches and only the first is used; this call blocks
				// the UI thread while it runs.
				List<Address> addresses = geocoder.getFromLocationName(
						Passenger_DropUp_Address.getEditLocation().getText()
								.toString().trim()
								+ " "
								+ Passenger_DropUp_Address.getEditState()
										.getText().toString().trim()
								+ " "
								+ Passenger_DropUp_Address.getEditCity()
										.getText().toString().trim(), 5);

				// With no match the field text changes but no coordinates or address are saved, so
				// the earlier drop-off stays in preferences.
				if (addresses.size() > 0) {
					double latitude = addresses.get(0).getLatitude();
					double longitude = addresses.get(0).getLongitude();
					Log.e(TAG, "latitude Address@@@@@@@@@@@@!!!!!!!!"
							+ latitude);
					Log.e(TAG, "longitude Address@@@@@@@@@@@!!!!!!!!!"
							+ longitude);
					map.animateCamera(CameraUpdateFactory.newLatLngZoom(
							new LatLng(latitude, longitude), 18));
					balloon_item_snippet.setText("");
					Utils.setPassenger_Drop_Off_latitude(preferences,
							String.valueOf(latitude));
					Utils.setPassenger_Drop_Off_longitude(preferences,
							String.valueOf(longitude));
					Utils.setPassenger_Dro_Off_Address(preferences,
							edit_searchAddress.getText().toString().trim());
					// Set after the camera move so that the resulting onCameraChange keeps this
					// geocoded point instead of reverse-looking up the screen centre.
					mapmovement = false;
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResponse(String response, int pageId) {
		Utils.printLocCatValue(TAG, "Change Password", response);
		this.response = response;
		switch (pageId) {
		case 5:
			handler.sendEmptyMessage(pageId);
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(String error) {
		
	}
	
	/**
	 * Gets the searched location lat and long and moves the map there.
	 * */
	public void Get_Coordinates_from_Location(String strLocation) {

		// Geocodes a suggestion from the onHttpResponse list and saves the first match, asking for
		// up to 3 matches.
		Geocoder geocoder = new Geocoder(this, Locale.getDefault());
		
		Log.i("STRING_NAME", strLocation);

		if (strLocation.length() > 0) {

			try {

				List<Address> addresses = geocoder.getFromLocationName(
						strLocation, 3);
				// On an empty result list get(0) throws; the catch prints it and nothing is saved.
				Address address = addresses.get(0);
				Log.e(TAG, "Addresses" + address);

				if (addresses.size() > 0) {
					double latitude = addresses.get(0).getLatitude();
					double longitude = addresses.get(0).getLongitude();
					Log.e(TAG, "latitude Address@@@@@@@@@@@@!!!!!!!!"
							+ latitude);
					Log.e(TAG, "longitude Address@@@@@@@@@@@!!!!!!!!!"
							+ longitude);
					Utils.setPassenger_Drop_Off_latitude(preferences, String.valueOf(latitude));
					Utils.setPassenger_Drop_Off_longitude(preferences, String.valueOf(longitude));
					map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
							latitude, longitude), 18));
				}
				// Saved whether or not a match was found. mapmovement is left as is, so the camera
				// move that follows is handled like a drag.
				Utils.setPassenger_Dro_Off_Address(preferences, edit_searchAddress
						.getText().toString().trim());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Result code 1 comes from the favourites screen and is checked whatever the request code was;
	 * request code 2 is the airport list.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		/** Setting the data returned by fav activity */
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1) {
			Favourite_Address_Getter_Setter object = (Favourite_Address_Getter_Setter) data
					.getSerializableExtra("result");

			// With a city, the parts are joined by commas, e.g. "5 Oak Ave", "NJ", "Newark",
			// "07102" gives "5 Oak Ave,NJ,Newark,07102"; without a city only the address is shown.
			if (!object.getCity().equals("")) {
				edit_searchAddress.setText(object.getAddress() + ","
						+ object.getState() + "," + object.getCity() + ","
						+ object.getZip());
				
				balloon_item_title.setText("");				
				
				balloon_item_title.setText(object.getAddress() + ","
						+ object.getState() + "," + object.getCity() + ","
						+ object.getZip());
			} else {

				edit_searchAddress.setText(object.getAddress());
				
				balloon_item_title.setText("");				
				
				balloon_item_title.setText(object.getAddress());
			}

			if (object.getAddress().length() > 0) {
				// The favourite stores its coordinates as text, so they are parsed with
				// Double.valueOf.
				double latitude = Double.valueOf(object.getLatlon());
				double longitude = Double.valueOf(object.getLongi());

				map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
						latitude, longitude), 18));
				balloon_item_snippet.setText("");				
				Utils.setPassenger_Drop_Off_latitude(preferences, String.valueOf(latitude));
				Utils.setPassenger_Drop_Off_longitude(preferences, String.valueOf(longitude));
				Utils.setPassenger_Dro_Off_Address(preferences, edit_searchAddress
						.getText().toString().trim());
				// Stops the next camera change from replacing the favourite's coordinates and text
				// with a reverse lookup.
				mapmovement = false;
			}
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			// NearByAirports has already saved the chosen airport as the drop off.
			edit_searchAddress.setText(Utils.getPassenger_Dro_Off_Address(preferences));
			balloon_item_title.setText(Utils.getPassenger_Dro_Off_Address(preferences));
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
					Double.valueOf(Utils.getPassenger_Drop_Off_latitude(preferences)),
					Double.valueOf(Utils.getPassenger_Drop_Off_longitude(preferences))), 18));
			mapmovement = false;
		}
	}

	/**
	 * Same request as onFromFavClick: request code 1, with "select" set so the favourites screen
	 * returns a choice.
	 */
	public void onFavClick(View view) {
		Intent intent = new Intent(getApplicationContext(),
				Passenger_favourite_Address.class);
		intent.putExtra("select", true);

		startActivityForResult(intent, 1);
	}

	private static final String LOG_TAG = "LOG_TAG";

	/**
	 * Parts of the Places autocomplete endpoint; autocomplete joins them with the key and the
	 * encoded input.
	 */
	private static final String PLACES_API_BASE = Constants.GOOGLE_MAPS_API + "place";
	private static final String TYPE_AUTOCOMPLETE = "/autocomplete";
	private static final String OUT_JSON = "/json";

	private static final String API_KEY = "YOUR_API_KEY";

	/**
	 * Does blocking network I/O, so call it off the main thread. Returns null on a URL or I/O
	 * failure; on a JSON error it returns null or the descriptions read before the error.
	 */
	public ArrayList<String> autocomplete(String input) {
		ArrayList<String> resultList = null;

		HttpURLConnection conn = null;
		StringBuilder jsonResults = new StringBuilder();
		try {
			StringBuilder sb = new StringBuilder(PLACES_API_BASE
					+ TYPE_AUTOCOMPLETE + OUT_JSON);
			sb.append("?sensor=false&key=" + API_KEY);
			// The input is URL-encoded as UTF-8, so spaces and commas in an address do not break
			// the query.
			sb.append("&input=" + URLEncoder.encode(input, "utf8"));

			URL url = new URL(sb.toString());
			conn = (HttpURLConnection) url.openConnection();
			InputStreamReader in = new InputStreamReader(conn.getInputStream());

			// Load the results into a StringBuilder
			int read;
			char[] buff = new char[1024];
			// Reads the reply in chunks of up to 1024 chars until read() returns -1.
			while ((read = in.read(buff)) != -1) {
				jsonResults.append(buff, 0, read);
			}
		} catch (MalformedURLException e) {
			return resultList;
		} catch (IOException e) {
			return resultList;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		try {
			// Create a JSON object hierarchy from the results

			JSONArray predsJsonArray = new JSONObject(jsonResults.toString())
					.getJSONArray("predictions");

			// Extract the Place descriptions from the results
			resultList = new ArrayList<String>(predsJsonArray.length());
			// Keeps only each prediction's "description", in the server's order.
			for (int i = 0; i < predsJsonArray.length(); i++) {
				resultList.add(predsJsonArray.getJSONObject(i).getString(
						"description"));

			}
		} catch (JSONException e) {
			Log.e(LOG_TAG, "Cannot process JSON results", e);
		}

		return resultList;

	}

	/**
	 * Each time the screen is shown: with no remember-address setting, the three hint lines are
	 * shown in a dialog; "rememberme" only logs. The GPS position is read again as well.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (Utils.getPassengerRemember_Address(preferences).equals("")) {
			String text, text2, text3;
			
			text = "1- Type your drop Off Address";
			text2 = "Press Continue";
			text3 = "And Select Drop Off";
			
			Log.e("Empty Utils.getPassengerRemember_Address(preferences)", ""
					+ Utils.getPassengerRemember_Address(preferences));

			Remember_Address_Dialog remember_address = new Remember_Address_Dialog(
					this, text, text2, text3);

			remember_address.show();

		} else if (Utils.getPassengerRemember_Address(preferences).equals(
				"rememberme")) {
			Log.e("enter address Utils.getPassengerRemember_Address(preferences)", ""
					+ Utils.getPassengerRemember_Address(preferences));
		}
		// Refreshes the position used by the current-location button; without a fix the old values
		// stay.
		if (mGpsTracker.canGetLocation()) {
			
			drivercurrentLat = this.mGpsTracker.getLatitude();
			drivercurrentLng = this.mGpsTracker.getLongitude();

			strCurrentLat = String.valueOf(drivercurrentLat);
			strCurrentLng = String.valueOf(drivercurrentLng);
			strLatLngNew = strCurrentLat + "," + strCurrentLng;

			
		} 
	}

	/**
	 * Builds a plain suggestion list from a predictions reply and rewires the search field to it;
	 * picking an item geocodes it through Get_Coordinates_from_Location.
	 */
	@Override
	public void onHttpResponse(String callResponse, int pageId) {
		Log.i("RESPONSE", callResponse);
		
		try{
		JSONObject mJsonObject=new JSONObject(callResponse);
		JSONArray mJsonArray=mJsonObject.getJSONArray("predictions");
		mArrayList=new ArrayList<String>();
		for(int i=0;i<mJsonArray.length();i++)
		{
			String strLocationName=mJsonArray.getJSONObject(i).getString("description");
			Log.i("LOCATION_NAME", strLocationName);
			mArrayList.add(strLocationName);
		}
		// Replaces the PlacesAutoCompleteAdapter1 set in onCreate, and the listener below replaces
		// the one from onCreate.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item ,mArrayList);
		edit_searchAddress.setAdapter(adapter);
		// triggers when some place is selected from dropdown list
		edit_searchAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> arg0,View arg1,
				int arg2,long arg3) 
			{					
				String selection = (String) arg0.getItemAtPosition(arg2);
				Toast.makeText(Passenger_DropOff_Location.this, selection, Toast.LENGTH_SHORT).show();
				Get_Coordinates_from_Location(selection);
			}
		});
		}catch (JSONException e) {
		e.printStackTrace();
	}
	}

	@Override
	public void onError(String error, int pageId) {
		
	}
	/**
	 * Takes results[0].geometry.location from a geocoding reply, moves the map there at zoom 18
	 * and saves it, with the field text as the address. Returns false, saving nothing, when any of
	 * those keys is missing or results is empty.
	 */
	public boolean getLatLong(JSONObject jsonObject) {

	    try {
	        googlelongitute = ((JSONArray)jsonObject.get("results")).getJSONObject(0)
	            .getJSONObject("geometry").getJSONObject("location")
	            .getDouble("lng");
	        
	        googlelatitude = ((JSONArray)jsonObject.get("results")).getJSONObject(0)
		            .getJSONObject("geometry").getJSONObject("location")
		            .getDouble("lat");
	        Utils.setPassenger_Drop_Off_latitude(preferences, String.valueOf(googlelatitude));
			Utils.setPassenger_Drop_Off_longitude(preferences, String.valueOf(googlelongitute));
	        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
				googlelatitude, googlelongitute), 18));
	        
	        Utils.setPassenger_Dro_Off_Address(preferences, edit_searchAddress
					.getText().toString().trim());

	    } catch (JSONException ex) {
	       // The false result tells the caller in onCreate to show "Address not found" and put
	       // back the saved address.
	       return false;
	    }

	    return true;
	}
	/**
	 * Last coordinates parsed by getLatLong; only read inside that method.
	 */
	Double googlelatitude, googlelongitute;
}
