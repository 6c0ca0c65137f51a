package com.torvira.highclassdeluxe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.driver.RestApiCall.AsyncTaskListener;
import com.driver.RestApiCall.GetCall;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.norrilio.route.Parser;
import com.norrilio.route.Route;
import com.norrilio.route.RoutingListener;
import com.splunk.mint.Mint;
import com.torvira.TabActivities.TabActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/***
 * 
 * @purpose : Shows the route from the pick up to the drop off saved by the two map screens, with
 *          both ends marked and the route's distance and duration; Book Taxi opens the booking
 *          tabs.
 *
 */
public class ShowRoute extends FragmentActivity implements View.OnClickListener,
		AsyncTaskListener, RoutingListener {
	private String TAG = getClass().getSimpleName();
	private SharedPreferences preferences;
	GoogleMap map;
	private TextView calculatedDistance, duration;
	private Button btn_book_taxi_1;
	private ProgressDialog dialog;
	MediaPlayer mediaPlayer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.showroute);
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);

		calculatedDistance = (TextView) findViewById(R.id.calculatedDistance);
		duration = (TextView) findViewById(R.id.duration);
		btn_book_taxi_1 = (Button) findViewById(R.id.btn_book_taxi_1);
		calculatedDistance.setTypeface(Utils.getAvailableFont(this));
		duration.setTypeface(Utils.getAvailableFont(this));
		btn_book_taxi_1.setOnClickListener(this);

		String pickLat = Utils.getPassenger_Pick_latitude(preferences);
		String pickLng = Utils.getPassenger_Pick_longitude(preferences);
		String dropLat = Utils.getPassenger_Drop_Off_latitude(preferences);
		String dropLng = Utils.getPassenger_Drop_Off_longitude(preferences);
		try {
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment)).getMap();
			LatLng pickUp = new LatLng(Double.valueOf(pickLat), Double.valueOf(pickLng));
			LatLng dropOff = new LatLng(Double.valueOf(dropLat), Double.valueOf(dropLng));
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(pickUp, 13));
			mark(pickUp, Utils.getPassenger_Pick_Address(preferences), R.drawable.markergreen);
			mark(dropOff, Utils.getPassenger_Dro_Off_Address(preferences), R.drawable.markerorange);
		} catch (Exception e) {
			Utils.printLocCatValue(TAG, "Route ends", e.toString());
		}

		onRoutingStart();
		new GetCall(Constants.GOOGLE_MAPS_API + "directions/json?origin=" + pickLat + "," + pickLng
				+ "&destination=" + dropLat + "," + dropLng + "&sensor=false", null, this, 1).execute();
	}

	private void mark(LatLng position, String title, int icon) {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), icon);
		map.addMarker(new MarkerOptions().position(position).title(title)
				.icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
		bitmap.recycle();
	}

	@Override
	public void onHttpResponse(String result, int pageId) {
		Route route = new DirectionsParser(result).parse();
		if (route == null) {
			onRoutingFailure();
		} else {
			onRoutingSuccess(new PolylineOptions().addAll(route.getPoints()).width(8).color(Color.BLUE), route);
		}
	}

	@Override
	public void onError(String msg, int pageId) {
		onRoutingFailure();
	}

	@Override
	public void onRoutingStart() {
		dialog = Utils.showDialog("Please Wait.....", this);
	}

	@Override
	public void onRoutingFailure() {
		Utils.dismissDialog(dialog);
		Utils.getAlertDialog(ShowRoute.this, "No Route Found.", new Handler()).show();
	}

	@Override
	public void onRoutingSuccess(PolylineOptions mPolyOptions, Route route) {
		Utils.dismissDialog(dialog);
		if (map != null) {
			map.addPolyline(mPolyOptions);
		}
		calculatedDistance.setText(route.getDistanceText());
		duration.setText(route.getDurationText());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_book_taxi_1:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			mediaPlayer.start();
			startActivity(new Intent(getApplicationContext(), TabActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the first route of a directions reply: the points of its overview polyline and the
	 * distance and duration of its first leg. parse() returns null when there is no route.
	 */
	static class DirectionsParser implements Parser {
		private String json;

		DirectionsParser(String json) {
			this.json = json;
		}

		@Override
		public Route parse() {
			try {
				JSONObject first = new JSONObject(json).getJSONArray("routes").getJSONObject(0);
				JSONObject leg = first.getJSONArray("legs").getJSONObject(0);
				Route route = new Route();
				route.addPoints(decode(first.getJSONObject("overview_polyline").getString("points")));
				route.setDistanceText(leg.getJSONObject("distance").getString("text"));
				route.setDurationText(leg.getJSONObject("duration").getString("text"));
				return route;
			} catch (Exception e) {
				return null;
			}
		}

		/**
		 * Decodes an encoded polyline: each value is a zig-zag signed delta in 1e-5 degrees, sent as
		 * 5-bit chunks (low first) plus 63, with 0x20 set on every chunk but the last.
		 */
		static List<LatLng> decode(String encoded) {
			List<LatLng> points = new ArrayList<LatLng>();
			int index = 0, lat = 0, lng = 0;
			while (index < encoded.length()) {
				int[] delta = new int[2];
				for (int i = 0; i < 2; i++) {
					int b, shift = 0, result = 0;
					do {
						b = encoded.charAt(index++) - 63;
						result |= (b & 0x1f) << shift;
						shift += 5;
					} while (b >= 0x20);
					delta[i] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
				}
				lat += delta[0];
				lng += delta[1];
				points.add(new LatLng(lat / 1e5, lng / 1e5));
			}
			return points;
		}
	}
}
