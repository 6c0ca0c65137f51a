/*
 * Shows a titleless dialog with three text views plus OK and cancel buttons, and handles the
 * button clicks itself. Cancel dismisses the dialog. The two buttons are public, so a caller can
 * set its own listener to act on OK.
 */
package com.driver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvira.highclassdeluxe.R;

public class DifferentTaxiDialog extends Dialog implements View.OnClickListener {

	private Context object;
	private TextView taxi_accessRide, driver_vehicleyear, driver_taxiNo;
	public Button driver_add_ok, driver_add_cancel;

	/**
	 * The context is only stored; the views are looked up on the dialog's own layout right after
	 * setContentView.
	 */
	public DifferentTaxiDialog(Context context) {
		super(context);

		object = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.differenttaxidialog);

		driver_taxiNo = (TextView) findViewById(R.id.taxi_sedan);
		driver_vehicleyear = (TextView) findViewById(R.id.taxi_minivan);
		taxi_accessRide = (TextView) findViewById(R.id.taxi_accessRide);
		driver_add_ok = (Button) findViewById(R.id.driver_add_ok);
		driver_add_cancel = (Button) findViewById(R.id.driver_add_cancel);

		driver_add_ok.setOnClickListener(this);
		driver_add_cancel.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.driver_add_cancel:
			this.dismiss();
			break;

		default:
			break;
		}
	}

}
