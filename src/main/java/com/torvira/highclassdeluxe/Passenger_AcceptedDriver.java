package com.torvira.highclassdeluxe;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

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
import com.splunk.mint.Mint;

/**
 * Screen shown when the interval call finds that a driver accepted the request: the driver's name,
 * photo, number, rating, time and distance away, and both the driver and the passenger on a map.
 * The data arrives as a Bundle under the empty key "".
 */
public class Passenger_AcceptedDriver extends FragmentActivity implements View.OnClickListener {

	private TextView driver_name, car_nmber_name, review, duration, distance;
	private ImageView image_driver;
	private RatingBar rating_bar;
	private Button btnClose;
	private GoogleMap map;
	private Bundle extra;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.driver_location_notification);
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
		extra = getIntent().getBundleExtra("");
		find_Id();
		show_Driver();
	}

	public void find_Id() {
		SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
		map = fm.getMap();

		driver_name = (TextView) findViewById(R.id.driver_name);
		car_nmber_name = (TextView) findViewById(R.id.car_nmber_name);
		review = (TextView) findViewById(R.id.review);
		duration = (TextView) findViewById(R.id.duration);
		distance = (TextView) findViewById(R.id.distance);
		image_driver = (ImageView) findViewById(R.id.image_driver);
		rating_bar = (RatingBar) findViewById(R.id.rating_bar);
		btnClose = (Button) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(this);
	}

	/**
	 * Fills the screen once, in onCreate, so the markers are not added again on every resume.
	 */
	public void show_Driver() {
		try {
			driver_name.setText(extra.getString("driver_name"));
			car_nmber_name.setText(extra.getString("driver_number"));
			duration.setText(extra.getString("duration"));
			distance.setText(extra.getString("distance"));
			ImageDownloader.getInstance().download(Constants.PROFILE_IMAGE_URL + extra.getString("profile_image"), image_driver);
			set_Rating(extra.getString("total_rating"), extra.getString("rating_count"));

			// 0.0 means no fix yet, so the passenger marker is left out.
			if (GetCoordinates.getLatitude(preferences) != 0.0) {
				showMyLocationOvelay(GetCoordinates.getLatitude(preferences), GetCoordinates.getLongitude(preferences),
						"Your Current Location", R.drawable.passnger_icon);
			}
			showMyLocationOvelay(Double.valueOf(extra.getString("current_latitude")),
					Double.valueOf(extra.getString("current_longitude")), extra.getString("driver_name"), R.drawable.taxi_green);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the count and the average (total / count) as stars, as on the waiting screen.
	 */
	public void set_Rating(String total_rating, String rating_count) {
		review.setText("(" + rating_count + ")");
		try {
			rating_bar.setRating(Float.valueOf(total_rating) / Float.valueOf(rating_count));
		} catch (Exception e) {
		}
	}

	/**
	 * Adds a marker and moves the camera to it; the last one added (the driver) stays centred.
	 */
	public void showMyLocationOvelay(double lat, double lng, String text, int icon_id) {
		if (map != null) {
			try {
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15));
				Bitmap icon = BitmapFactory.decodeResource(getResources(), icon_id);
				map.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).snippet(text)
						.icon(BitmapDescriptorFactory.fromBitmap(icon)));
				icon.recycle();
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "Install Google Play Services", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnClose:
			finish();
			break;
		default:
			break;
		}
	}
}
