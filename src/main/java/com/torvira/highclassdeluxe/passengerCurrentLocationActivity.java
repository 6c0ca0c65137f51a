package com.torvira.highclassdeluxe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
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
import com.splunk.mint.Mint;
import com.torvira.Adapter.PlacesAutoCompleteAdapter1;
import com.torvira.dialog.Passenger_SearchBar;
import com.torvira.dialog.Remember_Address_Dialog;
import com.torvira.modal.Favourite_Address_Getter_Setter;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 
 * @purpose : Gets the pick up location of passenger: the map centre (or a typed, favourite or
 *          near-by airport address) becomes the pickup; Book Taxi goes on to the drop off map.
 *
 */
public class passengerCurrentLocationActivity extends FragmentActivity implements
		View.OnClickListener, RestApiCallListener {
	private String TAG = getClass().getSimpleName();
	private Context con = this;
	private SharedPreferences preferences;
	GoogleMap map;
	RelativeLayout relative_map;
	private AutoCompleteTextView edit_searchAddress;
	TextView balloon_item_title, balloon_item_snippet;
	AbsoluteLayout balloon_main_layout;
	private ProgressBar progerss_bar;
	private TextView logout;
	private ImageView btnCurrentLocation, btnAeroplane, btnzoom_in, btnzoom_out;
	private Button btn_book_Taxi;
	private View pick_up_btn_from_fav;
	private ImageButton btnLocalTaxi, btnFav, btnSettings, btnMyTrip;
	public GPSTracker mGpsTracker;
	private double passengerCurrentLat, passengerCurrentLng;
	// Lets one camera change pass without a reverse lookup, after a move to an address already known.
	static boolean mapmovement = true;
	// Marks the search text as map-generated, so the next tap on the field clears it for typing.
	static boolean fromMap;
	// Opened by a tap on the top bar; its Submit/Cancel come to onClick.
	private Passenger_SearchBar mPassengerSearchBar;
	MediaPlayer mediaPlayer;
	String response, address = "";

	public GoogleMap.OnCameraChangeListener mOnCameraChangeListener = new GoogleMap.OnCameraChangeListener() {

		@Override
		public void onCameraChange(CameraPosition arg0) {
			if (mapmovement) {
				progerss_bar.setVisibility(View.VISIBLE);
				// The centre of the map is the pickup.
				Point point = new Point(relative_map.getWidth() / 2, relative_map.getHeight() / 2);
				LatLng coordinates = map.getProjection().fromScreenLocation(point);
				Log.i("CAMERA_POSITION", arg0.toString());
				save_Pick_Up_LatLng(coordinates.latitude, coordinates.longitude);
				new getAddress(coordinates.longitude, coordinates.latitude).start();
			} else {
				mapmovement = true;
			}
		}
	};

	/**
	 * This thread is for getting string address by lat lng by web service
	 */
	public class getAddress extends Thread {
		private Double longitude;
		private Double latitude;

		public getAddress(Double longitude, Double latitude) {
			this.longitude = longitude;
			this.latitude = latitude;
		}

		public void run() {
			final String found = Utils.sendLocationToServerForSecondLocation(longitude, latitude);
			runOnUiThread(new Runnable() {
				public void run() {
					address = found == null ? "" : found;
					Utils.printLocCatValue(TAG, "Address", address);
					save_Pick_Up_Address(address);
					if (!address.equals("")) {
						edit_searchAddress.setText(address.replaceAll(", USA", ""));
						fromMap = true;
						balloon_item_title.setText(address.replaceAll(", USA", ""));
						balloon_item_snippet.setText("");
					}
					progerss_bar.setVisibility(View.INVISIBLE);
				}
			});
		}
	}

	/**
	 * This thread looks up a typed or chosen address by web service and moves the map there.
	 */
	public class getLocation extends Thread {
		private String location;

		public getLocation(String location) {
			this.location = location;
		}

		public void run() {
			final JSONObject mObject = Utils.getLocationInfo(location);
			runOnUiThread(new Runnable() {
				public void run() {
					if (!getLatLong(mObject)) {
						// Not found: show the saved pickup again, so text and coordinates agree.
						Toast.makeText(con, "Address not found", Toast.LENGTH_SHORT).show();
						edit_searchAddress.setText(Utils.getPassenger_Pick_Address(preferences));
						balloon_item_title.setText(Utils.getPassenger_Pick_Address(preferences));
					}
				}
			});
		}
	}

	/**
	 * Runs REST responses on the UI thread; 5 is the logout request.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 5:
				try {
					JSONObject mObject = new JSONObject(response);
					if (mObject.getString("message").equals("Logged out successfully")) {
						finish();
						Intent passengerLogin = new Intent(getApplicationContext(), PassengerMainActivity.class);
						startActivity(passengerLogin);
					} else {
						Utils.getAlertDialog(passengerCurrentLocationActivity.this, "Please Try Later.", new Handler()).show();
					}
				} catch (Exception e) {
				}
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.driverlocation);
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		GetCoordinates.getCurrentLocation(getApplicationContext(), this);
		mGpsTracker = new GPSTracker(this);
		// Starts at the live GPS fix, else at the last saved one.
		if (mGpsTracker.canGetLocation()) {
			passengerCurrentLat = mGpsTracker.getLatitude();
			passengerCurrentLng = mGpsTracker.getLongitude();
		} else {
			passengerCurrentLat = GetCoordinates.getLatitude(preferences);
			passengerCurrentLng = GetCoordinates.getLongitude(preferences);
		}
		find_Id(savedInstanceState);

		edit_searchAddress.setAdapter(new PlacesAutoCompleteAdapter1(this, R.layout.list_item));
		edit_searchAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String selection = (String) arg0.getItemAtPosition(arg2);
				/** Hiding the keyboard **/
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edit_searchAddress.getWindowToken(), 0);
				balloon_item_title.setText(selection);
				new getLocation(selection).start();
			}
		});
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putString("edit_text_address", edit_searchAddress.getText().toString());
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * Binds the map and all the views and listeners. A restored screen gets its search text back;
	 * a fresh one moves the camera to the passenger.
	 */
	public void find_Id(Bundle savedInstanceState) {
		try {
			SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.mapFragment);
			map = fm.getMap();
			map.getUiSettings().setZoomControlsEnabled(false);
			map.getUiSettings().setMyLocationButtonEnabled(true);
			map.setMyLocationEnabled(false);
			map.setOnCameraChangeListener(mOnCameraChangeListener);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Install Google Play Services", Toast.LENGTH_SHORT).show();
		}

		relative_map = (RelativeLayout) findViewById(R.id.relative_map);
		edit_searchAddress = (AutoCompleteTextView) findViewById(R.id.edit_searchAddress);
		edit_searchAddress.setThreshold(1);
		edit_searchAddress.setOnClickListener(this);
		balloon_main_layout = (AbsoluteLayout) findViewById(R.id.balloon_main_layout);
		balloon_item_title = (TextView) findViewById(R.id.balloon_item_title);
		balloon_item_snippet = (TextView) findViewById(R.id.balloon_item_snippet);
		progerss_bar = (ProgressBar) findViewById(R.id.progerss_bar);
		progerss_bar.setVisibility(View.INVISIBLE);
		logout = (TextView) findViewById(R.id.logout);
		btnCurrentLocation = (ImageView) findViewById(R.id.btnCurrentLocation);
		btnAeroplane = (ImageView) findViewById(R.id.btnAeroplane_loc);
		btnzoom_in = (ImageView) findViewById(R.id.btnzoom_in);
		btnzoom_out = (ImageView) findViewById(R.id.btnzoom_out);
		btn_book_Taxi = (Button) findViewById(R.id.btn_book_Taxi_loc);
		pick_up_btn_from_fav = findViewById(R.id.pick_up_btn_from_fav);
		btnLocalTaxi = (ImageButton) findViewById(R.id.btnLocalTaxi);
		btnFav = (ImageButton) findViewById(R.id.btnFav);
		btnSettings = (ImageButton) findViewById(R.id.btnSettings);
		btnMyTrip = (ImageButton) findViewById(R.id.btnMyTrip);

		logout.setOnClickListener(this);
		findViewById(R.id.pick_up_location_topbar).setOnClickListener(this);
		btnCurrentLocation.setOnClickListener(this);
		btnAeroplane.setOnClickListener(this);
		btnzoom_in.setOnClickListener(this);
		btnzoom_out.setOnClickListener(this);
		btn_book_Taxi.setOnClickListener(this);
		pick_up_btn_from_fav.setOnClickListener(this);
		btnLocalTaxi.setOnClickListener(this);
		btnFav.setOnClickListener(this);
		btnSettings.setOnClickListener(this);
		btnMyTrip.setOnClickListener(this);

		// A chosen bull's-eye image replaces the default balloon.
		if (Utils.getPassenger_BullsEye(preferences) != 0) {
			ParsingUtils.setSelectedImage(getApplicationContext(), Utils.getPassenger_BullsEye(preferences),
					balloon_main_layout);
		}

		if (savedInstanceState != null) {
			edit_searchAddress.setText(savedInstanceState.getString("edit_text_address"));
		} else if (map != null) {
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(
					new LatLng(passengerCurrentLat, passengerCurrentLng), 18));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logout:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			Logout_User();
			break;
		case R.id.edit_searchAddress:
			if (fromMap) {
				edit_searchAddress.setText("");
				fromMap = false;
			}
			break;
		case R.id.pick_up_location_topbar:
			mPassengerSearchBar = new Passenger_SearchBar(this);
			mPassengerSearchBar.show();
			break;
		// btn_submit and btn_Cancel belong to Passenger_SearchBar, which forwards its clicks here.
		case R.id.btn_submit:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			mPassengerSearchBar.dismiss();
			String typed = Passenger_SearchBar.getEditLocation().getText().toString().trim() + " "
					+ Passenger_SearchBar.getEditState().getText().toString().trim() + " "
					+ Passenger_SearchBar.getEditCity().getText().toString().trim();
			edit_searchAddress.setText(typed.trim());
			balloon_item_title.setText(typed.trim());
			new getLocation(typed.trim()).start();
			break;
		case R.id.btn_Cancel:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			mPassengerSearchBar.dismiss();
			break;
		case R.id.pick_up_btn_from_fav:
			Intent fav = new Intent(getApplicationContext(), Passenger_favourite_Address.class);
			fav.putExtra("select", true);
			startActivityForResult(fav, 1);
			break;
		case R.id.btnAeroplane_loc:
			Intent airports = new Intent(con, NearByAirports.class);
			// "1": the chosen airport becomes the pickup.
			airports.putExtra("which", "1");
			startActivityForResult(airports, 2);
			break;
		case R.id.btnCurrentLocation:
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
					passengerCurrentLat, passengerCurrentLng), 17));
			break;
		case R.id.btnzoom_in:
			map.animateCamera(CameraUpdateFactory.zoomIn());
			break;
		case R.id.btnzoom_out:
			map.animateCamera(CameraUpdateFactory.zoomOut());
			break;
		case R.id.btn_book_Taxi_loc:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			// With an empty field Book Taxi does nothing; otherwise the text is the pickup and the
			// drop off is chosen next.
			if (!edit_searchAddress.getText().toString().trim().equalsIgnoreCase("")) {
				save_Pick_Up_Address(edit_searchAddress.getText().toString().trim());
				Intent dropOff = new Intent(getApplicationContext(), Passenger_DropOff_Location.class);
				startActivity(dropOff);
			}
			break;
		case R.id.btnSettings:
			startActivity(new Intent(this, Passenger_Settings_Activity.class));
			break;
		case R.id.btnFav:
			startActivity(new Intent(this, Favourites_Passenger.class));
			break;
		case R.id.btnLocalTaxi:
			startActivity(new Intent(this, PassengerTripDetailsActivity.class));
			break;
		case R.id.btnMyTrip:
			startActivity(new Intent(this, MyTripMain.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the logout request only when a network is available. The reply arrives in onResponse
	 * with page id 5.
	 */
	public void Logout_User() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(passengerCurrentLocationActivity.this, "NO INTERNET CONNECTION", new Handler()).show();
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

	@Override
	public void onResponse(String response, int pageId) {
		Utils.printLocCatValue(TAG, "Logout", response);
		this.response = response;
		if (pageId == 5) {
			handler.sendEmptyMessage(pageId);
		}
	}

	@Override
	public void onError(String error) {
	}

	/** Saves the coordinates as the pickup. */
	private void save_Pick_Up_LatLng(double latitude, double longitude) {
		Utils.setPassenger_Pick_latitude(preferences, String.valueOf(latitude));
		Utils.setPassenger_Pick_longitude(preferences, String.valueOf(longitude));
	}

	/**
	 * Saves the pickup address in both stores: the app preferences and the record that
	 * PassengerTripDetailsActivity shows.
	 */
	private void save_Pick_Up_Address(String pickUpAddress) {
		Utils.setPassenger_Pick_Address(preferences, pickUpAddress);
		Preference.recordWorld(NorriLioPreferences.PREF_PASSENGER_PICK_UP_ADDRESS, con, pickUpAddress);
	}

	/**
	 * Moves the map to a known pickup and saves it; the camera change this causes skips the
	 * reverse lookup, so the address is kept.
	 */
	private void set_Pick_Up(double latitude, double longitude, String pickUpAddress) {
		edit_searchAddress.setText(pickUpAddress);
		balloon_item_title.setText(pickUpAddress);
		balloon_item_snippet.setText("");
		save_Pick_Up_LatLng(latitude, longitude);
		save_Pick_Up_Address(pickUpAddress);
		mapmovement = false;
		map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18));
	}

	/**
	 * Reads the first result's location from a geocoding reply and makes it the pickup, with the
	 * search field text as its address. Returns false when the reply has no result.
	 */
	public boolean getLatLong(JSONObject jsonObject) {
		try {
			JSONObject location = ((JSONArray) jsonObject.get("results")).getJSONObject(0)
					.getJSONObject("geometry").getJSONObject("location");
			set_Pick_Up(location.getDouble("lat"), location.getDouble("lng"),
					edit_searchAddress.getText().toString().trim());
		} catch (Exception ex) {
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == 1) {
			// A favourite address chosen in Passenger_favourite_Address.
			Favourite_Address_Getter_Setter object = (Favourite_Address_Getter_Setter) data
					.getSerializableExtra("result");
			String favourite = object.getAddress();
			if (!object.getCity().equals("")) {
				favourite = object.getAddress() + "," + object.getState() + ","
						+ object.getCity() + "," + object.getZip();
			}
			if (object.getAddress().length() > 0) {
				set_Pick_Up(Double.valueOf(object.getLatlon()), Double.valueOf(object.getLongi()), favourite);
			}
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			// NearByAirports has already saved the chosen airport as the pickup.
			set_Pick_Up(Double.valueOf(Utils.getPassenger_Pick_latitude(preferences)),
					Double.valueOf(Utils.getPassenger_Pick_longitude(preferences)),
					Utils.getPassenger_Pick_Address(preferences));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The hint shows on every resume until "remember me" is ticked.
		if (Utils.getPassengerRemember_Address(preferences).equals("")) {
			Remember_Address_Dialog remember_address = new Remember_Address_Dialog(this,
					"1- Type your Pick Up Address", "Press Book Taxi", "And Select Drop Off");
			remember_address.show();
		}
		if (mGpsTracker.canGetLocation()) {
			passengerCurrentLat = mGpsTracker.getLatitude();
			passengerCurrentLng = mGpsTracker.getLongitude();
		}
	}
}
