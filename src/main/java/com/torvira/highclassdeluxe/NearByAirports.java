package com.torvira.highclassdeluxe;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.driver.RestApiCall.AsyncTaskListener;
import com.driver.RestApiCall.GetCall;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Preference;
import com.norrilio.Utils.Utils;
import com.splunk.mint.Mint;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 
 * @purpose : Lists the airports near the passenger (Google Places nearby search). The chosen one
 *          becomes the pick up (extra "which" = "1") or the drop off ("which" = "2"), and the
 *          screen closes with RESULT_OK.
 *
 */
public class NearByAirports extends Activity implements AsyncTaskListener,
		AdapterView.OnItemClickListener {
	private String TAG = getClass().getSimpleName();
	private SharedPreferences preferences;
	private ListView listOfNearByAirports;
	private String which;
	private ArrayList<JSONObject> airports = new ArrayList<JSONObject>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.near_by_airport);
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		which = getIntent().getStringExtra("which");
		listOfNearByAirports = (ListView) findViewById(R.id.listOfNearByAirports);
		listOfNearByAirports.setOnItemClickListener(this);

		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(NearByAirports.this, "NO INTERNET CONNECTION", new Handler()).show();
		} else {
			String location = GetCoordinates.getLatitude(preferences) + ","
					+ GetCoordinates.getLongitude(preferences);
			new GetCall(Constants.GOOGLE_MAPS_API + "place/nearbysearch/json?location=" + location
					+ "&radius=50000&type=airport&sensor=false",
					Utils.showDialog("Please Wait.....", this), this, 1).execute();
		}
	}

	@Override
	public void onHttpResponse(String result, int pageId) {
		Utils.printLocCatValue(TAG, "Airports", result);
		ArrayList<String> names = new ArrayList<String>();
		airports.clear();
		try {
			JSONArray results = new JSONObject(result).getJSONArray("results");
			for (int i = 0; i < results.length(); i++) {
				airports.add(results.getJSONObject(i));
				names.add(results.getJSONObject(i).getString("name"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (names.isEmpty()) {
			Utils.getAlertDialog(NearByAirports.this, "No Airport Found.", new Handler()).show();
		}
		listOfNearByAirports.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item, names));
	}

	@Override
	public void onError(String msg, int pageId) {
		Utils.getAlertDialog(NearByAirports.this, msg, new Handler()).show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			JSONObject airport = airports.get(position);
			JSONObject location = airport.getJSONObject("geometry").getJSONObject("location");
			String latitude = location.getString("lat");
			String longitude = location.getString("lng");
			String address = airport.getString("name") + ", " + airport.optString("vicinity");
			if ("1".equals(which)) {
				Utils.setPassenger_Pick_latitude(preferences, latitude);
				Utils.setPassenger_Pick_longitude(preferences, longitude);
				Utils.setPassenger_Pick_Address(preferences, address);
				Preference.recordWorld(NorriLioPreferences.PREF_PASSENGER_PICK_UP_ADDRESS, this, address);
			} else {
				Utils.setPassenger_Drop_Off_latitude(preferences, latitude);
				Utils.setPassenger_Drop_Off_longitude(preferences, longitude);
				Utils.setPassenger_Dro_Off_Address(preferences, address);
				Preference.recordWorld("pref_dop_off_addr", this, address);
			}
			setResult(RESULT_OK);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
