/*
 * Shows the passenger's regular trips as a paged list. Each resume clears the shared
 * My_Trips_RegularjobList, resets pageno to 0 and requests the first page, and each time scrolling
 * stops the next page number is requested. Replies go through onResponse, which stores them in the
 * response field and signals the handler. Handler code 1 appends the parsed jobs and refreshes the
 * adapter, and code 2 handles the logout reply. A reply that cannot be parsed ends paging by
 * detaching the scroll listener until the next resume.
 */
package com.torvira.highclassdeluxe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.driver.Adapter.RegularJobAdapter;
import com.driver.ArrayLists.My_Trips_RegularjobList;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.model.reserved_data;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.dialog.My_Trip_RegularJobDialog;
import com.splunk.mint.Mint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTrip_RegularJobsActivity extends Activity implements
		View.OnClickListener, RestApiCallListener {
	private String TAG = getClass().getName();
	private TextView logout;
	private ListView listreservedjobs;
	/**
	 * Static; onResume and onBackPressed reset it to 0, so each visit starts from the first page.
	 */
	private static int pageno = 0;

	private SharedPreferences preferences;
	public ProgressDialog dialog;
	RegularJobAdapter resAdapter;
	/**
	 * Kept so that onResume can reattach it after a failed parse has removed it from the list.
	 */
	private AbsListView.OnScrollListener scrollListener;

	String response;
	/**
	 * Created on the main thread, so the list, adapter and dialog updates in handleMessage run on
	 * the UI thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				parseMyRegularData(response, getApplicationContext());

				// The adapter wraps the singleton list itself, so the list has already grown in
				// place and after the first page only a change notice is needed.
				if (resAdapter == null) {
					resAdapter = new RegularJobAdapter(getApplicationContext(),
							My_Trips_RegularjobList.getInstance());
					listreservedjobs.setAdapter(resAdapter);
				} else {
					resAdapter.notifyDataSetChanged();
				}
				if (dialog != null && dialog.isShowing()) {
					dialog.cancel();
				}
				break;

			case 2:
				try {
					final JSONObject json = new JSONObject(response);
					String message = json.getString("message");
					if (message.equals("Logged out successfully")) {
						Intent passengerLocation = new Intent(
								getApplicationContext(),
								PassengerMainActivity.class);
						startActivity(passengerLocation);
						// Ends the app's own process right after the passenger screen is
						// requested, which drops in-memory state such as the singleton job list
						// and the static pageno.
						int pocessId = android.os.Process.myPid();
						android.os.Process.killProcess(pocessId);
					} else {
						Utils.getAlertDialog(MyTrip_RegularJobsActivity.this,
								"Please Try Later.", new Handler()).show();
					}
				} catch (Exception e) {

				}

				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(this.getClass().getSimpleName());
		setContentView(R.layout.my_trip_xml);
		// Empties any entries left from an earlier visit before the view is built; onResume clears
		// the list again.
		My_Trips_RegularjobList.getInstance().clear();
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES,
				0);
		find_Id();
	}

	// Method to find the id of the xml file.
	public void find_Id() {
		logout = (TextView) findViewById(R.id.logout);
		listreservedjobs = (ListView) findViewById(R.id.listreservedjobs);
		logout.setOnClickListener(this);
		listreservedjobs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent mapactivity = new Intent(getApplicationContext(),
						My_Trip_RegularJobDialog.class);
				// The job at the tapped position is passed under an empty key. Positions match
				// because the adapter shows this same singleton list.
				mapactivity.putExtra("",
						My_Trips_RegularjobList.getInstance().get(arg2));
				startActivity(mapactivity);
			}
		});
		listreservedjobs.setOnScrollListener(scrollListener = new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Fires whenever scrolling stops, wherever the list is, so each stop asks for one
				// more page. After page 0 loads, the first stop requests page 1 and the next stop
				// requests page 2.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					Log.i("a", "scrolling stopped...");
					pageno = pageno + 1;
					dialog = Utils.showDialog("Please Wait.....",
							MyTrip_RegularJobsActivity.this);
					Get_RegularJobData();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		dialog = Utils.showDialog("Please Wait.....", this);
		// Runs on every resume, including return from a trip detail screen, so the list is loaded
		// again from the first page.
		My_Trips_RegularjobList.getInstance().clear();
		// Tells an existing adapter that the list is now empty, so the view stops showing the
		// cleared rows while the first page loads.
		if (resAdapter != null) {
			resAdapter.notifyDataSetChanged();
		}
		// Reattaches paging in case an earlier parse failure set the scroll listener to null.
		listreservedjobs.setOnScrollListener(scrollListener);
		pageno = 0;
		Get_RegularJobData();
	}

	/*
	 * Method to get the regular job data from the server.
	 */
	public void Get_RegularJobData() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "No Internet Connection", new Handler())
					.show();
		} else {
			try {
				final JSONObject JsonObject = new JSONObject();
				JsonObject.put("pid", Utils.getPassenger_Info_ID(preferences));
				// Sends the current static page number. The 1 below comes back as pageId and sends
				// the reply to the parsing branch of the handler.
				JsonObject.put("pageno", pageno);
				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.REGULAR_JOB, this, JsonObject, 1);
				apiCallPost.start();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onResponse(String response, int pageId) {
		// Set before the handler is signalled because handleMessage reads the reply from this
		// field.
		this.response = response;
		switch (pageId) {
		case 1:
			Utils.printLocCatValue(TAG, "************Response Of Regular Jobs***********8",
					response);
			handler.sendEmptyMessage(pageId);
			break;
			case 2:
				handler.sendEmptyMessage(pageId);
				break;
		}
	}

	/*
	 * Method to parse the regular job data.
	 */
	public void parseMyRegularData(final String response, Context context) {
		// Re-reads the preferences through the given context and replaces the instance set in
		// onCreate.
		preferences = context.getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES, 0);

		try {
			JSONObject finalobject = new JSONObject(response);
			// Each element of "data" becomes one reserved_data appended to the singleton list, so
			// an array of 3 entries grows the list by 3.
			JSONArray jsonArray = finalobject.getJSONArray("data");
			int l = 0;
			for (l = 0; l < jsonArray.length(); l++) {
				reserved_data data = new reserved_data();
				JSONObject object = (JSONObject) jsonArray.get(l);

				data.setPickupaddress(object.getString("pickupaddress"));
				data.setNoofpassenger(object.getString("noofpassanger"));
				data.setDropoffaddress(object.getString("DropAddress"));
				data.setPick_up_between(object.getString("pickupbetween"));
				data.setPid(object.getString("pid"));
				data.setDomainid(object.getString("domainid"));
				data.setStatus(object.getString("status"));
				data.setPickuptime(object.getString("pickuptime"));
				My_Trips_RegularjobList.getInstance().add(data);
			}

		} catch (JSONException e) {
			// Any JSONException is treated as the end of the pages. That covers non-JSON text, a
			// reply without "data" and an entry missing one of the keys. Entries parsed before the
			// failing one stay in the list.
			Utils.getAlertDialog(this, "No more regular jobs available",
					new Handler()).show();
			// Stops further page requests on scroll until onResume reattaches the listener.
			listreservedjobs.setOnScrollListener(null);
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
			}
		}
	}

	@Override
	public void onError(String error) {
		// Run on the UI thread so that the dialog is dismissed and the alert shown there.
		runOnUiThread(new Runnable() {
			public void run() {
				Utils.dismissDialog(dialog);
				Utils.getAlertDialog(MyTrip_RegularJobsActivity.this, "No Response from server.", new Handler())
						.show();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_close:
			finish();
			break;

		case R.id.logout:
			// Plays the click sound, which the completion listener releases when it ends, and
			// sends the logout request without waiting for playback.
			final MediaPlayer mediaPlayer = MediaPlayer.create(
					getApplicationContext(), R.raw.select);
			if (mediaPlayer != null) {
				mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
			}
			if (mediaPlayer != null) {
				mediaPlayer.start();
			}
			Logout_User();
			break;
		}
	}

	public void Logout_User() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "NO INTERNET CONNECTION", new Handler())
					.show();
		} else {
			try {
				final JSONObject JsonObject = new JSONObject();
				JsonObject.put("user_id", Utils.getPassenger_Info_ID(preferences));
				JsonObject.put("usertype", "passenger");
				// Id 2 comes back as pageId and sends the reply to the logout branch of the
				// handler.
				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.LOGOUT_USER, this, JsonObject, 2);
				apiCallPost.start();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		pageno = 0;
	};
}
