/*
 * Title-less, keep-screen-on dialog with accept and cancel buttons for a reserved job. It holds no
 * logic of its own and passes both taps to the Timer_Dialog that created it, which has to be a
 * View.OnClickListener and tell the two buttons apart itself.
 */
package com.driver.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.torvira.dialog.Timer_Dialog;
import com.torvira.highclassdeluxe.R;

public class Reserved_job_Dialog extends Dialog {

	private Button accept_reserved, cancel_reserved;
	
	private Timer_Dialog object;

	public Reserved_job_Dialog(Timer_Dialog context) {
		super(context);
		object=context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.reserved_job_dialog);

		accept_reserved = (Button) findViewById(R.id.accept_reserved);
		cancel_reserved = (Button) findViewById(R.id.cancel_reserved);
		accept_reserved.setOnClickListener(object);
		cancel_reserved.setOnClickListener(object);
	}

}
