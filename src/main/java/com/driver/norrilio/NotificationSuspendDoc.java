package com.driver.norrilio;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.norrilio.Utils.NorriLioPreferences;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the details of a suspension notice, parsed from a JSON string carried in the intent.
 */
public class NotificationSuspendDoc extends Activity implements
		RestApiCallListener {
	private String response;
	private Bundle extra;
	private SharedPreferences preferences;
	private TextView Expsuspendedby;
	private TextView Expresaon;
	private TextView txtExpDomainName;
	private String strSuspendedBy;
	private String strReason;
	private String strDomainName;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				try {
					JSONObject JsonTagName = new JSONObject(response);
					Log.i("DATE_EXPIR", response);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				break;
			}

		};

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.suspension_expiry_doc);
		// The bundle is stored under an empty key; if it is missing, reading "message" throws and
		// the catch leaves the fields blank.
		extra = getIntent().getBundleExtra("");
		initial();
	}

	private void initial() {
		txtExpDomainName = (TextView) findViewById(R.id.txtExpDomainName);
		Expsuspendedby = (TextView) findViewById(R.id.Expsuspendedby);
		Expresaon = (TextView) findViewById(R.id.Expresaon);

		preferences = getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES, 0);

		try {
			// The payload must contain SuspendedBy, Reason and DomainName; getString throws on any
			// missing key, so the labels after the failing key stay unset.
			JSONObject obj = new JSONObject(
					String.valueOf(extra.get("message")));
			strSuspendedBy = obj.getString("SuspendedBy");
			strReason = obj.getString("Reason");
			strDomainName = obj.getString("DomainName");

			Expsuspendedby.setText("");
			Expsuspendedby.setText(strSuspendedBy);
			Expresaon.setText("");

			Expresaon.setText(strReason);
			txtExpDomainName.setText("(" + strDomainName + ")");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onResponse(String response, int pageId) {
		handler.sendEmptyMessage(pageId);

	}

	@Override
	public void onError(String error) {
	}
}
