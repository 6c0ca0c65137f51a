/*
 * Shows a Google map centred on this device's position and redraws a marker for each nearby driver
 * that a server reports, polling on a timer. onCreate checks Google Play Services first. If they
 * are present it loads the layout, takes the coordinates saved in preferences and centres the map;
 * if not, it offers a store update whose return restarts the activity. onResume starts a
 * self-rescheduling poll on handler through run(). Each poll posts a JSON request, and onResponse
 * parses the answer into the NearByDriverList singleton and queues the marker drawing on handler.
 * Logout answers use page id 5 and are handled through handler1, which opens the login screen on
 * success.
 */
package com.driver.norrilio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.ArrayLists.NearByDriverList;
import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.RestApiCall.RestApiCallPostNew;
import com.driver.model.personaldata;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

import java.util.List;

import org.json.JSONObject;

/**
 * The activity itself is the Runnable that handler posts for polling, and the RestApiCallListener
 * whose onResponse receives both poll answers (page id 1) and logout answers (page id 5).
 */
public class DriverLocationActivity extends FragmentActivity implements
		RestApiCallListener, View.OnClickListener, Runnable,GoogleMap.OnInfoWindowClickListener,GoogleMap.OnMapLongClickListener,GoogleMap.OnMarkerClickListener {

	private String TAG = this.getClass().getSimpleName();

	/**
	 * These coordinates are static, so all instances share them. onCreate and locationListener
	 * write them, and the poll and the marker code read them; a latitude of 0 is treated by
	 * onResume as having no position yet.
	 */
	private static double currentLatitude;
	private static double currentLongitude;
	Drawable drawable;
	

	private LocationManager locationManager;

	private String bestProvider;
	boolean isBackground;
	private TextView logout;

	/**
	 * It is created during construction on the main thread; it carries the polling chain and the
	 * marker-drawing runnables.
	 */
	Handler handler = new Handler();


	MediaPlayer mediaPlayer;
	/**
	 * This is assigned in onCreate only when Play Services are available; Logout_User reads the
	 * driver id from it.
	 */
	private static SharedPreferences preferences;

	GoogleMap map;
	boolean markerClicked;


	/**
	 * Only onLocationChanged acts: it overwrites the shared coordinates, so the next poll and
	 * redraw use the newer position, but it does not move the camera itself.
	 */
	LocationListener locationListener = new LocationListener() {

		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		public void onProviderEnabled(String provider) {

		}

		public void onProviderDisabled(String provider) {

		}

		public void onLocationChanged(Location location) {

			Log.e(TAG, "Location Changed" + location.getLatitude());
			Log.e(TAG, "Location changed" + location.getLongitude());
			currentLatitude = location.getLatitude();
			currentLongitude = location.getLongitude();
		}
	};

	/**
	 * This holds the last raw answer given to onResponse; handler1 parses it when it handles a
	 * logout message.
	 */
	String response;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The screen stays on while this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(this.getClass().getSimpleName());
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this
				.getApplicationContext());

		// The layout is set only on success; otherwise the activity shows just the update dialog.
		if (status == ConnectionResult.SUCCESS) {

			setContentView(R.layout.near_by_driver);

			GetCoordinates.getCurrentLocation(getApplicationContext(), this);

			preferences = getSharedPreferences(
					NorriLioPreferences.NORRILIO_PREFERENCES,
					Context.MODE_PRIVATE);
			// The coordinates are seeded from preferences so that find_Id can centre the map
			// before the first GPS fix.
			currentLatitude = GetCoordinates.getLatitude(preferences);
			currentLongitude = GetCoordinates.getLongitude(preferences);
			Log.e(TAG, "Current Latitude" + currentLatitude);
			Log.e(TAG, "Current Longitude" + currentLongitude);

			find_Id();
			// Pending posts of this activity are dropped from both handlers before onResume starts
			// a fresh poll.
			handler.removeCallbacks(this);
			handler1.removeCallbacks(this);

		} else {

			final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			alertDialogBuilder.setTitle("Alert!");

			alertDialogBuilder
					.setMessage(
							"This Application Want To UpDate You Google Play Services App")
					.setCancelable(false)
					.setPositiveButton("Update",
							new DialogInterface.OnClickListener() {
								// The store opened here reports back through onActivityResult with
								// request code 1.
								public void onClick(DialogInterface dialog,
										int id) {
									callMarketPlace();

								}
							})
					.setNegativeButton("Cancle",
							new DialogInterface.OnClickListener() {
								// Cancel closes this screen, since it cannot work without Play
								// Services.
								public void onClick(DialogInterface dialog,
										int id) {
									DriverLocationActivity.this.finish();
									dialog.cancel();
								}
							});

			alertDialogBuilder.show();
		}
	}

	/**
	 * This has to run after setContentView, because it looks up the logout view and the map
	 * fragment from that layout. Zoom 18 is a street-level view.
	 */
	public void find_Id() {

		logout = (TextView) findViewById(R.id.logout);
		logout.setOnClickListener(this);
		try {
			
			MapsInitializer.initialize(this);
			
		} catch (Exception e) {
			e.printStackTrace();
		}


		map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();


		map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
				currentLatitude, currentLongitude), 18));

	}

	/**
	 * The market URI is tried first. If no app can handle it, ActivityNotFoundException falls back
	 * to the web store page; both use request code 1.
	 */
	public void callMarketPlace() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + "com.google.android.gms"));
			startActivityForResult(intent, 1);

		} catch (ActivityNotFoundException anfe) {
			Intent intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id="
							+ "com.google.android.gms"));
			startActivityForResult(intent, 1);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 comes only from callMarketPlace. The activity restarts so that onCreate
		// checks Play Services again. Below API 11, where recreate is unavailable, it finishes and
		// relaunches the same intent with the animations suppressed.
		if (requestCode == 1) {

			if (Build.VERSION.SDK_INT >= 11) {
				recreate();
			} else {
				Intent intent = getIntent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				finish();
				overridePendingTransition(0, 0);
				startActivity(intent);
				overridePendingTransition(0, 0);
			}

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		isBackground = false;

		// A latitude of exactly 0 means no position is known, so no poll starts and only the
		// dialog shows. Otherwise the first poll runs after 1 × 100 = 100 ms, and run then repeats
		// it every 7000 ms.
		if (currentLatitude != 0) {
			handler.postDelayed(this, Long.parseLong("1")*100);
			// GPS updates are registered again on each resume, after onPause removed them.
			getCurrentLocation();
		} else {
			Utils.getAlertDialog(this,
					"Location is not Accessible.Please Wait", new Handler())
					.show();
		}

	}

	/**
	 * The body sends the driver id from the first PersonaInformation entry, the shared coordinates
	 * and a fixed domain id, and page id 1 routes the answer to case 1. Any exception, such as an
	 * empty PersonaInformation list, is swallowed and that poll is skipped; run still schedules
	 * the next one.
	 */
	public void showNearByDrivers() {

		if (Utils.isNetWorking(getApplicationContext())) {

			try {

				JSONObject JsonObject = new JSONObject();

				JsonObject.put("taxi_driver_info_id", PersonaInformation
						.getInstance().get(0).getTaxi_driver_info_id());
				JsonObject.put("current_latitude", currentLatitude);
				JsonObject.put("current_longitude", currentLongitude);
				JsonObject.put("domainid","39");

				RestApiCallPostNew apiCallPost = new RestApiCallPostNew(
						Constants.GET_TAXIDRIVERS, this, JsonObject, 1);

				apiCallPost.start();

			} catch (Exception e) {
			}

		} else {

			Toast.makeText(this, "No INTERNET CONNECTION", Toast.LENGTH_SHORT)
					.show();
		}
	}


	@Override
	public void onResponse(String respone, int pageId) {
		
		this.response = respone;

		switch (pageId) {

		case 1:// Near by Drivers Reponse

			Utils.printLocCatValue("Driver Taxt Adapter",
					"List of near By drivers", respone);

			try {

				JSONObject jsonObject = new JSONObject(respone);
				// Only answers that contain a Data key rebuild the markers; any other answer
				// leaves the map as it is.
				if (jsonObject.has("Data")) {

					// The loop below reads the NearByDriverList singleton after this parse.
					ParsingUtils.parseNearByDriverLocation(respone);


					// Runs on the main thread, where the map has to be touched. It is queued
					// before the marker posts below, so old markers are cleared before new ones
					// are added, and this device's own marker is drawn once per answer.
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							try{
								
								map.clear();
								
								
							}catch(Exception e){
								
							}
							showMyLocationOvelay(currentLatitude, currentLongitude,
									"Your Current Location",R.drawable.taxi_green);
							
						}
					});
				
					
					for (int i = 0; i < NearByDriverList.getInstance().size(); i++) {

						Log.e(TAG,
								"Show On Overlay@@@@@@@@@@@@@"
										+ NearByDriverList.getInstance().get(i)
												.getCurrent_latitude());


						// A final local copy is taken so each posted runnable draws its own driver
						// rather than a later loop value.
						final personaldata data = NearByDriverList.getInstance().get(i);
						
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									
									if(data!=null&&!data.equals("")&&!data.equals("null")){
										Show_Driver_version_2(data);
									}
									
								}
							});

						

					}

				}

			} catch (Exception e) {
			}

			break;

		// Logout is handed to handler1, which finishes this activity and starts the next one.
		case 5:// LogOut

			Utils.printLocCatValue("Logout", "LogOut Activity", respone);
			handler1.sendEmptyMessage(pageId);

			break;

		default:
			break;
		}

	}



	/**
	 * Each call decodes the icon resource, adds one marker at the given position and then recycles
	 * the bitmap. Any failure only shows a toast, and nothing happens while map is null.
	 */
	public void showMyLocationOvelay(Double currentlat, Double currentlong,
			String title, int icon) {

		if (map != null) {
			try {
				
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), icon);
				
				
				map.addMarker(new MarkerOptions().position(new LatLng(currentlat, currentlong)).title(title).icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
				
				bitmap.recycle();
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),"Install Google Play Services", Toast.LENGTH_SHORT).show();
			}
		}

	}

	

	/**
	 * Each call moves the camera back to this device's position at zoom 18, so every poll that
	 * lists drivers re-centres the view. The marker is titled with the driver's number.
	 */
	public void Show_Driver_version_2(personaldata data) {

		Log.e(TAG, "Driver Name" + data.getDriver_name());

		if (map != null) {

			map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
					currentLatitude, currentLongitude), 18));
			
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.taxi_green);
			
			// Double.valueOf throws on a null or non-numeric coordinate. Such a driver is
			// skipped and only logged.
			try {
				map.addMarker(new MarkerOptions().position(new LatLng(Double.valueOf(data.getCurrent_latitude()),Double.valueOf(data.getCurrent_longitude()))).title(data.getDriver_number()).icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
			} catch (RuntimeException e) {
				Log.e(TAG, "Driver coordinates not usable", e);
			}
			
			bitmap.recycle();
			

		}
	}

	@Override
	public void onError(String error) {

	}
	
	/**
	 * Only message 5 is handled. The logout counts as successful only when the message field
	 * exactly equals the expected text; any other text shows a retry alert, and a JSON parse
	 * failure does nothing.
	 */
	Handler handler1 = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 5:

				try {

					if (new JSONObject(response).getString("message").equals(
							"Logged out successfully")) {

						// This activity is finished before LoginActivity is started.
						DriverLocationActivity.this.finish();

						Intent driverLocation = new Intent(getApplicationContext(),
								LoginActivity.class);
						startActivity(driverLocation);

					} else {

						Utils.getAlertDialog(
								DriverLocationActivity.this,
								"Please Try Later.", new Handler()).show();
					}

				} catch (Exception e) {
				}

				break;

			default:
				break;
			}

		};

	};

	private ProgressDialog dialog;
	private int lat, lng;
	private MapController mc;
	private GeoPoint point;
	public static boolean mMapIsTouched = false;
	private List<Overlay> overlay;
	private MapView mapView;

	/**
	 * Updates come straight from the GPS provider with 0 ms and 0 m thresholds, so every fix
	 * reaches locationListener.
	 */
	public void getCurrentLocation(){
		
		Criteria criteria = new Criteria();
		
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setSpeedRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0	, locationListener);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.logout:
			// MediaPlayer.create can return null, so both uses are guarded; the player releases
			// itself when the click sound ends.
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.button);
			if (mediaPlayer != null) {
				mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
			}
			if (mediaPlayer != null) {
				mediaPlayer.start();
			}
			// Here `this` is the activity, so the pending poll is cancelled while the logout
			// request is made.
			handler.removeCallbacks(this);

			Logout_User();

			break;

		default:
			break;
		}

	}

	/**
	 * The user id comes from the shared preferences set in onCreate, and page id 5 routes the
	 * answer to the logout case in onResponse.
	 */
	public void Logout_User() {

		if (Utils.isNetWorking(getApplicationContext())) {

			try {

				JSONObject JsonObject = new JSONObject();

				JsonObject.put("user_id",
						Utils.getDriver_id_Accept(preferences));
				JsonObject.put("usertype", "driver");

				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.LOGOUT_USER, this, JsonObject, 5);

				apiCallPost.start();

			} catch (Exception e) {
			}

		} else {

			Utils.getAlertDialog(this, "No INTERNET CONNECTION", new Handler())
					.show();
		}
	}

	// Polls the nearby drivers and reschedules itself every 7 seconds.
	@Override
	public void run() {
		
		showNearByDrivers();
		
		handler.postDelayed(this, 7000L);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// All pending polls and queued marker runnables on handler are dropped once the back press
		// has been handled.
		handler.removeCallbacksAndMessages(null);

		
	}

	@Override
	public void onMapLongClick(LatLng arg0) {
		
	}

	@Override
	public void onInfoWindowClick(Marker arg0) {
		
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		
		// Returning false keeps the map's default marker-click behaviour.
		return false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Stops the poll; onResume posts it again, so tab switches do not add polling chains.
		handler.removeCallbacks(this);
		// Location updates stop too; onResume requests them again through getCurrentLocation.
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
		// The markers are cleared here and redrawn by the first poll answer after the next resume.
		if (map != null) {
			map.clear();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The map is also cleared when the activity is destroyed.
		if (map != null) {
			map.clear();
		}
	}

	
}
