/*
 * Shows a dialog over the trip details screen whose "Don't show next time" checkbox is saved in
 * shared preferences through Utils, either as "Checkrememberme" or as an empty string. The
 * constructor runs its steps in a fixed order: window features, then content, then view lookups,
 * then listeners, then reading the saved value. Because listeners are attached before the saved
 * value is read, restoring a checked box fires onCheckedChanged, which writes the same value back.
 * Closing the dialog with the cancel button or the back key sets the static isHidden flag, which
 * stays readable after the dialog is gone.
 */
package com.torvira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.PassengerTripDetailsActivity;
import com.torvira.highclassdeluxe.R;

public class BookInfo_dialog extends Dialog implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private Activity context;
	private CheckBox CheckRememberMe;

	private static SharedPreferences preferences;

	private Button btnCancel;
	/**
	 * Static, so one value is shared by every instance and by outside readers; this class only
	 * ever sets it to true.
	 */
	public static boolean isHidden;

	public BookInfo_dialog(PassengerTripDetailsActivity context) {
		super(context);
		this.context = context;
		// Must run before init, because requestWindowFeature has to be called before
		// setContentView or Android throws.
		RemoveTitle();
		init();
		assignView();
		assignEvent();
		initialize();
	}

	private void RemoveTitle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	LinearLayout layout;

	private void init() {
		// The flag goes on the host activity's window, not the dialog's, so the activity's screen
		// stays on even after the dialog is dismissed.
		context.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.screen_book_info);
		layout = (LinearLayout) findViewById(R.id.parent);
	}

	private void assignView() {
		// The field is static, so each new dialog replaces the reference shared by all instances.
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		btnCancel = (Button) findViewById(R.id.cancel_remember_address);
		CheckRememberMe = (CheckBox) findViewById(R.id.rememberme);

		CheckRememberMe.setText("\t \t \tDon't show next time\t");

	}

	private void assignEvent() {
		btnCancel.setOnClickListener(this);
		CheckRememberMe.setOnCheckedChangeListener(this);

	}

	private void initialize() {

		// Only two stored values are recognised: an empty string leaves the box unchecked and
		// "Checkrememberme" checks it; any other value leaves the state set by the layout.
		if (Utils.getPassengerRemember_Info(preferences).equals(""))
			CheckRememberMe.setChecked(false);// Checkbox is False
		else if (Utils.getPassengerRemember_Info(preferences).equals(
				"Checkrememberme"))
			CheckRememberMe.setChecked(true);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.cancel_remember_address:
			dismiss();
			isHidden = true;
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			break;
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		isHidden = true;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		// Reads the checkbox rather than the boolean argument. Checked stores "Checkrememberme"
		// and unchecked stores an empty string, which are the two values initialize recognises.
		if (CheckRememberMe.isChecked()) {
			Log.e("Check Box is On", "");
			Utils.setPassengerRemember_Info(preferences, "Checkrememberme");

		}
		if (!CheckRememberMe.isChecked()) {
			Log.e("Check Box is Off", "");
			Utils.setPassengerRemember_Info(preferences, "");
		}
	}
}
