/*
 * Lists document expiry dates stored in shared preferences: three in a driver section and four in
 * a vehicle section. It hides each row whose stored date is empty and each section heading whose
 * dates are all empty. Tapping OK plays a click sound and posts the driver id, driver number and
 * stored document details through RestApiCallPost. The reply comes back in onResponse, which
 * stores it in a field and passes it to the handler. The handler finishes the activity only when
 * the status is "Success". initial must run first, because it loads the preferences and views
 * these checks use.
 */
package com.driver.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;

import org.json.JSONObject;

public class DateExpire extends Activity implements View.OnClickListener,
		RestApiCallListener {
	private TextView txtDriverLicenseDate, txtTLCLicenseDate, txtUrineDate,
			txtDMVRegDate, txtTLCInspectionDate, txtTCLDiamondDate,
			txtInsuranceDate;
	private SharedPreferences preferences;
	private LinearLayout mLayoutDriverLicense, mLayoutTLCLicense,
			mLayoutUrine, mLayoutDMV, mLayoutInspection, mLayoutDiamond,
			mLayoutInsurance;
	private Button btnOk;
	private TextView txtExpires, txtExpiresVehicle;
	MediaPlayer mediaPlayer;
	private String response;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.dialog_expires);

		initial();

		// Each date is read from preferences twice, once for the check and once for display. An
		// empty string hides the whole row rather than showing a blank date.
		if (!Utils.get_DriverLicenseDate(preferences).equalsIgnoreCase(""))
			txtDriverLicenseDate
					.setText(Utils.get_DriverLicenseDate(preferences));
		else
			mLayoutDriverLicense.setVisibility(View.GONE);

		if (!Utils.get_TLCLicenseDate(preferences).equalsIgnoreCase(""))
			txtTLCLicenseDate.setText(Utils.get_TLCLicenseDate(preferences));
		else
			mLayoutTLCLicense.setVisibility(View.GONE);

		if (!Utils.get_UrineDate(preferences).equalsIgnoreCase(""))
			txtUrineDate.setText(Utils.get_UrineDate(preferences));
		else
			mLayoutUrine.setVisibility(View.GONE);

		// The driver heading is hidden only when all three driver dates are empty. For example, a
		// stored urine date alone keeps the heading and that one row visible.
		if (Utils.get_DriverLicenseDate(preferences).equalsIgnoreCase("")
				&& Utils.get_TLCLicenseDate(preferences)
						.equalsIgnoreCase("")
				&& Utils.get_UrineDate(preferences)
						.equalsIgnoreCase("")) {
			txtExpires.setVisibility(View.GONE);
		}

		if (!Utils.get_DMVRegDate(preferences).equalsIgnoreCase(""))
			txtDMVRegDate.setText(Utils.get_DMVRegDate(preferences));
		else
			mLayoutDMV.setVisibility(View.GONE);

		if (!Utils.get_TLCInspectionDate(preferences).equalsIgnoreCase(""))
			txtTLCInspectionDate
					.setText(Utils.get_TLCInspectionDate(preferences));
		else
			mLayoutInspection.setVisibility(View.GONE);

		if (!Utils.get_InsuranceDate(preferences).equalsIgnoreCase(""))
			txtInsuranceDate.setText(Utils.get_InsuranceDate(preferences));
		else
			mLayoutInsurance.setVisibility(View.GONE);

		if (!Utils.get_TCLDiamondDate(preferences).equalsIgnoreCase(""))
			txtTCLDiamondDate.setText(Utils.get_TCLDiamondDate(preferences));
		else
			mLayoutDiamond.setVisibility(View.GONE);

		// The same rule applies to the vehicle section: txtExpiresVehicle is hidden only when all
		// four vehicle dates are empty.
		if (Utils.get_DMVRegDate(preferences).equalsIgnoreCase("")
				&& Utils.get_TLCInspectionDate(preferences).equalsIgnoreCase(
						"")
				&& Utils.get_InsuranceDate(preferences).equalsIgnoreCase(
						"")
				&& Utils.get_TCLDiamondDate(preferences).equalsIgnoreCase(
						"")) {
			txtExpiresVehicle.setVisibility(View.GONE);
		}

	}

	/**
	 * Loads preferences first, because the number plate read at the end of this method and every
	 * date check in onCreate depend on them.
	 */
	private void initial() {
		btnOk = (Button) findViewById(R.id.btnOK);
		btnOk.setOnClickListener(this);
		preferences = getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES,
				MODE_PRIVATE);
		txtDriverLicenseDate = (TextView) findViewById(R.id.txtDriverLicenseDate);
		txtTLCLicenseDate = (TextView) findViewById(R.id.txtTLCLicenseDate);
		txtUrineDate = (TextView) findViewById(R.id.txtUrineDate);
		txtDMVRegDate = (TextView) findViewById(R.id.txtDMVRegDate);
		txtTLCInspectionDate = (TextView) findViewById(R.id.txtTLCInspectionDate);
		txtTCLDiamondDate = (TextView) findViewById(R.id.txtTCLDiamondDate);
		txtInsuranceDate = (TextView) findViewById(R.id.txtInsuranceDate);

		mLayoutDriverLicense = (LinearLayout) findViewById(R.id.linear_one);
		mLayoutTLCLicense = (LinearLayout) findViewById(R.id.linear_two);
		mLayoutUrine = (LinearLayout) findViewById(R.id.linear_three);
		mLayoutDMV = (LinearLayout) findViewById(R.id.linear_four);
		mLayoutInspection = (LinearLayout) findViewById(R.id.linear_five);
		mLayoutDiamond = (LinearLayout) findViewById(R.id.linear_six);
		mLayoutInsurance = (LinearLayout) findViewById(R.id.linear_seven);

		txtExpires = (TextView) findViewById(R.id.txtExpires);
		txtExpiresVehicle = (TextView) findViewById(R.id.txtExpiresVehicle);
		// The stored number plate is inserted into the heading even when onCreate later hides that
		// heading.
		txtExpiresVehicle.setText("Your assigned vehicle ("
				+ Utils.get_NumberPlate(preferences)
				+ ")  has documents that are about to expire:");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnOK:
			// MediaPlayer.create returns null when the sound cannot be prepared, so both uses are
			// guarded. The completion listener releases the player after it plays once.
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.button);
			if (null != mediaPlayer) {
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

			// Any failure while building the request, such as get(0) on an empty
			// PersonaInformation list, is caught and printed. The activity then stays open and no
			// request is sent.
			try {
				JSONObject JsonObject = new JSONObject();
				JsonObject
						.put("driverid",
								PersonaInformation.getInstance().get(0)
										.getTaxi_driver_info_id());
				JsonObject.put("domainid", "39");
				JsonObject
						.put("driver_number",
								PersonaInformation.getInstance().get(0)
										.getDriver_number());
				JsonObject.put("doc_details", Utils.get_doc_details(preferences));

				Log.i("DOC_detail",Utils.get_doc_details(preferences));
				
				// Request id 1 comes back as pageId in onResponse, and it is the only id the
				// handler acts on.
				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.ADD_LIC_LOGS, DateExpire.this, JsonObject, 1);
				apiCallPost.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
	/**
	 * Created as a field initializer during construction on the UI thread, so finish and the toast
	 * run on that thread whichever thread delivers the response.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					// Parses the body stored by onResponse. A body that is not JSON, or has no
					// "status", throws and is only printed, so the activity stays open with no
					// toast.
					JSONObject respObject = new JSONObject(response);
					if (respObject.getString("status").equals("Success")) {
						finish();
					} else {
						Toast.makeText(DateExpire.this,
								"Error for server", Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};

	@Override
	public void onResponse(String response, int pageId) {
		// Stored before the message is posted, so handleMessage can read it from the field.
		this.response = response;
		switch (pageId) {
		case 1:
			handler.sendEmptyMessage(pageId);
			break;
		}
	}

	/**
	 * Errors take no action, so a failed request leaves the screen open.
	 */
	@Override
	public void onError(String error) {
	}
}
