package com.driver.norrilio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.Adapter.DriverTaxisAdapter;
import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.TabActivity.TabActivityDriver;
import com.driver.dialog.Accept_notification_Dialog;
import com.driver.dialog.Make_Dialog;
import com.driver.dialog.Model_Dialog;
import com.driver.dialog.TaxiDialog;
import com.driver.model.TaxiDetails;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.torvira.serviceIntervalCall.Driver_current_location_service;
import com.torvira.serviceIntervalCall.Get_Admin_Setting_Service;
import com.splunk.mint.Mint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * This screen lists the driver's taxis and adds new ones through the taxi dialog. It also handles
 * logout, and logs in again with stored credentials when no personal data is loaded.
 */
public class TaxiListActivity extends Activity implements View.OnClickListener, RestApiCallListener {
	private String TAG = getClass().getSimpleName();
	private Button driver_addTaxis;
	private Button logout;
	private ListView listtaxis;
	private SharedPreferences preferences;
	private TextView platenumber;
	private int pageId;
	private String response;
	private ArrayList<String> listOfTaxis;
	private String[] items;
	private ProgressDialog dialog;
	private String check = "";
	private Make_Dialog make_Dialog;
	private Model_Dialog model_Dialog;
	private DriverTaxisAdapter taxiAdapter;
	private static String domainid;
	private TaxiDialog taxiDialog;
	private static final int TAXITYPE_DIALOG_ID = 1;
	private String image_str = "";
	private String strRepete;
	private String selectedImagePath;
	static final int YEAR_DIALOG_ID = 0;
	Calendar calenderpickerfrom;
	AlertDialog alertDialog;
	DatePickerDialog dateFromDialog;
	/**
	 * The fixed year choices run from "2014" down to "2000".
	 */
	String mItems[] = { "2014", "2013", "2012", "2011", "2010", "2009",
			"2008", "2007", "2006", "2005", "2004", "2003", "2002", "2001",
			"2000" };
	ListView dialog_ListView;
	MediaPlayer mediaPlayer;

	/*********** COLOR DIALOG *********/
	String colorsItems[] = { "Black", "White", "Blue", "Red", "Silver",
			"Yellow", "Green" };

