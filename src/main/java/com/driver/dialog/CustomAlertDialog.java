/*
 * Shows the text from the intent's "message" extra in a titleless activity and closes when the
 * close button is tapped. onCreate reads the extra and fills the text view, and a click on any
 * view registered with this listener ends the activity.
 */
package com.driver.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

public class CustomAlertDialog extends Activity implements View.OnClickListener {
	private TextView connection_message;
	private Button dialog_close;
	private String message;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.dialoglayout);

		// A missing extra yields null, and setText then shows empty text.
		message = getIntent().getStringExtra("message");
		connection_message = (TextView) findViewById(R.id.connection_message);
		connection_message.setText(message);
		dialog_close = (Button) findViewById(R.id.dialog_close);
		dialog_close.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The view id is not checked, so any view using this listener closes the screen; only
		// dialog_close is registered.
		finish();
	}

}
