/*
 * Collects a credit card number, expiry date, CVV and zip code, formats the expiry field as the
 * user types, and checks all four fields when submit is tapped. find_Id binds the views and
 * installs the expiry watcher, and onClick calls validate. The activity finishes only when
 * validate returns true. The four EditText fields are static, so every instance of the class
 * shares them and they point at the views of the most recently created screen.
 */
package com.driver.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.norrilio.Utils.Validator;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

public class Credit_Card_Detail extends Activity implements View.OnClickListener {

	private Button submit_details;
	/**
	 * Static: each new instance overwrites these in find_Id, so any reader sees the views of the
	 * latest screen.
	 */
	public static EditText creditcard_cvv, creditcard_number, ceditcard_exp,
			creditcard_zip;

	private String jobid;

	private static SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.credit_card_detail);

		preferences = getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES,
				MODE_PRIVATE);
		// Reads the "jon_id" extra; getStringExtra returns null when the launching intent did not
		// supply it.
		jobid = getIntent().getStringExtra("jon_id");

		find_Id();
	}

	public void find_Id() {

		creditcard_cvv = (EditText) findViewById(R.id.creditcard_cvv);
		creditcard_number = (EditText) findViewById(R.id.creditcard_number);
		ceditcard_exp = (EditText) findViewById(R.id.ceditcard_exp);
		creditcard_zip = (EditText) findViewById(R.id.creditcard_zip);
		creditcard_zip.setWidth(creditcard_zip.getWidth());
		submit_details = (Button) findViewById(R.id.submit_details);
		submit_details.setOnClickListener(this);

		ceditcard_exp.addTextChangedListener(new TextWatcher() {

			private boolean deleting;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// A backspace reports before=1 and count=0, so deleting becomes true. Typing one
				// digit reports before=0 and count=1, so it becomes false.
				deleting = count < before;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Appends a slash after the second character, e.g. typing "12" gives "12/".
				// Deleting back to two characters leaves the text as it is.
				if (!deleting && ceditcard_exp.getText().toString().trim().length() == 2) {
					ceditcard_exp.append("/");
				}

			}
		});

	}

	/** Validations for inputs. **/
	private boolean validate() {
		// Checks run in a fixed order and stop at the first failure, so only one toast appears.
		// For example, an empty number together with a bad CVV shows only the card number message.
		// flag stays false unless every check passes.
		boolean flag = false;
		if (creditcard_number.getText().toString().equals("")) {
			Utils.show_Toast(getApplicationContext(),
					"Enter credit card number !");
		} else if (!Validator.isCreditCardExpDate(ceditcard_exp.getText()
				.toString())) {
			Utils.show_Toast(getApplicationContext(),
					"Enter correct Exp. date !");
		} else if (creditcard_cvv.getText().toString().equals("")
				|| creditcard_cvv.getText().toString().length() < 3) {
			// Reached when the CVV has fewer than three characters. Longer values and non-digit
			// input are not rejected by this check.
			Utils.show_Toast(getApplicationContext(), "Enter valid CVV !");
		} else if (creditcard_zip.getText().toString().equals("")) {
			Utils.show_Toast(getApplicationContext(), "Enter zip code !");
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.submit_details:
			// finish runs only after validate succeeds; otherwise the screen stays open with the
			// toast for the failing field.
			if (validate()) {
				finish();
			}

			break;

		}
	}

}
