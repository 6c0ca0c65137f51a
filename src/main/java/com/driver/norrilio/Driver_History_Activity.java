/*
 * Shows the driver's job history fetched from the server and offers logout. Every onResume posts
 * the driver id to the invites endpoint. onResponse stores the reply in a field and sends the
 * handler a message whose code is the page id. The handler parses the reply into the shared
 * Driver_invites_List singleton and binds an adapter over it. Tapping a row opens a detail screen
 * for the entry at that position in the same singleton. Logout posts the stored user id, and on
 * the exact success message it opens the login screen.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.driver.Adapter.Driver_invites_Adapter;
import com.driver.ArrayLists.Driver_invites_List;
import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.dialog.Driver_full_history_dialog;
import com.driver.model.Driver_invites;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

import java.util.Comparator;

import org.json.JSONObject;

public class Driver_History_Activity extends Activity implements
		RestApiCallListener, OnClickListener {
	/**
	 * The log tag is the class's simple name.
	 */
	private String TAG = getClass().getSimpleName();
	private Button logout;

	MediaPlayer mediaPlayer;
	private SharedPreferences preferences;
	private ListView listdriver_invites;
	private Driver_invites_Adapter driverAdapter;
	/**
	 * The progress dialog shown while the history request runs. It is closed by the handler or by
	 * onError.
	 */
	public ProgressDialog dialog;
	/**
	 * The latest reply body. The handler reads this field when it handles a message, so it sees
	 * whichever reply was stored last.
	 */
	public String response;

	/**
	 * Handles server responses on the thread this activity was created on. The message code is the
	 * page id passed to RestApiCallPost: 1 is the history list and 5 is logout. Errors while
	 * parsing the logout response are silently dropped.
	 */
	Handler handler = new Handler()

	{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				try {
					JSONObject jsonObject = new JSONObject(response);
					// A reply without "Data" leaves the list and adapter unchanged, but the dialog
					// below still closes.
					if (jsonObject.has("Data")) {

						// The next loop and the adapter read the parsed entries back through the
						// Driver_invites_List singleton.
						ParsingUtils.parseDriversInvites(response,
								getApplicationContext());
						for (int l = 0; l < Driver_invites_List
								.getInstance().size(); l++) {

							Utils.printLocCatValue(
									TAG,
									"Job History with sorting",
									Driver_invites_List.getInstance()
											.get(l).getId());
						}
						// The adapter is built over the same singleton that the row-click listener
						// indexes.
						driverAdapter = new Driver_invites_Adapter(
								Driver_History_Activity.this, Driver_invites_List
										.getInstance());
						listdriver_invites.setAdapter(driverAdapter);
					}
					// The progress dialog is closed here when parsing succeeds. If an exception is
					// thrown, it is closed below and an alert is shown.
					if (dialog != null && dialog.isShowing()) {
						dialog.cancel();
					}

				} catch (Exception e) {
					Utils.dismissDialog(dialog);
					Utils.getAlertDialog(Driver_History_Activity.this,
							"Please Try Later.", new Handler()).show();
				}

				break;

			case 5:

				// Logout response
				try {
					JSONObject jsonObject = new JSONObject(response);
					String message = jsonObject.getString("message");
					// The match is exact and case-sensitive. Any other message only shows the
					// alert.
					if (message.equals("Logged out successfully")) {
						// Finishing first removes this screen, so going back from the login screen
						// does not return here.
						finish();
						Intent driverLocation = new Intent(
								getApplicationContext(), LoginActivity.class);

						startActivity(driverLocation);

					} else {
						Utils.getAlertDialog(Driver_History_Activity.this,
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
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.driver_history);

		preferences = getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		// Must follow setContentView so the list and button can be found.
		find_Id();
	}

	public void find_Id() {
		listdriver_invites = (ListView) findViewById(R.id.listdriver_invites);
		logout = (Button) findViewById(R.id.logout);
		logout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The history is requested again on every resume, including when returning from the detail
		// screen.
		driver_invites();
		listdriver_invites.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list position is used directly as an index into the singleton the adapter
				// was built from.
				Driver_invites objcet = Driver_invites_List.getInstance().get(
						position);
				Intent history_dialog = new Intent(getApplicationContext(),
						Driver_full_history_dialog.class);

				history_dialog.putExtra("object", objcet);

				startActivity(history_dialog);
			}

		});
	}

	public void driver_invites() {
		// With no network, only an alert is shown and no progress dialog opens.
		if (!Utils.isNetWorking(getApplicationContext())) {

			Utils.getAlertDialog(this, "No internet connection", new Handler())
					.show();

		} else {

			dialog = Utils.showDialog("Please Wait.....", this);
			try {
				JSONObject JsonObject = new JSONObject();
				// Throws if PersonaInformation is empty. The exception is caught below after the
				// progress dialog has already been shown, so the dialog is closed there.
				JsonObject.put(
						"driverid",
						PersonaInformation.getInstance().get(0)
								.getTaxi_driver_info_id());
				JsonObject.put("domainid", "39");

				// Page id 1 routes the reply to case 1 of the handler.
				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.DRIVER_INVITES, this, JsonObject, 1);
				apiCallPost.start();

			} catch (Exception e) {
				Utils.dismissDialog(dialog);
			}
		}

	}

	@Override
	public void onResponse(String response, int pageId) {
		this.response = response;
		Utils.printLocCatValue(TAG, "Driver's Invites@@@@@@@@@@@@@@@@@",
				response);
		// Sending a message hands the reply to the handler, which runs on the thread this activity
		// was created on.
		handler.sendEmptyMessage(pageId);
	}

	@Override
	public void onError(String error) {
		// Posted to the UI thread because the dialog and alert must be touched there.
		runOnUiThread(new Runnable() {
			public void run() {
				Utils.dismissDialog(dialog);

				Utils.getAlertDialog(Driver_History_Activity.this, "No Response from server.", new Handler()).show();
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.logout:

			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.button);

			if (mediaPlayer != null) {
				mediaPlayer
						.setOnCompletionListener(new OnCompletionListener() {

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

	/**
	 * Unlike the history request, no progress dialog is shown. Page id 5 routes the reply to the
	 * handler's logout case.
	 */
	public void Logout_User() {
		if (!Utils.isNetWorking(getApplicationContext())) {

			Utils.getAlertDialog(this, "No INTERNET CONNECTION", new Handler())
					.show();

		} else {
			try {
				JSONObject JsonObject = new JSONObject();
				// The user id comes from preferences, not from PersonaInformation.
				JsonObject.put("user_id",
						Utils.getDriver_id_Accept(preferences));
				JsonObject.put("usertype", "driver");
				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.LOGOUT_USER, this, JsonObject, 5);
				apiCallPost.start();

			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Orders invites by their id through the id type's compareTo. INSTANCE is one shared
	 * comparator, which works because the class has no state.
	 */
	public static class PersonComparator implements Comparator<Driver_invites> {
		static final PersonComparator INSTANCE = new PersonComparator();

		@Override
		public int compare(Driver_invites item1, Driver_invites item2) {

			return item1.getId().compareTo(item2.getId());
		}
	}

}
