package com.torvira.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

/**
 * Dialog-style notice from the booking form: the passenger count has reached the seats of the
 * chosen taxis. OK closes it.
 */
public class ExceedingPassengers extends Activity implements View.OnClickListener {
	private Button ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(this.getClass().getSimpleName());
		setContentView(R.layout.exceedingpassengers);

		ok = (Button) findViewById(R.id.ok);
		ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
