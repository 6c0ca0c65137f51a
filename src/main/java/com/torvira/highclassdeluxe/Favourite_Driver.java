/*
 * Shows the passenger's favourite drivers in a list and lets the user add, update, delete or pick
 * one, or log out. Each action builds a JSON body and posts it with RestApiCallPost under a page
 * ID: 1 for the list, 2 for save, 3 for delete, 4 for update and 5 for logout. onResponse stores
 * the reply in the shared response field and forwards the page ID to handler, which parses the
 * reply. Successful save, delete and update replies each trigger a fresh list request. List
 * replies are parsed into the Favourite_Driver_List singleton that mBaseAdapter reads. onClick
 * also handles dialog button IDs, and each such case dismisses a dialog field that an earlier
 * click must have assigned.
 */
package com.torvira.highclassdeluxe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.ArrayList.Favourite_Driver_List;
import com.torvira.dialog.Delete_Driver_Dialog;
import com.torvira.dialog.Delete_Update_Driver;
import com.torvira.dialog.Save_Driver_Dialog;
import com.torvira.dialog.Update_Driver_Dialog;
import com.torvira.modal.Favourite_Drivers_modal;
import com.splunk.mint.Mint;

import org.json.JSONObject;

public class Favourite_Driver extends Activity implements RestApiCallListener, View.OnClickListener {

	private ListView listdriver_invites;
	TextView logout;
	/**
	 * Driver from the last row click outside select mode. updateDriver, deleteDriver and the
	 * update dialog all read it, so they depend on that click having happened first.
	 */
	private Favourite_Drivers_modal objcet;
	private SharedPreferences preferences;
	private Save_Driver_Dialog save_driver_dialog;
	private Update_Driver_Dialog update_driver_dialog;
	private Delete_Driver_Dialog del_driver;
	private Button save_favourite_driver;
	private Button update_favourite_driver;
	private Button delete_favourite_driver;
	private SharedPreferences.Editor editor;
	private Delete_Update_Driver del_update_driver;
	MediaPlayer mediaPlayer;
	/**
	 * Static flag set to true just before a picked driver is returned in select mode.
	 */
	public static boolean isShown;
	/**
	 * When true, a row click returns that driver to the caller instead of opening the
	 * update/delete dialog.
	 */
	private boolean selectDriver;
	/**
	 * Static flag set after the default back handling has run, so other classes can see that this
	 * screen was left by Back.
	 */
	public static boolean isBackPress;
	/**
	 * Holds the latest reply written by onResponse. handler reads it only when the message is
	 * handled, so if two replies arrive close together, only the later one is parsed.
	 */
	private String response;
	/**
	 * Guards the single automatic re-request made when a list reply lacks "Data".
	 */
	private boolean listRefetched;
	int domain;
	
