/*
 * Save-job prompt with confirm and cancel buttons that either PassengerTripDetailsActivity or
 * Timer_Dialog can open. Each constructor stores its owner in its own field and makes that owner
 * the listener for both buttons, so the taps are handled there. Only one of the two owner fields
 * is ever set on a given instance.
 */
package com.driver.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.torvira.dialog.Timer_Dialog;
import com.torvira.highclassdeluxe.PassengerTripDetailsActivity;
import com.torvira.highclassdeluxe.R;

public class Save_job_Dialog extends Dialog {

	private PassengerTripDetailsActivity context;
	private Timer_Dialog context_timer_dialog;
	
	private Button save_job_btn, save_job_btn_cancel;

	Handler handler = new Handler();

	public Save_job_Dialog(PassengerTripDetailsActivity context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.save_job_dialog);

		save_job_btn = (Button) findViewById(R.id.save_job_btn);
		save_job_btn_cancel = (Button) findViewById(R.id.save_job_btn_cancel);

		save_job_btn.setOnClickListener(context);
		save_job_btn_cancel.setOnClickListener(context);
	}
	
	
	public Save_job_Dialog(Timer_Dialog context) {
		super(context);
		context_timer_dialog = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.save_job_dialog);
		// Only on the Timer_Dialog path: when the shared static isShown flag is set, this dialog
		// is dismissed and the flag is cleared before the buttons are wired.
		if (Timer_Dialog.isShown) {
			dismiss();
			Timer_Dialog.isShown=false;
		}

		save_job_btn = (Button) findViewById(R.id.save_job_btn);
		save_job_btn_cancel = (Button) findViewById(R.id.save_job_btn_cancel);

		save_job_btn.setOnClickListener(context_timer_dialog);
		save_job_btn_cancel.setOnClickListener(context_timer_dialog);
	}

}
