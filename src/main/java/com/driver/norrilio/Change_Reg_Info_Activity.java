package com.driver.norrilio;

import android.app.Activity;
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
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.dialog.Domain_Dialog;
import com.driver.model.personaldata;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

/**
 * Edits the signed-in driver's registration info (name, phone, licences, price per hour, company,
 * profile image). Fields are filled from PersonaInformation[0]; save posts them with the driver id
 * and, on "Success", copies them back into PersonaInformation[0].
 */
public class Change_Reg_Info_Activity extends Activity implements View.OnClickListener, RestApiCallListener {

	private EditText driver_Name, driver_phoneno, driver_licenceno, driver_govtLicense, driver_priceperhour;
	private Button driver_company, save_changes;
	private ImageView change_image_driver;
	private Domain_Dialog domain_dialog;
	private SharedPreferences preferences;
	private ProgressDialog dialog;
	private String response;
	/**
	 * Base64 JPEG of a newly picked profile image; "" keeps the current one.
	 */
	private String image_str = "";
	private static final int GALLERY_REQUEST = 2;
	private String TAG = getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.change_reg_info);
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		find_Id();
		if (PersonaInformation.getInstance().size() > 0) {
			personaldata driver = PersonaInformation.getInstance().get(0);
			driver_Name.setText(driver.getDriver_name());
			driver_phoneno.setText(driver.getMobile_number());
			driver_licenceno.setText(driver.getDriver_licence());
			driver_govtLicense.setText(driver.getGovlicense());
			driver_priceperhour.setText(driver.getPrice_per_hour());
		}
		// The company button shows the name of the stored domain id.
		for (int i = 0; i < Domain_ArrayList.getInstance().size(); i++) {
			if (Domain_ArrayList.getInstance().get(i).getId().equals(Utils.getDriver_Domain(preferences))) {
				driver_company.setText(Domain_ArrayList.getInstance().get(i).getDomainname());
				break;
			}
		}
	}

	public void find_Id() {
		driver_Name = (EditText) findViewById(R.id.driver_Name);
		driver_phoneno = (EditText) findViewById(R.id.driver_phoneno);
		driver_licenceno = (EditText) findViewById(R.id.driver_licenceno);
		driver_govtLicense = (EditText) findViewById(R.id.driver_govtLicense);
		driver_priceperhour = (EditText) findViewById(R.id.driver_priceperhour);
		driver_company = (Button) findViewById(R.id.driver_company);
		save_changes = (Button) findViewById(R.id.save_changes);
		change_image_driver = (ImageView) findViewById(R.id.change_image_driver);

		driver_company.setOnClickListener(this);
		save_changes.setOnClickListener(this);
		change_image_driver.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.driver_company:
			domain_dialog = new Domain_Dialog(this, driver_company);
			domain_dialog.show();
			break;
		case R.id.change_image_driver:
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_REQUEST);
			break;
		case R.id.save_changes:
			if (PersonaInformation.getInstance().size() == 0) {
				Utils.getAlertDialog(this, "Please Login First.", new Handler()).show();
			} else if (driver_Name.getText().toString().trim().equals("")
					|| driver_phoneno.getText().toString().trim().equals("")) {
				Utils.getAlertDialog(this, "Please Enter Full Information.", new Handler()).show();
			} else {
				save_Changes();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != GALLERY_REQUEST || resultCode != RESULT_OK || data == null) {
			return;
		}
		try {
			Bitmap bitmap = Utils.getResizedBitmap(
					BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData())), 200);
			change_image_driver.setImageBitmap(bitmap);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
			image_str = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * No driver-update endpoint exists in Constants; CHANGE_PASSWORD is the driver-account update
	 * keyed by "driverid". The password is not sent, so it is left as it is.
	 */
	public void save_Changes() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "No INTERNET CONNECTION", new Handler()).show();
		} else {
			dialog = Utils.showDialog("Please Wait.....", this);
			try {
				JSONObject JsonObject = new JSONObject();
				JsonObject.put("driverid", PersonaInformation.getInstance().get(0).getTaxi_driver_info_id());
				JsonObject.put("driver_name", driver_Name.getText().toString().trim());
				JsonObject.put("mobile_number", driver_phoneno.getText().toString().trim());
				JsonObject.put("driver_licence", driver_licenceno.getText().toString().trim());
				JsonObject.put("govlicense", driver_govtLicense.getText().toString().trim());
				JsonObject.put("price_per_hour", driver_priceperhour.getText().toString().trim());
				JsonObject.put("profile_image", image_str);
				JsonObject.put("domain_name", driver_company.getText().toString().trim());
				JsonObject.put("domainid", "39");
				RestApiCallPost apiCallPost = new RestApiCallPost(Constants.CHANGE_PASSWORD, this, JsonObject, 1);
				apiCallPost.start();
			} catch (Exception e) {
				Utils.dismissDialog(dialog);
			}
		}
	}

	@Override
	public void onResponse(String response, int pageId) {
		Utils.printLocCatValue(TAG, "Change Registration Info", response);
		this.response = response;
		handler.sendEmptyMessage(pageId);
	}

	@Override
	public void onError(String error) {
		handler.sendEmptyMessage(0);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Utils.dismissDialog(dialog);
			switch (msg.what) {
			case 0:
				Utils.getAlertDialog(Change_Reg_Info_Activity.this, "No Response From Server", new Handler()).show();
				break;
			case 1:
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.has("data") && jsonObject.getString("data").equals("Success")) {
						personaldata driver = PersonaInformation.getInstance().get(0);
						driver.setDriver_name(driver_Name.getText().toString().trim());
						driver.setMobile_number(driver_phoneno.getText().toString().trim());
						driver.setDriver_licence(driver_licenceno.getText().toString().trim());
						driver.setGovlicense(driver_govtLicense.getText().toString().trim());
						driver.setPrice_per_hour(driver_priceperhour.getText().toString().trim());
						Utils.getAlertDialog(Change_Reg_Info_Activity.this, "Changed Successfully.", new Handler()).show();
					} else {
						Utils.getAlertDialog(Change_Reg_Info_Activity.this, "Please Try Later.", new Handler()).show();
					}
				} catch (Exception e) {
				}
				break;
			}
		}
	};
}