	static final int COLOR_DIALOG_ID = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keep the screen on while this activity is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.addnumberplate);
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES,
				Context.MODE_PRIVATE);
		domainid = getIntent().getStringExtra("domainid");
		find_Id();
		calenderpickerfrom = Calendar.getInstance();

	}

	/**
	 * This binds the buttons and list and routes their clicks to onClick.
	 */
	public void find_Id() {
		driver_addTaxis = (Button) findViewById(R.id.driver_addTaxis);
		driver_addTaxis.setOnClickListener(this);

		logout = (Button) findViewById(R.id.logout);
		logout.setOnClickListener(this);

		listtaxis = (ListView) findViewById(R.id.listtaxis);
		listtaxis.setDivider(getResources().getDrawable(
				R.drawable.list_divider));

		platenumber = (TextView) findViewById(R.id.platenumber);
		platenumber.setTypeface(Utils.getAvailableFont(getApplicationContext()));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Both background services are stopped before the logout request is sent, even if that
		// request later fails.
		case R.id.logout:
			mediaPlayer = MediaPlayer
					.create(getApplicationContext(), R.raw.button);
			mediaPlayer.start();
			stopService(new Intent(getApplicationContext(),
					Driver_current_location_service.class));
			stopService(new Intent(getApplicationContext(),
					Get_Admin_Setting_Service.class));
			Logout_User();
			break;

		case R.id.driver_addTaxis:
			taxiDialog = new TaxiDialog(this);
			taxiDialog.show();
			break;

		// Picking a year clears make and model, because both lists are fetched for the selected
		// year.
		case R.id.driver_vehicleyear:
			taxiDialog.getVehicleMake().setText("");
			taxiDialog.getVehicleModel().setText("");
			showDialog(YEAR_DIALOG_ID);

			break;

		case R.id.driver_make:
			get_Driver_Make();
			break;

		case R.id.driver_model:
			Log.e("Driver Model @@@@@@@@@@@@@@@2", "Driver Model");
			// A model can only be fetched after a year is chosen. The year is sent as the "year"
			// key of the request.
			if (taxiDialog.getVehicleYear().getText().toString().trim()
					.equals("")) {
				Utils.getAlertDialog(this, "Select Year First.", new Handler())
						.show();
			} else {
				get_Taxi_Model();
			}
			break;

		case R.id.driver_color:
			showDialog(COLOR_DIALOG_ID);
			break;

		case R.id.driver_inspectionDate:
			Calendar calendarInspDate = Calendar.getInstance();
			// The date picker opens on today's date, and the chosen date is written into the
			// inspection date field.
			dateFromDialog = new DatePickerDialog(this, new SelectedDateTime(
					taxiDialog.driver_inspectionDate),
					calendarInspDate.get(Calendar.YEAR),
					calendarInspDate.get(Calendar.MONTH),
					calendarInspDate.get(Calendar.DAY_OF_MONTH));
			dateFromDialog.show();
			break;

		case R.id.driver_taxiType:
			showDialog(TAXITYPE_DIALOG_ID);
			break;

		case R.id.driver_add_ok:
			mediaPlayer = MediaPlayer
					.create(getApplicationContext(), R.raw.button);
			mediaPlayer.start();

			Validate_Fields();
			break;

		// Each radio button writes a fixed type label into the taxi dialog and closes the type
		// dialog. The labels are sent unchanged as "taxitype".
		case R.id.sedan:
			taxiDialog.driver_taxiType.setText("Sedan");
			alertDialog.dismiss();
			break;

		case R.id.minivan:
			taxiDialog.driver_taxiType.setText("Minivan/SUV");
			alertDialog.dismiss();
			break;

		case R.id.singleminivan:
			taxiDialog.driver_taxiType.setText("Minivan");
			alertDialog.dismiss();
			break;

		case R.id.SUV:
			taxiDialog.driver_taxiType.setText("SUV");
			alertDialog.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Leaving this activity stops the location updates. The admin-setting service is stopped only
	 * on logout.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopService(new Intent(getApplicationContext(),
				Driver_current_location_service.class));

	}

	/**
	 * Fields are checked in a fixed order, and only the first empty one is reported. The taxi
	 * dialog is dismissed only when every field is filled, and only then is the add request sent.
	 */
	public void Validate_Fields() {
		if (taxiDialog.getVehicleYear().getText().toString().equals("")) {
			Utils.getAlertDialog(this, "Please Enter All Details",
					new Handler()).show();
		} else if (taxiDialog.getNoPlate().getText().toString().equals("")) {
			Utils.getAlertDialog(this, "Please Enter Plate Number ",
					new Handler()).show();
		} else if (taxiDialog.getVehicleDiamond().getText().toString()
				.equals("")) {
			Utils.getAlertDialog(this, "Please Enter Diamond Number.",
					new Handler()).show();
		} else if (taxiDialog.getVehicleMake().getText().toString()
				.equals("")) {
			Utils.getAlertDialog(this, "Please Select Make.", new Handler())
					.show();
		} else if (taxiDialog.getVehicleModel().getText().toString()
				.equals("")) {
			Utils.getAlertDialog(this, "Please Select Model.", new Handler())
					.show();
		} else if (taxiDialog.getvehicleColor().getText().toString()
				.equals("")) {
			Utils.getAlertDialog(this, "Please Select Color.", new Handler())
					.show();
		} else if (taxiDialog.getInspectionDate().getText().toString()
				.equals("")) {
			Utils.getAlertDialog(this, "Please Select Inspection Date.",
					new Handler()).show();
		} else {
			taxiDialog.dismiss();

			AddTaxis();
		}
	}

	/**
	 * showDialog creates each dialog once per id and reuses it afterwards. The ids 0, 1 and 2 must
	 * stay distinct.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case YEAR_DIALOG_ID:

			dialog = new Dialog(this);
			dialog.setContentView(R.layout.dialoglayout);
			dialog.setTitle("   Select Year   ");
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog_ListView = (ListView) dialog.findViewById(R.id.dialoglist);

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, mItems);
			dialog_ListView.setAdapter(adapter);

			dialog_ListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// The chosen year string, for example "2012", is copied into the taxi
							// dialog's year field.
							taxiDialog.getVehicleYear().setText(
									parent.getItemAtPosition(position)
											.toString());
							dismissDialog(YEAR_DIALOG_ID);
						}
					});

			break;

		case TAXITYPE_DIALOG_ID:
			View dialogview = LayoutInflater.from(this).inflate(
					R.layout.taxi_type, null);

			AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(this);

			dialogbuilder.setView(dialogview);

			dialog = dialogbuilder.create();

			break;

		case COLOR_DIALOG_ID:

			dialog = new Dialog(this);
			dialog.setContentView(R.layout.dialoglayout);
			dialog.setTitle("Select Color");
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog_ListView = (ListView) dialog.findViewById(R.id.dialoglist);

			ArrayAdapter<String> colorAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, colorsItems);

			dialog_ListView.setAdapter(colorAdapter);

			dialog_ListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							taxiDialog.getvehicleColor().setText(
									parent.getItemAtPosition(position)
											.toString());
							dismissDialog(COLOR_DIALOG_ID);
						}
					});

			break;
		}
		return dialog;
	}

	/**
	 * Click listeners are attached here each time the dialog is prepared, because the radio
	 * buttons exist only inside the dialog's view. alertDialog is kept so that onClick can dismiss
	 * it after a type is chosen.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle bundle) {
		super.onPrepareDialog(id, dialog, bundle);
		RadioButton sedan, minivan, SUV, singleminivan;
		switch (id) {

		case TAXITYPE_DIALOG_ID:
			alertDialog = (AlertDialog) dialog;
			sedan = (RadioButton) alertDialog.findViewById(R.id.sedan);
			minivan = (RadioButton) alertDialog.findViewById(R.id.minivan);
			SUV = (RadioButton) alertDialog.findViewById(R.id.SUV);
			singleminivan = (RadioButton) alertDialog
					.findViewById(R.id.singleminivan);

			singleminivan.setOnClickListener(this);
			sedan.setOnClickListener(this);
			minivan.setOnClickListener(this);
			SUV.setOnClickListener(this);
			break;

		default:
			break;

		}
	}

	// *************************************************
	// Log Out User
	// *************************************************

	public void Logout_User() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "No INTERNET CONNECTION",
					new Handler()).show();
		} else {

			try {

				JSONObject JsonObject = new JSONObject();
				JsonObject.put("user_id",
						Utils.getDriver_id_Accept(preferences));
				JsonObject.put("usertype",
						"driver");

				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.LOGOUT_USER, this, JsonObject, 5);
				apiCallPost.start();

			} catch (Exception e) {

			}
		}
	}

	// *************************************************
	// Get Make list
	// *************************************************

	public void get_Driver_Make() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "No INTERNET CONNECTION",
					new Handler()).show();
		} else {

			try {

				JSONObject JsonObject = new JSONObject();

				JsonObject.put("year", taxiDialog.getVehicleYear().getText()
						.toString().trim());

				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.MAKE_LIST, this, JsonObject, 2);
				apiCallPost.start();

			} catch (Exception e) {

			}
		}
	}

	// *************************************************
	// Get Taxi Model
	// *************************************************

	public void get_Taxi_Model() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "No INTERNET CONNECTION",
					new Handler()).show();
		} else {

			try {

				JSONObject JsonObject = new JSONObject();

				JsonObject.put("year", taxiDialog.getVehicleYear().getText()
						.toString().trim());

				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.MODEL_LIST, this, JsonObject, 3);
				apiCallPost.start();

			} catch (Exception e) {

			}
		}
	}

	// *************************************************
	// Driver Add Taxis
	// *************************************************

	public void AddTaxis() {
		// Without a network connection, an alert is shown and no progress dialog or request is
		// made.
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "No INTERNET CONNECTION",
					new Handler()).show();
		} else {

			dialog = Utils.showDialog("Adding Taxi........", this);
			try {

				JSONObject JsonObject = new JSONObject();
				// This needs at least one PersonaInformation entry. If it is empty, get(0) throws,
				// and the exception is caught and logged below.
				JsonObject
						.put("taxi_driver_info_id", PersonaInformation
								.getInstance().get(0).getTaxi_driver_info_id());
				JsonObject.put("vyear", taxiDialog.getVehicleYear()
						.getText().toString().trim());
				JsonObject.put("mak", taxiDialog.getVehicleMake()
						.getText().toString().trim());
				JsonObject.put("model", taxiDialog.getVehicleModel()
						.getText().toString().trim());
				JsonObject.put("color", taxiDialog.getvehicleColor()
						.getText().toString().trim());
				JsonObject.put("licenseno", PersonaInformation
						.getInstance().get(0).getDriver_licence());
				JsonObject.put("diamondno", taxiDialog
						.getVehicleDiamond().getText().toString().trim());
				JsonObject.put("inspectiond", taxiDialog
						.getInspectionDate().getText().toString().trim());
				JsonObject.put("noplate", taxiDialog.getNoPlate()
						.getText().toString().trim());
				JsonObject.put("govlicense", PersonaInformation
						.getInstance().get(0).getGovlicense());
				JsonObject.put("taxitype", taxiDialog.driver_taxiType
						.getText().toString().trim());
				JsonObject.put("domainid", "39");

				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.ADD_TAXI, this, JsonObject, 1);
				apiCallPost.start();

			} catch (Exception e) {
				dialog.dismiss();
				Utils.getAlertDialog(this, "Please Try Later.", new Handler())
						.show();
				Log.e("error", "" + e.getMessage());
			}
		}
	}

	/*****************************************
	 * Get Response
	 **************************************************/

	@Override
	public void onResponse(String response, int pageId) {
		// The response is stored in a field before the message is posted, because the handler
		// reads this.response, not the message. The pageId codes are: 1 add taxi, 2 make list, 3
		// model list, 5 logout, 6 login again, 7 domain list. Any other code is ignored.
		this.response = response;
		this.pageId = pageId;

		// Each known code is posted to the handler so that parsing and UI updates run on the
		// thread that owns the handler, not on the caller's thread.
		switch (pageId) {
		case 1:
			// Only the add-taxi request (code 1) opens a progress dialog, in AddTaxis, so only
			// this branch dismisses one here.
			dialog.dismiss();
			Log.e("Response of Registration", response);
			handler.sendEmptyMessage(pageId);
			break;

		case 2:
			Log.e("Response of Make", response);
			handler.sendEmptyMessage(pageId);
			break;

		case 3:
			Log.e("Response of Model", response);
			handler.sendEmptyMessage(pageId);
			break;

		case 5:

			Utils.printLocCatValue("Logout", "LogOut Activity", response);
			handler.sendEmptyMessage(pageId);
			break;

		case 6:
			Utils.printLocCatValue(TAG, "Login Activity Again", response);
			handler.sendEmptyMessage(pageId);
			break;

		case 7:
			Utils.printLocCatValue(TAG, "Domain List", response);
			handler.sendEmptyMessage(pageId);
			break;

		default:
			break;
		}

	}

	/*****************************************
	 * Handle Response
	 **************************************************/
	Handler handler = new Handler() {

		public void handleMessage(Message handleMessage) {

			switch (handleMessage.what) {
			case 1:
				try {
					JSONObject jsonObject = new JSONObject(response);

					// A "Data" key means success. The parsed data replaces PersonaInformation, and
					// the list is rebuilt from the first entry.
					if (jsonObject.has("Data")) {

						ParsingUtils.parseRegistrationData(response,
								getApplicationContext());

						for (int i = 0; i < PersonaInformation.getInstance()
								.size(); i++) {

							ArrayList<TaxiDetails> taxiInfo = PersonaInformation
									.getInstance().get(i).getTaxi_Info();
							for (int k = 0; k < taxiInfo.size(); k++) {
								Utils.printLocCatValue("Prsing Utils", "Number after Parsing",
										taxiInfo.get(k).getTaxi_number());
							}
						}

						taxiAdapter = new DriverTaxisAdapter(
								TaxiListActivity.this, PersonaInformation
										.getInstance().get(0).getTaxi_Info());
						listtaxis.setAdapter(taxiAdapter);
					} else {

						if (jsonObject.getString("message").contains(
								"User License Not Verified!")) {
							Toast.makeText(getApplicationContext(),
									"User License Not Verified!",
									Toast.LENGTH_SHORT).show();
						}

					}

					// The progress dialog is cancelled only if it still shows, since onResponse
					// may already have dismissed it.
					if (dialog != null) {
						if (dialog.isShowing()) {
							dialog.cancel();
						}
					}

				} catch (Exception e) {
				}

				break;

			case 2:
				try {
					JSONObject jsonObject = new JSONObject(response);

					if (jsonObject.has("Data")) {

						ParsingUtils.parseMake_Data(response,
								getApplicationContext());

						make_Dialog = new Make_Dialog(TaxiListActivity.this,
								taxiDialog.getVehicleMake());
						make_Dialog.show();

					} else {

						Utils.getAlertDialog(TaxiListActivity.this,
								"No Value Found for Make.", new Handler())
								.show();
					}

				} catch (Exception e) {
				}
				break;

			case 3:
				try {
					JSONObject jsonObject = new JSONObject(response);

					if (jsonObject.has("Data")) {

						ParsingUtils.parseModel_Data(response,
								getApplicationContext());

						model_Dialog = new Model_Dialog(TaxiListActivity.this,
								taxiDialog.getVehicleModel(),
								taxiDialog.getVehicleMake());
						model_Dialog.show();
					} else {

						Utils.getAlertDialog(TaxiListActivity.this,
								"No Value Found for Make.", new Handler())
								.show();
					}

				} catch (Exception e) {
				}
				break;

			case 5:
				try {
					JSONObject jsonObject = new JSONObject(response);

					// The screen moves to login only when the message matches exactly. Any other
					// message asks the user to try again.
					if (jsonObject.getString("message").equals(
							"Logged out successfully")) {

						finish();
						Intent driverLocation = new Intent(
								getApplicationContext(), LoginActivity.class);
						startActivity(driverLocation);
					} else {
						Utils.getAlertDialog(TaxiListActivity.this,
								"Please Try Later.", new Handler()).show();
					}

				} catch (Exception e) {
				}
				break;

			case 6:
				try {
					JSONObject jsonObject = new JSONObject(response);

					if (jsonObject.getString("status").equals("true")) {
						ParsingUtils.parseLoginData(response,
								getApplicationContext());

						// The tab screen opens only if parsing produced at least one entry.
						if (PersonaInformation.getInstance().size() > 0) {

							Intent taxis = new Intent(
									getApplicationContext(),
									TabActivityDriver.class);
							startActivity(taxis);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 7:
				try {
					JSONObject jsonObject = new JSONObject(response);

					// The domain list must parse before logging in again with the stored
					// credentials.
					if (jsonObject.has("Data")) {
						ParsingUtils.parseDomainListData(response,
								getApplicationContext());
						Again_Login();
					} else {
						Utils.getAlertDialog(TaxiListActivity.this,
								"No Response from Server.", new Handler())
								.show();
					}

				} catch (Exception e) {
				}
				break;

			default:
				break;
			}

		};
	};

	/*****************************************
	 * Get Error
	 **************************************************/

	@Override
	public void onError(String error) {
	}

	private class SelectedDateTime implements DatePickerDialog.OnDateSetListener {

		Button driver_vehicleyear;
		SimpleDateFormat dateFormat;

		SelectedDateTime(Button driver_vehicleyear) {
			this.driver_vehicleyear = driver_vehicleyear;
		}

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// The date is read from the picker view, and the month is zero-based as Calendar
			// expects. For example, 2 March 2015 formats as "Mon, March 02,2015".
			dateFormat = new SimpleDateFormat("EEE',' MMMMM dd','yyyy");

			int years = view.getYear();
			int month = view.getMonth();
			int day = view.getDayOfMonth();

			calenderpickerfrom.set(Calendar.DATE, day);
			calenderpickerfrom.set(Calendar.MONTH, month);
			calenderpickerfrom.set(Calendar.YEAR, years);
			String date = dateFormat.format(calenderpickerfrom.getTime());
			Log.i("entered date of from date when only date is set",
					"****************" + date);
			driver_vehicleyear.setText(date);
		}
	}

	public String mobile_number = "";
	public String imei = "";
	public String simno = "";

	/*****************************************
	 * When Activity is visible to user
	 **************************************************/
	@Override
	protected void onResume() {
		super.onResume();
		// This runs before any request, so that imei, mobile_number and simno are filled before
		// Again_Login sends them.
		get_mobile_details();
		// A popup value of "1" shows the accept dialog once. The value is then reset to "0", so
		// later resumes do not show it again. If no driver id is stored, a login prompt is shown
		// instead and the value stays "1".
		if (Utils.getPopUpValue(preferences).equals("1")) {
			if (Utils.getDriver_id_Accept(preferences).equals("")) {
				Utils.getAlertDialog(TaxiListActivity.this,
						"Please Login First.", new Handler()).show();
			} else {
				Log.e("Value of popup",
						Utils.getPopUpValue(preferences) + "");

				String extra = Utils.getExtraValue();

				Accept_notification_Dialog accept = new Accept_notification_Dialog(TaxiListActivity.this,
						extra);
				accept.show();
				Utils.setPopUpValue(preferences, "0");
			}
		} else {
			Log.e("Value of popup when body is null",
					Utils.getPopUpValue(preferences) + "");
		}
		Log.e("Size of Personal Information",
				"" + PersonaInformation.getInstance().size());

		// Two paths depend on PersonaInformation. If it holds entries, the list is filled from the
		// first entry's taxi info. If it is empty, a chain starts: domain list (7), then
		// Again_Login (6), then TabActivityDriver.
		if (PersonaInformation.getInstance().size() > 0) {
			// Personal information is present: show its taxi info in the list.
			if (PersonaInformation.getInstance().size() > 0
					&& PersonaInformation.getInstance().get(0).getTaxi_Info() != null) {

				taxiAdapter = new DriverTaxisAdapter(
						TaxiListActivity.this,
						PersonaInformation.getInstance().get(0).getTaxi_Info());

				listtaxis.setAdapter(taxiAdapter);

			}
		} else if (PersonaInformation.getInstance().size() == 0) {
			// No personal information: fetch the domain list, which then logs in again.
			get_Domain_List();
			GetCoordinates.getCurrentLocation(getApplicationContext(),
					TaxiListActivity.this);
			Log.e("Size of Personal Information is 0 #############",
					"" + PersonaInformation.getInstance().size());
			Log.e("current_latitude #############",
					"" + GetCoordinates.getLatitude(preferences));
			Log.e("current_longitude #############",
					"" + GetCoordinates.getLongitude(preferences));
			Log.e("domainid #############", "" + domainid);
		}

	}

	public void get_Domain_List() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "No INTERNET CONNECTION",
					new Handler()).show();
		} else {

			try {

				JSONObject JsonObject = new JSONObject();

				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.DOMAIN_LIST, this, JsonObject, 7);
				apiCallPost.start();

			} catch (Exception e) {

			}
		}
	}

	/*****************************************
	 * Get Mobile Details
	 **************************************************/

	public void get_mobile_details() {
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		try {
			/**********
			 * IMEI *************
			 */
			imei = tm.getDeviceId();

			/**********
			 * Mobile Number *************
			 */
			mobile_number = tm.getLine1Number();

			/**********
			 * SIM Serial Number *************
			 */
			simno = tm.getSimSerialNumber();

			// Null results from TelephonyManager become empty strings. Again_Login then sends an
			// empty value for those keys instead of passing null to JSONObject.put.
			if (mobile_number == null) {
				mobile_number = "";
			}
			if (imei == null) {
				imei = "";
				Log.e(TAG, "Empty IMEI@@@@@@" + imei);
			}
			if (simno == null) {
				simno = "";
				Log.e(TAG, "Empty SIMNO@@@@@@" + simno);
			}

		} catch (Exception e) {
		}
	}

	/*****************************************
	 * Log In Again With Stored Credentials
	 **************************************************/

	public void Again_Login() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "No INTERNET CONNECTION",
					new Handler()).show();
		} else {

			try {

				JSONObject JsonObject = new JSONObject();
				JsonObject.put("email_id",
						Utils.getDriv_User_Name(preferences));
				JsonObject.put("password",
						Utils.getDriv_User_Password(preferences));
				JsonObject.put("current_latitude",
						GetCoordinates.getLatitude(preferences));
				JsonObject.put("current_longitude",
						GetCoordinates.getLongitude(preferences));
				JsonObject.put("udid",
						Utils.getDeviceUniqueId(getApplicationContext()));
				JsonObject.put("device_token",
						Utils.getDeviceToken(preferences));
				JsonObject.put("usertype", "driver");
				JsonObject.put("devicetype", "android");

				// The same fixed domain id is sent here and in AddTaxis. It does not use the
				// domainid extra read in onCreate.
				JsonObject.put("domainid", "39");
				JsonObject.put("eminumber", imei);
				JsonObject.put("mobilenumber", mobile_number);
				JsonObject.put("simno", simno);
				JsonObject.put("app_id", "");

				// Math.random() is appended as a query string, so each login request has a
				// different URL, for example "...php?0.4213".
				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.AUTHENTICATION + "?"
								+ Math.random(), this,
						JsonObject, 6);
				apiCallPost.start();

			} catch (Exception e) {

			}
		}
	}

	/*****************************************
	 * Create Options Menu
	 **************************************************/

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.universal_menu, menu);
		return true;
	}

	/*****************************************
	 * When any One Item is Selected
	 **************************************************/
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItems) {
		boolean menuChoice;

		switch (menuItems.getItemId()) {
		// Choosing OK in the menu logs out the same way as the logout button. Cancel only consumes
		// the event.
		case R.id.menu_Ok:

			menuChoice = true;
			Logout_User();

			break;
		case R.id.menu_Cancel:
			menuChoice = true;
			break;
		default:
			menuChoice = super.onOptionsItemSelected(menuItems);

		}

		return menuChoice;

	}

	/*****************************************
	 * When User Press Back Key
	 **************************************************/

	@Override
	public void onBackPressed() {
	}

}
