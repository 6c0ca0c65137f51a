package com.torvira.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

/**
 * Dialog-style notice opened by Timer_Dialog when the wait for a favourite driver ends with no
 * answer. Dismiss closes it.
 */
public class Dialog_No_Driver extends Activity implements View.OnClickListener {
	private TextView alertmessage;
	private Button dismissbutton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(this.getClass().getSimpleName());
		setContentView(R.layout.custom_alert_dialog);

		alertmessage = (TextView) findViewById(R.id.alertmessage);
		alertmessage.setText("No driver responded to your request. Please try again.");
		dismissbutton = (Button) findViewById(R.id.dismissbutton);
		dismissbutton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
