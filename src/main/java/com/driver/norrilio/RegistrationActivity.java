package com.driver.norrilio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.driver.Adapter.YearAdapter;
import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.dialog.Domain_Dialog;
import com.driver.dialog.Image_Dialog;
import com.driver.dialog.Make_Dialog;
import com.driver.dialog.Model_Dialog;
import com.driver.dialog.RegistrationAddTaxiDialog;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.norrilio.Utils.Validator;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Driver sign-up: personal details, company (domain), profile image (Image_Dialog) and one taxi
 * (RegistrationAddTaxiDialog, with year/make/model/color/inspection/type pickers). The form is
 * posted to add_taxi.php, whose reply carries the new driver as "Data"; on success the driver is
 * sent back to LoginActivity.
 */
public class RegistrationActivity extends Activity implements View.OnClickListener, RestApiCallListener {

	private EditText driver_Name, driver_Last_Name, driver_E_mail, driver_password, driver_confirmpassword,
			driver_phoneno, driver_licenceno, driver_govtLicense, driver_priceperhour;
	private Button driver_company, driver_taxino, driver_btn_submit;
	private ImageView change_image_driver;
	private Image_Dialog image_Dialog;
	private RegistrationAddTaxiDialog taxiDialog;
	private Domain_Dialog domain_dialog;
	private AlertDialog typeDialog;
	private SharedPreferences preferences;
	private ProgressDialog dialog;
	private String response;
	/**
	 * Base64 JPEG of the chosen profile image, "" until one is chosen.
	 */
	private String image_str = "";
	private static final int CAMERA_REQUEST = 1, GALLERY_REQUEST = 2;
	private String[] years;
	String colorsItems[] = { "Black", "White", "Blue", "Red", "Silver", "Yellow", "Green" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.registration1);
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		// Model years from this year down to 2000.
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		years = new String[thisYear - 2000 + 1];
		for (int i = 0; i < years.length; i++) {
			years[i] = String.valueOf(thisYear - i);
		}
		find_Id();
		// The company picker reads the shared domain list, so load it if no screen has yet.
		if (Domain_ArrayList.getInstance().size() == 0) {
			get_Domain_List();
		}
	}

	public void find_Id() {
		driver_Name = (EditText) findViewById(R.id.driver_Name);
		driver_Last_Name = (EditText) findViewById(R.id.driver_Last_Name);
		driver_E_mail = (EditText) findViewById(R.id.driver_E_mail);
		driver_password = (EditText) findViewById(R.id.driver_password);
		driver_confirmpassword = (EditText) findViewById(R.id.driver_confirmpassword);
		driver_phoneno = (EditText) findViewById(R.id.driver_phoneno);
		driver_licenceno = (EditText) findViewById(R.id.driver_licenceno);
		driver_govtLicense = (EditText) findViewById(R.id.driver_govtLicense);
		driver_priceperhour = (EditText) findViewById(R.id.driver_priceperhour);
		driver_company = (Button) findViewById(R.id.driver_company);
		driver_taxino = (Button) findViewById(R.id.driver_taxino);
		driver_btn_submit = (Button) findViewById(R.id.driver_btn_submit);
		change_image_driver = (ImageView) findViewById(R.id.change_image_driver);

		driver_company.setOnClickListener(this);
		driver_taxino.setOnClickListener(this);
		driver_btn_submit.setOnClickListener(this);
		change_image_driver.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Profile image: Image_Dialog sends its four clicks here.
		case R.id.change_image_driver:
			image_Dialog = new Image_Dialog(this);
			image_Dialog.show();
			break;
		case R.id.male:
			setProfileImage(BitmapFactory.decodeResource(getResources(), R.drawable.male));
			image_Dialog.dismiss();
			break;
		case R.id.female:
			setProfileImage(BitmapFactory.decodeResource(getResources(), R.drawable.female));
			image_Dialog.dismiss();
			break;
		case R.id.cameraLayout:
			image_Dialog.dismiss();
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
			break;
		case R.id.galleryLayout:
			image_Dialog.dismiss();
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_REQUEST);
			break;

		case R.id.driver_company:
			domain_dialog = new Domain_Dialog(this, driver_company);
			domain_dialog.show();
			break;

		// Taxi: the dialog is kept, so its values stay when it is opened again.
		case R.id.driver_taxino:
			if (taxiDialog == null) {
				taxiDialog = new RegistrationAddTaxiDialog(this);
			}
			taxiDialog.show();
			break;
		case R.id.driver_vehicleyear:
			// Make and model lists are fetched per year, so a new year clears both.
			taxiDialog.getVehicleMake().setText("");
			taxiDialog.getVehicleModel().setText("");
			showListDialog("   Select Year   ", new YearAdapter(this, R.layout.yeartext, years),
					taxiDialog.getVehicleYear());
			break;
		case R.id.driver_make:
			get_List(Constants.MAKE_LIST, 2);
			break;
		case R.id.driver_model:
			get_List(Constants.MODEL_LIST, 3);
			break;
		case R.id.driver_color:
			showListDialog("Select Color", new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, colorsItems), taxiDialog.getvehicleColor());
			break;
		case R.id.driver_inspectionDate:
			Calendar today = Calendar.getInstance();
			new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// Same text as the add-taxi form of TaxiListActivity, e.g. "Mon, March 02,2015".
					Calendar picked = Calendar.getInstance();
					picked.set(year, monthOfYear, dayOfMonth);
					taxiDialog.getInspectionDate().setText(
							new SimpleDateFormat("EEE',' MMMMM dd','yyyy").format(picked.getTime()));
				}
			}, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
			break;
		case R.id.driver_taxiType:
			typeDialog = new AlertDialog.Builder(this).setView(
					LayoutInflater.from(this).inflate(R.layout.taxi_type, null)).create();
			typeDialog.show();
			typeDialog.findViewById(R.id.sedan).setOnClickListener(this);
			typeDialog.findViewById(R.id.minivan).setOnClickListener(this);
			typeDialog.findViewById(R.id.singleminivan).setOnClickListener(this);
			typeDialog.findViewById(R.id.SUV).setOnClickListener(this);
			break;
		// The labels are sent unchanged as "taxitype".
		case R.id.sedan:
			setTaxiType("Sedan");
			break;
		case R.id.minivan:
			setTaxiType("Minivan/SUV");
			break;
		case R.id.singleminivan:
			setTaxiType("Minivan");
			break;
		case R.id.SUV:
			setTaxiType("SUV");
			break;
		case R.id.driver_add_ok:
			if (taxiDialog.getVehicleYear().getText().toString().equals("")
					|| taxiDialog.getVehicleNoPlate().getText().toString().trim().equals("")
					|| taxiDialog.getVehicleDiamond().getText().toString().trim().equals("")
					|| taxiDialog.getVehicleMake().getText().toString().equals("")
					|| taxiDialog.getVehicleModel().getText().toString().equals("")
					|| taxiDialog.getvehicleColor().getText().toString().equals("")
					|| taxiDialog.getInspectionDate().getText().toString().equals("")
					|| taxiDialog.getTaxiType().getText().toString().equals("")) {
				Utils.getAlertDialog(this, "Please Enter All Details", new Handler()).show();
			} else {
				taxiDialog.dismiss();
				driver_taxino.setText(taxiDialog.getVehicleNoPlate().getText().toString().trim());
			}
			break;

		case R.id.driver_btn_submit:
			Validate_Fields();
			break;
		default:
			break;
		}
	}

	private void setTaxiType(String type) {
		taxiDialog.getTaxiType().setText(type);
		typeDialog.dismiss();
	}

	/**
	 * A one-column picker in the dialoglayout list; the tapped row's text goes onto target.
	 */
	private void showListDialog(String title, ListAdapter adapter, final Button target) {
		final Dialog listDialog = new Dialog(this);
		listDialog.setContentView(R.layout.dialoglayout);
		listDialog.setTitle(title);
		listDialog.setCanceledOnTouchOutside(true);
		ListView dialog_ListView = (ListView) listDialog.findViewById(R.id.dialoglist);
		dialog_ListView.setAdapter(adapter);
		dialog_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				target.setText(parent.getItemAtPosition(position).toString());
				listDialog.dismiss();
			}
		});
		listDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		try {
			// The camera returns a thumbnail in "data"; the gallery returns the picture's Uri.
			Bitmap bitmap = requestCode == CAMERA_REQUEST ? (Bitmap) data.getExtras().get("data")
					: BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
			setProfileImage(Utils.getResizedBitmap(bitmap, 200));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setProfileImage(Bitmap bitmap) {
		change_image_driver.setImageBitmap(bitmap);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
		image_str = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * Only the first problem is reported.
	 */
	public void Validate_Fields() {
		EditText[] required = { driver_Name, driver_Last_Name, driver_E_mail, driver_password,
				driver_confirmpassword, driver_phoneno, driver_licenceno, driver_govtLicense, driver_priceperhour };
		for (EditText field : required) {
			if (field.getText().toString().trim().equals("")) {
				Utils.getAlertDialog(this, "Please Enter Full Information.", new Handler()).show();
				return;
			}
		}
		if (!Validator.isValidEmail(driver_E_mail.getText().toString().trim())) {
			Utils.getAlertDialog(this, "Please Enter Valid Email Id.", new Handler()).show();
		} else if (!driver_password.getText().toString().equals(driver_confirmpassword.getText().toString())) {
			Utils.getAlertDialog(this, "Password Fields Should Match", new Handler()).show();
		} else if (driver_company.getText().toString().trim().equals("")) {
			Utils.getAlertDialog(this, "Please Select Company.", new Handler()).show();
		} else if (taxiDialog == null || driver_taxino.getText().toString().trim().equals("")) {
			Utils.getAlertDialog(this, "Please Add Taxi Details.", new Handler()).show();
		} else {
			Registration();
		}
	}

	// *************************************************
	// Driver Registration (driver and first taxi, through add_taxi.php)
	// *************************************************

	public void Registration() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "No INTERNET CONNECTION", new Handler()).show();
		} else {
			dialog = Utils.showDialog("Please Wait.....", this);
			try {
				JSONObject JsonObject = new JSONObject();
				JsonObject.put("driver_name", driver_Name.getText().toString().trim());
				JsonObject.put("driver_lname", driver_Last_Name.getText().toString().trim());
				JsonObject.put("email_id", driver_E_mail.getText().toString().trim());
				JsonObject.put("password", driver_password.getText().toString());
				JsonObject.put("mobile_number", driver_phoneno.getText().toString().trim());
				JsonObject.put("licenseno", driver_licenceno.getText().toString().trim());
				JsonObject.put("govlicense", driver_govtLicense.getText().toString().trim());
				JsonObject.put("price_per_hour", driver_priceperhour.getText().toString().trim());
				JsonObject.put("profile_image", image_str);
				JsonObject.put("current_latitude", String.valueOf(GetCoordinates.getLatitude(preferences)));
				JsonObject.put("current_longitude", String.valueOf(GetCoordinates.getLongitude(preferences)));
				JsonObject.put("device_token", Utils.getDeviceToken(preferences));
				JsonObject.put("devicetype", "android");
				JsonObject.put("vyear", taxiDialog.getVehicleYear().getText().toString().trim());
				JsonObject.put("mak", taxiDialog.getVehicleMake().getText().toString().trim());
				JsonObject.put("model", taxiDialog.getVehicleModel().getText().toString().trim());
				JsonObject.put("color", taxiDialog.getvehicleColor().getText().toString().trim());
				JsonObject.put("diamondno", taxiDialog.getVehicleDiamond().getText().toString().trim());
				JsonObject.put("inspectiond", taxiDialog.getInspectionDate().getText().toString().trim());
				JsonObject.put("noplate", taxiDialog.getVehicleNoPlate().getText().toString().trim());
				JsonObject.put("taxitype", taxiDialog.getTaxiType().getText().toString().trim());
				JsonObject.put("domain_name", driver_company.getText().toString().trim());
				JsonObject.put("domainid", "39");

				RestApiCallPost apiCallPost = new RestApiCallPost(Constants.ADD_TAXI, this, JsonObject, 1);
				apiCallPost.start();
			} catch (Exception e) {
				Utils.dismissDialog(dialog);
			}
		}
	}

	/**
	 * MAKE_LIST (page 2) and MODEL_LIST (page 3) both take the chosen year.
	 */
	public void get_List(String url, int pageId) {
		if (taxiDialog.getVehicleYear().getText().toString().trim().equals("")) {
			Utils.getAlertDialog(this, "Select Year First.", new Handler()).show();
		} else if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "No INTERNET CONNECTION", new Handler()).show();
		} else {
			try {
				JSONObject JsonObject = new JSONObject();
				JsonObject.put("year", taxiDialog.getVehicleYear().getText().toString().trim());
				RestApiCallPost apiCallPost = new RestApiCallPost(url, this, JsonObject, pageId);
				apiCallPost.start();
			} catch (Exception e) {
			}
		}
	}

	public void get_Domain_List() {
		if (Utils.isNetWorking(getApplicationContext())) {
			RestApiCallPost apiCallPost = new RestApiCallPost(Constants.DOMAIN_LIST, this, new JSONObject(), 7);
			apiCallPost.start();
		}
	}

	@Override
	public void onResponse(String response, int pageId) {
		// The handler reads the reply from this field; pages: 1 registration, 2 make, 3 model,
		// 7 domain list.
		this.response = response;
		Utils.printLocCatValue("Registration", "Response " + pageId, response);
		handler.sendEmptyMessage(pageId);
	}

	@Override
	public void onError(String error) {
		handler.sendEmptyMessage(0);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 0:
					Utils.dismissDialog(dialog);
					Utils.getAlertDialog(RegistrationActivity.this, "No Response From Server", new Handler()).show();
					break;
				case 1:
					Utils.dismissDialog(dialog);
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.has("Data")) {
						ParsingUtils.parseRegistrationData(response, getApplicationContext());
						Toast.makeText(getApplicationContext(),
								"Registered Successfully. Please Login after verification.", Toast.LENGTH_LONG).show();
						startActivity(new Intent(getApplicationContext(), LoginActivity.class));
						finish();
					} else {
						Utils.getAlertDialog(RegistrationActivity.this, jsonObject.has("message")
								? jsonObject.getString("message") : "Please Try Later.", new Handler()).show();
					}
					break;
				case 2:
					if (new JSONObject(response).has("Data")) {
						ParsingUtils.parseMake_Data(response, getApplicationContext());
						new Make_Dialog(RegistrationActivity.this, taxiDialog.getVehicleMake()).show();
					} else {
						Utils.getAlertDialog(RegistrationActivity.this, "No Value Found for Make.", new Handler()).show();
					}
					break;
				case 3:
					if (new JSONObject(response).has("Data")) {
						ParsingUtils.parseModel_Data(response, getApplicationContext());
						new Model_Dialog(RegistrationActivity.this, taxiDialog.getVehicleModel(),
								taxiDialog.getVehicleMake()).show();
					} else {
						Utils.getAlertDialog(RegistrationActivity.this, "No Value Found for Model.", new Handler()).show();
					}
					break;
				case 7:
					if (new JSONObject(response).has("Data")) {
						ParsingUtils.parseDomainListData(response, getApplicationContext());
					}
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
