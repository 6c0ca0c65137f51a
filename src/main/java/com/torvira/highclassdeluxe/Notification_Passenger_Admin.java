package com.torvira.highclassdeluxe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvira.serviceIntervalCall.CheckNotificationService;
import com.torvira.serviceIntervalCall.ServiceWaitingForCust;
import com.splunk.mint.Mint;

import org.json.JSONObject;

/**
 * "Driver Accepted Request." screen: shows the "Notification" text of the admin message. The
 * waiting and rating screens close it through fa / mObj.
 */
public class Notification_Passenger_Admin extends Activity implements View.OnClickListener {

	public static Activity fa;
	public static Activity mObj;

	private TextView msg_admin;
	private Button msg_close;
	private Bundle extra;
	private String strResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.admin_msg);
		fa = this;
		mObj = this;

		// The message arrives in one of two forms, chosen by CheckNotificationService.isHasResponse:
		// the poll's raw response string, or the push bundle whose "message" entry holds the JSON.
		// Both use the empty key "".
		if (CheckNotificationService.isHasResponse) {
			strResponse = getIntent().getStringExtra("");
		} else {
			extra = getIntent().getBundleExtra("");
		}

		msg_admin = (TextView) findViewById(R.id.msg_admin);
		msg_close = (Button) findViewById(R.id.msg_close);
		msg_close.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (!CheckNotificationService.isHasResponse) {
				JSONObject obj = new JSONObject(String.valueOf(extra.get("message")));
				msg_admin.setText(obj.getString("Notification"));
			} else {
				// The poll chain goes on: status "8" opens the waiting screen once the driver is
				// on the way.
				Intent mIntent = new Intent(Notification_Passenger_Admin.this, ServiceWaitingForCust.class);
				mIntent.putExtra("", "8");
				startService(mIntent);

				JSONObject mObjMessage = new JSONObject(strResponse).getJSONObject("message");
				msg_admin.setText(mObjMessage.getString("Notification"));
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
