/*
 * Title-less, keep-screen-on dialog shown over DriverReservation with quit and cancel buttons.
 * Both taps go to DriverReservation's onClick, which has to tell them apart because they share one
 * listener.
 */
package com.driver.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.driver.norrilio.DriverReservation;
import com.torvira.highclassdeluxe.R;

public class Start_ReservedJob_Dialog extends Dialog {

	private Button quit, cancel;

	private DriverReservation object;

	public Start_ReservedJob_Dialog(DriverReservation context) {
		super(context);

		object = context;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.start_reserved_job);

		quit = (Button) findViewById(R.id.quit);
		cancel = (Button) findViewById(R.id.cancel);

		quit.setOnClickListener(object);
		cancel.setOnClickListener(object);
	}
}
