/*
 * Shows the passenger's reserved trips. On every resume it posts the passenger id to the
 * reserved-jobs endpoint, and onResponse stores the reply in the response field and signals the
 * handler. The handler passes the reply to ParsingUtils.parseMyTripData and then shows the shared
 * Reserved_Array_List through a ReservedAdapter. Tapping a row opens MyTripDialog with that row's
 * entry. The logout text posts a logout request; a reply of exactly "Logged out successfully"
 * opens the passenger screen and ends the process.
 */
package com.torvira.highclassdeluxe;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.driver.Adapter.ReservedAdapter;
import com.driver.ArrayLists.Reserved_Array_List;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.dialog.MyTripDialog;
import com.splunk.mint.Mint;

import org.json.JSONObject;

public class MyTrip_ReservedJobsActivity extends Activity implements View.OnClickListener, RestApiCallListener
{
	private String TAG = getClass().getName();
	private TextView logout;
	private ListView listreservedjobs;

	private SharedPreferences preferences;
	ReservedAdapter resAdapter;

	String response;
	/**
	 * Created on the main thread, so the adapter updates, alerts and activity starts in
	 * handleMessage run on the UI thread.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 1:
					ParsingUtils.parseMyTripData(response, getApplicationContext());

					// The first reply builds the adapter over the singleton list. Later replies
					// only notify it, since it already holds that same list instance.
					if (resAdapter == null) {
						resAdapter = new ReservedAdapter(getApplicationContext(), Reserved_Array_List.getInstance());
						listreservedjobs.setAdapter(resAdapter);
					} else {
						resAdapter.notifyDataSetChanged();
					}
					break;

				case 2:
					// A reply that is not JSON or has no "message" key is ignored and no alert is
					// shown.
					try {
						final JSONObject json = new JSONObject(response);
						String message = json.getString("message");
						if (message.equals("Logged out successfully")) {
							Intent passengerLocation = new Intent(getApplicationContext(), PassengerMainActivity.class);
							startActivity(passengerLocation);
							// Ends the app process right after the passenger screen is requested,
							// so in-memory state such as the singleton list is dropped.
							int pocessId = android.os.Process.myPid();
							android.os.Process.killProcess(pocessId);
						} else {
							Utils.getAlertDialog(MyTrip_ReservedJobsActivity.this, "Please Try Later.", new Handler()).show();
						}
					} catch (Exception e) {

					}

					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(this.getClass().getSimpleName());
		setContentView(R.layout.my_trip_xml);
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		find_Id();
	}

	// Method to find the id of the xml file.
	public void find_Id()
	{
		logout = (TextView) findViewById(R.id.logout);
		listreservedjobs = (ListView) findViewById(R.id.listreservedjobs);
		logout.setOnClickListener(this);
		listreservedjobs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent mapactivity = new Intent(getApplicationContext(), MyTripDialog.class);
				// Passes the entry at the tapped position under an empty key. Positions line up
				// because the adapter shows this same list.
				mapactivity.putExtra("", Reserved_Array_List.getInstance().get(arg2));
				startActivity(mapactivity);
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every resume, including the return from MyTripDialog, so the reserved jobs are
		// requested again each time the screen is shown.
		Get_ReservedJobData();
	}

	/*
	 * Method to get the reserved job data from the server.
	 */
	public void Get_ReservedJobData()
	{
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "NO INTERNET CONNECTION", new Handler()).show();
		} else {
			try {
				final JSONObject JsonObject = new JSONObject();
				JsonObject.put("pid", Utils.getPassenger_Info_ID(preferences));
				// The 1 comes back as pageId and sends the reply to parsing, while the logout
				// request uses 2.
				RestApiCallPost apiCallPost = new RestApiCallPost(Constants.RESERVED_JOB, this, JsonObject, 1);
				apiCallPost.start();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onResponse(String response, int pageId)
	{
		// Stored before signalling because handleMessage reads the reply from this field.
		this.response = response;
		switch (pageId) {
			case 1:
				Utils.printLocCatValue(TAG, "Response Of reserved Job.", response);
				handler.sendEmptyMessage(pageId);
				break;

			case 2:
				handler.sendEmptyMessage(pageId);
				break;
		}
	}

	@Override
	public void onError(String error)
	{
		// Run on the UI thread so the alert is shown there.
		runOnUiThread(new Runnable() {
			public void run() {
				Utils.getAlertDialog(MyTrip_ReservedJobsActivity.this, "No Response from server.", new Handler()).show();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.logout:
				// MediaPlayer.create can return null, hence the checks. The listener releases the
				// player after the sound, and logout is sent without waiting for playback.
				final MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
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
				Logout_User();
				break;
		}
	}

	public void Logout_User() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "NO INTERNET CONNECTION", new Handler()).show();
		} else {
			try {
				final JSONObject JsonObject = new JSONObject();
				JsonObject.put("user_id", Utils.getPassenger_Info_ID(preferences));
				JsonObject.put("usertype", "passenger");
				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.LOGOUT_USER, this, JsonObject, 2);
				apiCallPost.start();
			} catch (Exception e) {
			}
		}
	}
}
