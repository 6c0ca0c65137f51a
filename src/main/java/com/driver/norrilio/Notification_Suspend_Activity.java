package com.driver.norrilio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.splunk.mint.Mint;

import java.util.StringTokenizer;

import org.json.JSONObject;

/**
 * Shows an active suspension with a countdown and, when the countdown ends, asks the server to
 * reactivate the driver, then opens Driver_Request_JobActivity.
 */
public class Notification_Suspend_Activity extends Activity implements RestApiCallListener {

	private TextView suspendedby;
	private TextView resaon;
	private TextView tillsuspended;
	private Bundle extra;
	private TextView txtDomainName;
	private TextView suspendedUpto;
	private TextView txtDaysNumber;
    public String SuspendedBy;
	public String Reason;
	public String strDomainName;
	public String SuspendedTill;
	public String SuspendedFor;
	String response;
	int Days;
	Intent intent;
	public String strNumberDays;
	public String TAG = getClass().getSimpleName();
	private int intervalTime;
	long millis;
	int daysleft;
	private String responseAfter_submitVerification = "";
	TimerTaskCountDown timerTaskAutoPause;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.notification_suspend);
		// The payload must carry SuspendedTill and SuspendedFor as well; a missing key skips
		// daysLeft, so no countdown starts.
		extra = getIntent().getBundleExtra("");

		find_Id();
		activityA = this;
	}

	public void find_Id() {

		suspendedby = (TextView) findViewById(R.id.suspendedby);
		resaon = (TextView) findViewById(R.id.resaon);
		tillsuspended = (TextView) findViewById(R.id.tillsuspended);
		txtDomainName = (TextView) findViewById(R.id.txtDomainName);
		suspendedUpto = (TextView) findViewById(R.id.suspendedUpto);
		txtDaysNumber = (TextView) findViewById(R.id.txtDaysNumber);

		try {
			JSONObject obj = new JSONObject(
					String.valueOf(extra.get("message")));
			SuspendedBy = obj.getString("SuspendedBy");
			Reason = obj.getString("Reason");
			strDomainName = obj.getString("DomainName");
			SuspendedTill = obj.getString("SuspendedTill");
			SuspendedFor = obj.getString("SuspendedFor");

			suspendedby.setText("");
			suspendedby.setText(SuspendedBy);

			resaon.setText("BBBBBBBBBBB:::::::");

			resaon.setText(Reason);
			tillsuspended.setText("");

			tillsuspended.setText(SuspendedTill);
			txtDomainName.setText("(" + strDomainName + ")");

			daysLeft(SuspendedFor);

		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	/**
	 * SuspendedFor is a whole number of hours. A zero remainder is counted as a full last day of
	 * hours, so 48 gives 1 day plus 24 hours, not 2 days plus 0. A value of "0" starts no timer.
	 */
	public void daysLeft(String SuspendedFor) {

		if (!SuspendedFor.equals("0")) {

			int totalhours = Integer.valueOf(SuspendedFor);
			Days = totalhours / 24;

			int Hours = totalhours % 24;

			if (Hours == 0) {
				Hours = 24;
				Days = Days - 1;
			}
			if (Days == 0) {

				txtDaysNumber.setVisibility(View.GONE);
			} else {
				txtDaysNumber.setText(String.valueOf(Days) + "Day(s)");
				txtDaysNumber.setVisibility(View.VISIBLE);
			}
			get_millis(String.valueOf(Hours));
		}
	}

	/**
	 * Receives the leftover hours. Without a dot, 5 becomes 5 * 3,600,000 = 18,000,000 ms. The
	 * dotted branch is only reached by callers passing a decimal string.
	 */
	public void get_millis(String SuspendedFor) {
		if (SuspendedFor.contains(".")) {
			Log.e("Tag", "SuspendedFor&&&&&&&&&" + SuspendedFor);
			StringTokenizer tokens = new StringTokenizer(SuspendedFor, ".");

			String firstName = tokens.nextToken();
			String lastName = tokens.nextToken();
			millis = Integer.parseInt(firstName) * 60 + Integer.parseInt(lastName) * 60 * 1000;

			Log.e("Tag", "millis" + millis);

			intervalTime = Integer.parseInt(firstName) * 60;

		} else {

			// Rounding keeps whole-hour input such as "24" exact; intervalTime is also the modulus
			// for the hour field in onTick.
			intervalTime = (int) Math.round(Double.parseDouble(SuspendedFor));
			Log.e("Tag", "intervalTime&&&&&&&&&" + intervalTime);

			millis = intervalTime * 60 * 60 * 1000;

		}

		timerTaskAutoPause = new TimerTaskCountDown(millis, 1000);
		timerTaskAutoPause.start();
	}

	class TimerTaskCountDown extends CountDownTimer {

		public TimerTaskCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public void onFinish() {
			Log.v("ONFINISh of Timer: ", "FINISH OF TIMER: ");
			if (Days > 0) {
				daysLeft(String.valueOf(Days * 24));
			} else {
				make_driver_active();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Hour, minute and second fields: 5,400,000 ms with intervalTime 2 shows 1:30:0.
			Log.v("seconds remaining: ", "seconds remaining: " + ((millisUntilFinished / 3600000) % intervalTime) + " : "

			+ ((millisUntilFinished / 60000) % 60) + " : "

			+ ((millisUntilFinished / 1000) % 60));
			String timeRemaing = String.valueOf((millisUntilFinished / 3600000) % intervalTime) + ":" + ((millisUntilFinished / 60000) % 60) + ":"
					+ ((millisUntilFinished / 1000) % 60);
			suspendedUpto.setText(timeRemaing);

			if (millisUntilFinished == 0) {
				if (Days != 0) {
					daysleft = Integer.valueOf(SuspendedFor);
				}

				int totalDays = daysleft * 24;

				daysLeft(String.valueOf(totalDays));
			}

		}
	}

	public static Notification_Suspend_Activity activityA;
	/**
	 * Message 1 comes from the ACTIVATE_DRIVER response; the countdown is cancelled before leaving
	 * so it cannot fire again.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (timerTaskAutoPause != null) {

					timerTaskAutoPause.cancel();
				}
				Intent mapactivity = new Intent(
						getApplicationContext(),
						Driver_Request_JobActivity.class);
				startActivity(mapactivity);

				break;

			default:
				break;
			}
		};
	};

	/**
	 * With no network, the reactivation request is never sent; the dialog is the only outcome.
	 */
	public void make_driver_active() {

		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this,
					"No INTERNET CONNECTION", new Handler())
					.show();

		} else {

			try {

				JSONObject JsonObject = new JSONObject();
				JsonObject.put("status", "1");
				JsonObject.put("id", PersonaInformation
						.getInstance().get(0).getTaxi_driver_info_id());

				RestApiCallPost apiCallPost = new RestApiCallPost(
						Constants.ACTIVATE_DRIVER, this, JsonObject, 1);
				apiCallPost.start();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onBackPressed() {

	}

	@Override
	public void onResponse(String response, int pageId) {
		this.response = response;
		Utils.printLocCatValue(TAG, "Driver Activate@@@@@@@@@@@@@@@@@", response);
		handler.sendEmptyMessage(pageId);
	}
	@Override
	public void onError(String error) {
	}
}
