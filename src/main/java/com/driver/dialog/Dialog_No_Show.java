/*
 * Shows a titleless no-show confirmation dialog whose accept and cancel buttons are both handled
 * by the ReservationDetails screen that creates it. The constructor passes that screen as the
 * click listener, so ReservationDetails must implement View.OnClickListener and tell the two
 * buttons apart by their ids.
 */
package com.driver.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.driver.norrilio.ReservationDetails;
import com.torvira.highclassdeluxe.R;

public class Dialog_No_Show extends Dialog {

	private ReservationDetails object;
	private Button accept_noshow, cancel_noshow;

	public Dialog_No_Show(ReservationDetails context) {
		super(context);

		object = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.dialog_no_show);

		accept_noshow = (Button) findViewById(R.id.accept);
		cancel_noshow = (Button) findViewById(R.id.cancel);

		accept_noshow.setOnClickListener(object);
		cancel_noshow.setOnClickListener(object);

	}

}
