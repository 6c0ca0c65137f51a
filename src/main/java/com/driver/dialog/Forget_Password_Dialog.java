/*
 * A dialog over the login screen that requests a password reset by email. Submit checks the typed
 * address, then posts it with user type "1" to the reset endpoint. The reply is shown as a toast
 * on the login activity's UI thread, and the dialog closes.
 */
package com.driver.dialog;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.LoginActivity;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.Validator;
import com.torvira.highclassdeluxe.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Forget_Password_Dialog extends Dialog implements OnClickListener,
		RestApiCallListener {
	/**
	 * Typed as LoginActivity so replies can run on its UI thread and be toasted against it.
	 */
	private LoginActivity context;
	private EditText forget_email;
	private Button forget_submit, forget_cancel;

	public Forget_Password_Dialog(LoginActivity context) {
		super(context);
		this.context = context;
		get_Basic_Setup();
	}

	// Sets up the dialog window and its views
	public void get_Basic_Setup() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.forget_password_dialog);
		forget_email = (EditText) this.findViewById(R.id.forget_email);
		forget_submit = (Button) this.findViewById(R.id.forget_submit);
		forget_cancel = (Button) this.findViewById(R.id.forget_cancel);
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
			this.dismiss();
			break;
		default:
			break;
		}
	}

	public void forget_Password() {

		// The emptiness test uses the untrimmed text, so spaces alone pass it; the trimmed value,
		// here empty, then goes to the validator.
		if (forget_email.getText().toString().equalsIgnoreCase("")) {
			forget_email.setError("Please Enter Email ID");
		} else if (forget_email.length() != 0) {

			boolean value = Validator.isValidEmail(forget_email.getText()
					.toString().trim());
			// An address the validator rejects only sets the field error; no request is made.
			if (value == false) {
				forget_email.setError("Please Check Email ID");
			} else {

				try {

					JSONObject JsonObject = new JSONObject();
					JsonObject.put("email", forget_email.getText().toString()
							.trim());
					JsonObject.put("user_type", "1");

					RestApiCallPost apiCallPost = new RestApiCallPost(
							Constants.PASSENGER_FORGET_PASSWORD, this,
							JsonObject, 1);
					// An exception while building the JSON is swallowed, so the dialog stays open
					// with no feedback.
					apiCallPost.start();
				} catch (Exception ex) {

				}

			}
		}
	}

	@Override
	public void onResponse(final String response, int pageId) {
		Log.v("response", response);
		// The reply comes on the request's thread; the toast and dismiss run on the UI thread.
		context.runOnUiThread(new Runnable() {
			public void run() {
				try {
					JSONObject JsonObject = new JSONObject(response);

					// Only the exact message "success" gets the fixed toast; any other message is
					// shown as the server sent it. The dialog closes in both cases but stays open
					// if the body isn't valid JSON.
					if (JsonObject.getString("message").equals("success")) {
						Toast.makeText(context, "Password sent to your Email id",
								Toast.LENGTH_LONG).show();
						dismiss();
					} else {
						Toast.makeText(context, JsonObject.getString("message"),
								Toast.LENGTH_LONG).show();
						dismiss();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onError(String message) {

	}
}
