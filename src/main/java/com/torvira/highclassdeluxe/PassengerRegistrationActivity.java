package com.torvira.highclassdeluxe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.driver.RestApiCall.AsyncTaskListener;
import com.driver.RestApiCall.GetCall;
import com.driver.dialog.Domain_Dialog;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.norrilio.Utils.Validator;
import com.torvira.dialog.Image_Passenger_Dialog;
import com.torvira.dialog.SmsVerification;
import com.splunk.mint.Mint;

import org.json.JSONObject;

/**
 * Passenger sign-up form. The details are kept in preferences and a code is requested by SMS for
 * the phone number; SmsVerification then checks the code and posts the registration itself, and
 * finishes this screen through mActivity.
 */
public class PassengerRegistrationActivity extends Activity implements View.OnClickListener,
		AsyncTaskListener {

	public static Activity mActivity;

	private EditText passenger_Name, passenger_Last_Name, passenger_E_mail, passenger_phoneno,
			passenger_password, passenger_confirmpassword;
	private ImageView image_passenger;
	private Button btn_submit, passenger_domain;
	private Image_Passenger_Dialog image_dialog;
	private Domain_Dialog domain_dialog;
	private SharedPreferences preferences;
	private MediaPlayer mediaPlayer;

	private static final int CAMERA = 1, GALLERY = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(this.getClass().getSimpleName());
		setContentView(R.layout.passengerregistration);
		mActivity = this;
		// SmsVerification sends the stored fix with the registration.
		GetCoordinates.getCurrentLocation(getApplicationContext(), this);
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		find_Id();
	}

	public void find_Id() {
		passenger_Name = (EditText) findViewById(R.id.passenger_Name);
		passenger_Last_Name = (EditText) findViewById(R.id.passenger_Last_Name);
		passenger_E_mail = (EditText) findViewById(R.id.passenger_E_mail);
		passenger_phoneno = (EditText) findViewById(R.id.passenger_phoneno);
		passenger_password = (EditText) findViewById(R.id.passenger_password);
		passenger_confirmpassword = (EditText) findViewById(R.id.passenger_confirmpassword);
		image_passenger = (ImageView) findViewById(R.id.image_passenger);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		passenger_domain = (Button) findViewById(R.id.passenger_domain);
		passenger_domain.setOnClickListener(this);
		image_passenger.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		passenger_Name.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		passenger_Last_Name.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		passenger_E_mail.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		passenger_phoneno.setTypeface(Utils.getAvailableFont(getApplicationContext()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.passenger_domain:
			// The company list was loaded by PassengerMainActivity.
			domain_dialog = new Domain_Dialog(this, passenger_domain);
			domain_dialog.show();
			break;
		case R.id.image_passenger:
			image_dialog = new Image_Passenger_Dialog(this);
			image_dialog.show();
			break;
		// The four choices below come from Image_Passenger_Dialog.
		case R.id.cameraLayout:
			image_dialog.dismiss();
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
			break;
		case R.id.galleryLayout:
			image_dialog.dismiss();
			Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(gallery, GALLERY);
			break;
		case R.id.male:
			image_dialog.dismiss();
			image_passenger.setImageResource(R.drawable.male);
			break;
		case R.id.female:
			image_dialog.dismiss();
			image_passenger.setImageResource(R.drawable.female);
			break;
		case R.id.btn_submit:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			if (mediaPlayer != null) {
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				mediaPlayer.start();
			}
			Passenger_Registration();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == CAMERA && data.getExtras() != null) {
			image_passenger.setImageBitmap((Bitmap) data.getExtras().get("data"));
		} else if (requestCode == GALLERY) {
			image_passenger.setImageURI(data.getData());
		}
	}

	/**
	 * Checks the form, stores it for SmsVerification and asks the SMS service to text a code to
	 * the phone number (page 1).
	 */
	public void Passenger_Registration() {
		String name = passenger_Name.getText().toString().trim();
		String lname = passenger_Last_Name.getText().toString().trim();
		String email = passenger_E_mail.getText().toString().trim();
		String phone = passenger_phoneno.getText().toString().trim();
		String password = passenger_password.getText().toString().trim();

		if (name.equals("")) {
			Utils.getAlertDialog(this, "Please Enter Name.", new Handler()).show();
		} else if (lname.equals("")) {
			Utils.getAlertDialog(this, "Please Enter Last Name.", new Handler()).show();
		} else if (!Validator.isValidEmail(email)) {
			Utils.getAlertDialog(this, "Please Enter Valid Email.", new Handler()).show();
		} else if (phone.equals("")) {
			Utils.getAlertDialog(this, "Please Enter Phone Number.", new Handler()).show();
		} else if (password.equals("")) {
			Utils.getAlertDialog(this, "Please Enter Password.", new Handler()).show();
		} else if (!password.equals(passenger_confirmpassword.getText().toString().trim())) {
			Utils.getAlertDialog(this, "Password does not match.", new Handler()).show();
		} else if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, "NO INTERNET CONNECTION", new Handler()).show();
		} else {
			Utils.setPassenger_name(preferences, name);
			Utils.setPassenger_lname(preferences, lname);
			Utils.setemail_id(preferences, email);
			Utils.setmobile_number(preferences, phone);
			Utils.setpassword(preferences, password);
			if (domain_dialog != null && domain_dialog.getSelectedDomainObject() != null) {
				Utils.setPassenger_Domain(preferences, domain_dialog.getSelectedDomainObject().getId());
			}
			// Clears the last request and SMS, so SmsVerification neither checks nor fills in an
			// old code.
			Utils.setREQUEST_ID(preferences, "");
			Utils.setSMSCode(preferences, "");

			// The brand starts the SMS text ("AcmeRides code: 1234."), which SmsVerification looks
			// for when it fills in the code.
			String url = Constants.SMS_REQUEST + Constants.SMS_API_KEY
					+ Constants.SMS_SECRET_KEY + "&number=" + Uri.encode(phone) + "&brand=AcmeRides";
			new GetCall(url, Utils.showDialog("Please Wait...", this), this, 1).execute();
		}
	}

	/**
	 * The SMS service answers status "0" with the request_id that SmsVerification checks the code
	 * against; any other status carries error_text.
	 */
	@Override
	public void onHttpResponse(String result, int pageId) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.getString("status").equals("0")) {
				Utils.setREQUEST_ID(preferences, jsonObject.getString("request_id"));
				startActivity(new Intent(this, SmsVerification.class));
			} else {
				Utils.getAlertDialog(this, jsonObject.optString("error_text", "Please Try Later."),
						new Handler()).show();
			}
		} catch (Exception e) {
			Utils.getAlertDialog(this, "Please Try Later.", new Handler()).show();
		}
	}

	@Override
	public void onError(String msg, int pageId) {
		Utils.getAlertDialog(this, msg, new Handler()).show();
	}
}