	private String TAG = getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.fav_driver);
		// Defaults to false, which is edit mode, when the launching intent has no "selectDriver"
		// extra.
		selectDriver = getIntent().getBooleanExtra("selectDriver", false);
		preferences = getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		editor = preferences.edit();
		// Views must be found before the list request is sent, because the list reply sets the
		// adapter on listdriver_invites.
		find_Id();
		Favourite_Driver();

	}

	public void find_Id() {
		listdriver_invites = (ListView) findViewById(R.id.listdriver_invites);
		logout = (TextView) findViewById(R.id.logout);
		logout.setOnClickListener(this);
		save_favourite_driver = (Button) findViewById(R.id.save_favourite_driver);
		save_favourite_driver.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logout:
			// The completion listener releases each player once playback ends. The field keeps
			// only the most recent player.
			this.mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.select);
			if (this.mediaPlayer != null) {
				this.mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
			}

			if (this.mediaPlayer != null) {
				this.mediaPlayer.start();
			}
			Logout_User();
			break;
		// del_driver is assigned only in the delete_favourite_driver case, so that case must run
		// before this one. The delete then targets objcet.
		case R.id.delete_add:
			del_driver.dismiss();
			deleteDriver();
			break;
		case R.id.cancel_add:
			del_driver.dismiss();
			break;
		case R.id.update_favourite_driver:
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.select);
			mediaPlayer.start();
			// del_update_driver is created by a row click, and objcet was set by that same click.
			del_update_driver.dismiss();
			update_driver_dialog = new Update_Driver_Dialog(this, objcet);
			update_driver_dialog.show();
			break;
		case R.id.delete_favourite_driver:
			del_update_driver.dismiss();
			del_driver = new Delete_Driver_Dialog(this);
			del_driver.show();
			break;
		case R.id.save_favourite_driver:
			this.mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.select);
			if (this.mediaPlayer != null) {

				this.mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
			}
			if (this.mediaPlayer != null) {
				this.mediaPlayer.start();
			}

			System.out.println("clicked :");
			save_driver_dialog = new Save_Driver_Dialog(this);
			save_driver_dialog.show();
			break;
		// save_driver_dialog is assigned only in the save_favourite_driver case above.
		case R.id.save_driver:
			save_driver_dialog.dismiss();
			save_fav_driver();
			break;
		case R.id.cancel_driver:
			save_driver_dialog.dismiss();
			break;
		// update_driver_dialog is assigned only in the update_favourite_driver case.
		case R.id.update_driver:
			update_driver_dialog.dismiss();
			updateDriver();
			break;
		case R.id.update_cancel_driver:
			update_driver_dialog.dismiss();
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Sends the trimmed text from the update dialog as the new number for objcet's ID, under page
	 * ID 4. The number is sent without the zero padding and "D" prefix that save_fav_driver adds.
	 * Any exception, including a null objcet, is caught, so nothing is sent in that case.
	 */
	public void updateDriver() {
		try {
			JSONObject JsonObject = new JSONObject();
			JsonObject.put("id", objcet.getId());
			JsonObject.put("favtype", "driver");
			JsonObject.put("action", "update");
			JsonObject.put("domainid", "39");
			JsonObject.put("driver_number", Update_Driver_Dialog
					.get_update_edit().getText().toString().trim());
			RestApiCallPost apiCallPost = new RestApiCallPost(
					Constants.PASSENGER_SAVE_ADDRESS, this, JsonObject, 4);
			apiCallPost.start();
		} catch (Exception e) {
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		isBackPress = true;
	}

	/**
	 * Posts a delete for objcet's ID under page ID 3. A successful reply triggers a list refetch
	 * in handler.
	 */
	public void deleteDriver() {
		try {
			JSONObject JsonObject = new JSONObject();
			JsonObject.put("id", objcet.getId());
			JsonObject.put("favtype", "driver");
			JsonObject.put("action", "delete");
			RestApiCallPost apiCallPost = new RestApiCallPost(
					Constants.PASSENGER_SAVE_DRIVERS, this, JsonObject, 3);
			apiCallPost.start();
		} catch (Exception e) {
		}
	}

	/**
	 * Saves a new favourite under page ID 2. The entered number is normalised to at least four
	 * digits with a "D" prefix.
	 */
	public void save_fav_driver() {
		try {
			JSONObject JsonObject = new JSONObject();
			JsonObject.put("pid", Utils.getPassenger_Info_ID(preferences));
			JsonObject.put("domainid", "39");
			JsonObject.put("favtype", "driver");
			JsonObject.put("action", "save");

			String strDriverNumber = Save_Driver_Dialog
					.get_add_driver_Number_Edit().getText().toString().trim();
			// Numbers shorter than four characters get leading zeros: "42" has length 2, so two
			// zeros are added, giving "0042", which is sent as "D0042". "12345" is sent unchanged
			// as "D12345", and an empty entry becomes "D0000".
			int length = strDriverNumber.length();

			// Left-pad the driver number with zeros to four digits
			StringBuffer buffer = new StringBuffer();
			if (length < 4) {
				for (int i = 0; i < 4 - length; i++) {
					buffer.append("0");
				}
				buffer.append(strDriverNumber);
				strDriverNumber = buffer.toString();
			}
			JsonObject.put("driver_number", "D" + strDriverNumber);
			RestApiCallPost apiCallPost = new RestApiCallPost(
					Constants.PASSENGER_SAVE_DRIVERS, this, JsonObject, 2);
			apiCallPost.start();
		} catch (Exception e) {
		}
	}

	/**
	 * When offline, shows an alert and sends nothing. Otherwise it posts the passenger ID under
	 * page ID 5.
	 */
	public void Logout_User() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "NO INTERNET CONNECTION", new Handler())
					.show();
		} else {
			try {
				JSONObject JsonObject = new JSONObject();
				JsonObject
						.put("user_id", Utils.getPassenger_Info_ID(preferences));
				JsonObject.put("usertype", "passenger");

				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.LOGOUT_USER, this, JsonObject, 5);
				apiCallPost.start();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Requests the saved driver list under page ID 1. It runs at start-up, after each successful
	 * save, delete or update, and once more when a list reply lacks "Data".
	 */
	public void Favourite_Driver() {

		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "NO INTERNET CONNECTION", new Handler())
					.show();
		} else {
			try {
				JSONObject JsonObject = new JSONObject();
				JsonObject.put("pid", Utils.getPassenger_Info_ID(preferences));
				JsonObject.put("domainid", "39");
				JsonObject.put("favtype", "driver");
				JsonObject.put("action", "save");

				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.PASSENGER_RETRIEVE_DRIVERS, this, JsonObject,
						1);
				apiCallPost.start();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Runs the page-specific log and then hands only the page ID to handler. The reply itself is
	 * read back from the response field.
	 */
	@Override
	public void onResponse(final String response, final int pageId) {
		this.response = response;
		switch (pageId) {
		case 1:
			Utils.printLocCatValue(TAG, "Passenger Favourite Drivers", response);
			handler.sendEmptyMessage(pageId);
			break;
		case 2:
			Utils.printLocCatValue(TAG, "Passenger Save Driver", response);
			handler.sendEmptyMessage(pageId);
			break;
		case 3:
			Utils.printLocCatValue(TAG, "Passenger Delete Driver", response);
			handler.sendEmptyMessage(pageId);
			break;
		case 4:
			Utils.printLocCatValue(TAG, "Passenger Update Driver", response);
			handler.sendEmptyMessage(pageId);
			break;
		// Logout replies are forwarded without being logged.
		case 5:
			handler.sendEmptyMessage(pageId);
			break;
		}

	}

	@Override
	public void onError(final String error) {
	}

	/**
	 * Posts the driver ID stored at position, but under page ID 1. Its reply therefore goes
	 * through the list case in handler: a reply containing "Data" re-parses the list, and one
	 * without it triggers a refetch.
	 */
	public void driverDelete( int position ) {
        try
            {
                JSONObject JsonObject = new JSONObject();
                JsonObject.put( "pid", Utils.getPassenger_Info_ID(preferences) );
 JsonObject.put("driverid",Favourite_Driver_List.getInstance().get(position).getTaxi_driver_info_id());

                RestApiCallPost apiCallPost = new RestApiCallPost(
                        Constants.PASS_DELETE_DRIVER, this, JsonObject, 1 );
                apiCallPost.start();
            }
        catch ( Exception e )
            {
            }
    }
	
	
	
	 /**
	  * Each case parses the shared response field. Parse failures in cases 1 to 4 are only
	  * printed.
	  */
	 Handler handler = new Handler()
	    {
	        @Override
	        public void handleMessage( Message msg )
	        {
	            switch ( msg.what ) {
				case 1:
					try {

						JSONObject object = new JSONObject(response);

						// The list reply is checked for a capitalised "Data" key, while the action
						// replies below are checked for "data". JSONObject keys are
						// case-sensitive.
						if (object.has("Data")) {
							listRefetched = false;

							// Fills the Favourite_Driver_List singleton that the adapter reads its
							// rows from.
							ParsingUtils.parsePassenger_Favourite_Drivers(
									response, getApplicationContext());
							listdriver_invites.setAdapter(mBaseAdapter);
							mBaseAdapter.notifyDataSetChanged();
						} else {

							// Without a "Data" key the list request is sent again once; a second
							// reply without it stops the repeat.
							if (!listRefetched) {
								listRefetched = true;
								Favourite_Driver();
							} else {
								listRefetched = false;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 2:
					try {
						JSONObject object = new JSONObject(response);

						// If the reply has no "data" key, nothing happens. If it has one whose
						// value is not "Success", that text is shown in an alert.
						if (object.has("data")) {
							if (object.getString("data").equals("Success")) {
								Utils.printLocCatValue(TAG, "message",
										object.getString("data"));
								listdriver_invites.setAdapter(mBaseAdapter);
								Favourite_Driver();
							} else {
								Utils.getAlertDialog(Favourite_Driver.this,
										object.getString("data"), new Handler())
										.show();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Unlike the save case, a failed delete or update shows nothing and keeps the
				// current list.
				case 3:
					try {
						JSONObject object = new JSONObject(response);

						if (object.has("data")) {
							if (object.getString("data").equals("Success")) {
								Utils.printLocCatValue(TAG, "message",
										object.getString("data"));
								Favourite_Driver();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 4:
					try {
						JSONObject object = new JSONObject(response);

						if (object.has("data")) {
							if (object.getString("data").equals("Success")) {
								Utils.printLocCatValue(TAG, "message",
										object.getString("data"));
								Favourite_Driver();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 5:
					// finish() runs before the reply is checked, so this screen closes in both
					// branches. Only the success message also starts PassengerMainActivity.
					finish();
					try {
						JSONObject object = new JSONObject(response);
						if (object.getString("message").equals(
								"Logged out successfully")) {
							finish();
							Intent passengerLocation = new Intent(
									getApplicationContext(),
									PassengerMainActivity.class);
							startActivity(passengerLocation);
						} else {
							Utils.getAlertDialog(Favourite_Driver.this,
									"Please Try Later.", new Handler()).show();
						}
					} catch (Exception e) {
					}
					break;
				}
	           
	        }
	    };

	/**
	 * Reads every row directly from the Favourite_Driver_List singleton, so the list shows
	 * whatever the last parse or local removal left there.
	 */
	private BaseAdapter mBaseAdapter = new BaseAdapter() {
		public TextView pickupaddress;
		public TextView favourite_address;
		public TextView location;

		public Button btnDelete;
		public TextView driver_number;

		@Override
		public int getCount() {

			return Favourite_Driver_List.getInstance().size();
		}

		@Override
		public long getItemId(int position) {

			// Every row reports an ID of 0.
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return Favourite_Driver_List.getInstance().get(position);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new view is inflated on every call and convertView is not used. The adapter's view
			// fields therefore always point at the row bound most recently.
			View retval = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.favourite_address, null);
			pickupaddress = (TextView) retval.findViewById(R.id.pickupaddress);
			favourite_address = (TextView) retval
					.findViewById(R.id.favourite_address);
			location = (TextView) retval.findViewById(R.id.location);
			btnDelete = (Button) retval.findViewById(R.id.btnDelete);
			driver_number = (TextView) retval.findViewById(R.id.driver_number);
			pickupaddress.setText(Favourite_Driver_List.getInstance()
					.get(position).getDriver_name());
			editor.putString("FAV_PASSENGER_NAME", Favourite_Driver_List
					.getInstance().get(position).getDriver_name());
			favourite_address.setText(Favourite_Driver_List.getInstance()
					.get(position).getEmail_id());
			location.setText(Favourite_Driver_List.getInstance()
					.get(position).getMobile_number());
			driver_number.setText(Favourite_Driver_List.getInstance()
					.get(position).getDriver_number());
			// driverDelete reads the ID at position before the local removal. Reversing these two
			// steps would send the ID of the row that moves into this slot.
			btnDelete.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					driverDelete(position);
					Favourite_Driver_List.getInstance().remove(position);
					notifyDataSetChanged();
				}
			});
			retval.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (selectDriver) {
						mediaPlayer = MediaPlayer.create(
								getApplicationContext(), R.raw.select);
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
						// Returned with result code 1 under the "favDriver" extra. putExtra needs
						// the model to be Serializable or Parcelable.
						Favourite_Drivers_modal objcet = Favourite_Driver_List
								.getInstance().get(position);

						Intent i = new Intent();
						i.putExtra("favDriver", objcet);
						isShown = true;
						setResult(1, i);
						finish();
					} else {
						mediaPlayer = MediaPlayer.create(
								getApplicationContext(), R.raw.select);
						mediaPlayer.start();
						// Stores the clicked driver in the activity field so the update and delete
						// paths can use it later.
						objcet = Favourite_Driver_List.getInstance().get(
								position);
						del_update_driver = new Delete_Update_Driver(
								Favourite_Driver.this);
						del_update_driver.show();
					}
				}
			});
			return retval;
		}
	};

}
