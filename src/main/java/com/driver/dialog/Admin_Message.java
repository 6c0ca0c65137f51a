/*
 * Shows an admin message that arrives as JSON in a bundle on the launching intent. onResume reads
 * the "msg" field, strips CRLF pairs and splits the text around its first colon and the word
 * "User" into four text views. Each split runs in its own try block, so a failure in one leaves
 * the views already filled.
 */
package com.driver.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

import org.json.JSONObject;

public class Admin_Message extends Activity implements View.OnClickListener {
	private TextView msg_admin,txtSubtitle,txtSubtitle1,txtSubtitle2;
	private Button msg_close;
	private Bundle extra;
	private String strSMS;
	private String TAG = this.getClass().getSimpleName();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(this.getClass().getSimpleName());
		setContentView(R.layout.admin_msg);
		// If the intent carries no such bundle, extra is null and onResume's outer catch swallows
		// the resulting exception, leaving every view empty.
		extra = getIntent().getBundleExtra("");
		msg_admin = (TextView) findViewById(R.id.msg_admin);
		txtSubtitle = (TextView) findViewById(R.id.txtSubtitle);
		txtSubtitle1 = (TextView) findViewById(R.id.txtSubtitle1);
		txtSubtitle2 = (TextView) findViewById(R.id.txtSubtitle2);
		msg_close = (Button) findViewById(R.id.msg_close);
		msg_close.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Appending "" turns the stored value into a string; a missing "message" becomes
			// "null", which fails to parse and is caught below.
			JSONObject job = new JSONObject(extra.get("message") + "");
			strSMS = job.getString("msg");
			Log.i("SMS_TEXT", strSMS);
			String newValue = strSMS.replaceAll("\r\n", "");

			try {
					int index = newValue.indexOf(":");
					// Keeps everything up to and including the first colon: "Notice: road closed"
					// gives index 6 and "Notice:". With no colon, index is -1 and the text is
					// empty.
					String time = newValue.substring(0, index + 1);
					msg_admin.setText(time);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				if (newValue.contains("User")) {
					int index = newValue.indexOf(":");
					// Search starts at position 1, so a "User" at the very start is ignored. If
					// "User" comes before the colon, substring throws and the catch shows all text
					// after the colon instead.
					int index1 = newValue.indexOf("User", 1);
					String time = newValue.substring(index + 1, index1);
					txtSubtitle.setText(time);
				} else {
					int index = newValue.indexOf(":");
					String time = newValue.substring(index +1 ,  newValue.length());
					txtSubtitle.setText(time);
				}
			} catch (Exception e) {
				int index = newValue.indexOf(":");
				String time = newValue.substring(index +1  ,  newValue.length());
				txtSubtitle.setText(time);
			}

			try {
				if (newValue.contains("User")) {
					int index = newValue.indexOf("User");
					int index1 = newValue.lastIndexOf(" ");
					// Starting one past "User" yields "ser ...". In "Alert: stop User 7 Car X",
					// the slice is "ser 7 Car", txtSubtitle1 becomes "U"+"ser" = "User",
					// txtSubtitle2 becomes "7 Car", and the word after the last space is dropped.
					String time = newValue.substring(index +1 , index1);
					int index2 = time.indexOf(" ");
					String time1 = time.substring(index2 +1 , time.length());
					String[] spaceCount = time.split(" ");
					String time3 =  spaceCount[0];
					txtSubtitle1.setText("U"+time3);
					txtSubtitle2.setText(time1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.msg_close:
			finish();
			break;
		default:
			break;
		}
	}
}
