/*
 * Sends a password reset request for a passenger from PassengerMainActivity. Submit posts the
 * typed email with user_type "0" to Constants.PASSENGER_FORGET_PASSWORD using page id 1.
 * onResponse keeps the reply in a field and sends message 1 to the handler. If "message" equals
 * "success" exactly, the handler shows a temporary-password notice; otherwise it shows the
 * server's own message text. Both branches dismiss the dialog.
 */
package com.torvira.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.PassengerMainActivity;
import com.torvira.highclassdeluxe.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Forget_Password_Dialog extends Dialog implements View.OnClickListener,
		RestApiCallListener {

	private PassengerMainActivity context;
	private EditText forget_email;
	private Button forget_submit, forget_cancel;

	private String response;

	/**
	 * Built with no Looper, so it runs on the thread that created the dialog. A JSONException,
	 * such as a missing "message" key, is printed and the dialog stays open.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			try {

				switch (msg.what) {
				case 1:
					JSONObject JsonObject = new JSONObject(response);
					if (JsonObject.getString("message").equals("success")) {
						Utils.getAlertDialog(context,
								"Please check you email for you new temp password", new Handler()).show();
						// The alert is built on the activity, so it stays visible after the dialog
						// is dismissed.
						dismiss();
					} else {
						Utils.getAlertDialog(context,
								JsonObject.getString("message"),
								new Handler()).show();
						dismiss();
					}

					break;

				default:
					break;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		};
	};

	public Forget_Password_Dialog(PassengerMainActivity passengerMainActivity) {
		super(passengerMainActivity);
		context = passengerMainActivity;
		// Called once, from the constructor, because it requests a window feature, and that must
		// happen before the content is set.
		get_Basic_Setup();
	}

	public void get_Basic_Setup() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.forget_password_dialog);

		
		forget_email = (EditText) findViewById(R.id.forget_email);
		forget_submit = (Button) findViewById(R.id.forget_submit);
		forget_cancel = (Button) findViewById(R.id.forget_cancel);

		forget_submit.setOnClickListener(this);
		forget_cancel.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forget_submit:
			forget_Password();
			break;
		case R.id.forget_cancel:
			dismiss();
			break;
		default:
			break;
		}
		
	}

	/**
	 * The email is not checked, so an empty field is posted as it is. Exceptions while building or
	 * starting the call are swallowed.
	 */
	public void forget_Password() {
		try {
			JSONObject JsonObject = new JSONObject();
			JsonObject.put("email", forget_email.getText());
			JsonObject.put("user_type", "0");

			RestApiCallPost restApiCallPost = new RestApiCallPost(
					Constants.PASSENGER_FORGET_PASSWORD, this, JsonObject, 1);
			restApiCallPost.start();
		} catch (Exception e) {
		}
	}

	@Override
	public void onResponse(String response, int pageId) {
		Log.v("response", response);
		// Stored so the handler can read it; the message sent carries only the page id.
		this.response = response;
		switch (pageId) {
		case 1:
			Log.e("Response of Passenger Login", response);
			handler.sendEmptyMessage(pageId);
			break;

		default:
			break;
		}
	}

	@Override
	public void onError(String error) {

	}

}
