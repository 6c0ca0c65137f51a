/*
 * Shows a driver who suspended them, why and for how long, counts the suspension down on screen,
 * and asks the server to reactivate the driver when it runs out. onCreate reads the details from
 * the launching intent's extras, fills the labels, and passes the hour count to daysLeft. daysLeft
 * splits it into whole days plus a remainder of hours and starts a CountDownTimer for those hours.
 * Each time that timer finishes it calls daysLeft again for the remaining days until none are
 * left, then make_driver_active posts the request. The REST response goes through handler, which
 * stops the timer and opens Driver_Request_JobActivity.
 */
package com.driver.norrilio;

import android.annotation.SuppressLint;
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

public class Suspend_Jobilst extends Activity implements RestApiCallListener
{
	public String TAG = this.getClass().getSimpleName();
	public String SuspendedBy;
	public String Reason;
	public String SuspendedTill;
	public String SuspendedFor;
	public String strDomainName;
	private TextView suspendedby,resaon,tillsuspended,txtDomainName;
	Intent intent;
	private Bundle extra;
	private TextView suspendedUpto;
	private int intervalTime;
	long millis;
	/**
	 * Kept so handler can cancel the running countdown once activation succeeds; get_millis
	 * replaces it each time it starts a new timer.
	 */
	TimerTaskCountDown timerTaskAutoPause;
	private TextView txtDaysNumber;
	public String strNumberDays;
	/**
	 * Days is the number of whole days still to count after the current timer; onFinish reads it
	 * to choose between another day and activation.
	 */
	int Days,daysleft;
	String response;
	
	private String responseAfter_submitVerification="";

	public static Suspend_Jobilst activityA;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.notification_suspend);
		find_Id();
		activityA=this;
	}

	public void find_Id()
	{
		intent = getIntent();
		extra = intent.getExtras();
		suspendedby=(TextView)findViewById(R.id.suspendedby);
		resaon=(TextView)findViewById(R.id.resaon);
		tillsuspended = (TextView)findViewById(R.id.tillsuspended);
		txtDomainName = (TextView)findViewById(R.id.txtDomainName);
		suspendedUpto = (TextView) findViewById(R.id.suspendedUpto);
		txtDaysNumber = (TextView) findViewById(R.id.txtDaysNumber);
		// Each extra is copied only when present and non-empty; otherwise its field keeps its
		// previous value, which is null on first start.
		if(extra!=null)
		{
			Utils.printLocCatValue(TAG,"Passenger Accepted Driver",extra.toString());

			if(extra.getString("SuspendedBy")!=null&&!extra.getString("SuspendedBy").equals(""))
			SuspendedBy=extra.getString("SuspendedBy").toString();

			if(extra.getString("Reason")!=null&&!extra.getString("Reason").equals(""))
			Reason=extra.getString("Reason").toString();

			if(extra.getString("DomainName")!=null&&!extra.getString("DomainName").equals(""))
			strDomainName=extra.getString("DomainName").toString();

			if(extra.getString("SuspendedTill")!=null&&!extra.getString("SuspendedTill").equals(""))
			SuspendedTill=extra.getString("SuspendedTill").toString();
			
			if(extra.getString("SuspendedFor")!=null&&!extra.getString("SuspendedFor").equals(""))
				SuspendedFor=extra.getString("SuspendedFor").toString();

		}
	// Any exception here, such as a missing or non-numeric SuspendedFor reaching daysLeft, is
	// caught and dropped, leaving the labels set so far and no countdown running.
	try {
			suspendedby.setText("");
			
			suspendedby.setText(SuspendedBy);
			resaon.setText("AAAAAAAAAAA:::::::");
			resaon.setText(Reason);
			tillsuspended.setText("");
			tillsuspended.setText(SuspendedTill);
			txtDomainName.setText("("+strDomainName+")");
			
		daysLeft(SuspendedFor);	
		
			}
	catch (Exception e) {
		
	}
		
	}
	@Override
	protected void onResume()
	{

		super.onResume();
	
	}

	
	
	/**
	 * SuspendedFor is a count of hours. For 50 it gives 2 days and 2 hours, and for 48 it gives 1
	 * day and 24 hours, so the hour part is never 0. The timer runs for the hours, and onFinish counts
	 * down the days left in the same way.
	 */
	public void daysLeft(String SuspendedFor)
	{
		
		// "0" starts no timer, so make_driver_active is not reached from this screen.
		if(!SuspendedFor.equals("0")){
		int totalhours=Integer.valueOf(SuspendedFor);
	 Days=totalhours/24;
	int Hours=totalhours%24;
	if(Hours==0){
		Hours=24;
		Days=Days-1;
	}
		// Once the last day is reached the day label is hidden, leaving only the hour countdown.
		if(Days==0){
			txtDaysNumber.setVisibility(View.GONE);
		}else{
		 
		txtDaysNumber.setText(String.valueOf(Days)+"Day(s)");
		 txtDaysNumber.setVisibility(View.VISIBLE);
		}
		get_millis(String.valueOf(Hours));
		}
		
	}
	
	public void get_millis(String SuspendedFor)
	{
		// daysLeft always passes a whole number of hours, so its calls take the else branch.
		if(SuspendedFor.contains(".")){
			Log.e("Tag", "SuspendedFor&&&&&&&&&"+SuspendedFor);
		StringTokenizer tokens = new StringTokenizer(SuspendedFor, ".");
		String first = tokens.nextToken();
		String second = tokens.nextToken();
		millis = (Integer.parseInt(first)*60)+(Integer.parseInt(second)*60*1000);
		Log.e("Tag", "millis"+millis);
		intervalTime=Integer.parseInt(first)*60;
		}else{
			 intervalTime=(int)Math.round(Double.parseDouble(SuspendedFor));
			 	Log.e("Tag", "intervalTime&&&&&&&&&"+intervalTime);
		
			// Example: 2 hours gives 7,200,000 ms; the largest value daysLeft passes, 24 hours,
			// gives 86,400,000 ms, which still fits the int product.
			millis=intervalTime*60*60*1000;
		}
		  timerTaskAutoPause = new TimerTaskCountDown(millis, 1000);
		  timerTaskAutoPause.start();
	}
	
	class TimerTaskCountDown extends CountDownTimer {
		
		public TimerTaskCountDown(long millisInFuture,long countDownInterval) {   
	      super(millisInFuture, countDownInterval);
	    }
		  
		@Override
		public void onFinish() {
			Log.v("ONFINISh of Timer: ", "FINISH OF TIMER: ");
			
			// Finishing the countdown of the last day is the only thing in this class that starts
			// the activation request.
			if (Days > 0) {
				// Example for 50 hours: after the first 2-hour timer Days is 2, so daysLeft("48")
				// starts a 24-hour timer with Days 1; the next finish calls daysLeft("24"), Days
				// becomes 0, and the finish after that activates.
				daysLeft(String.valueOf(Days * 24));
			} else {
				make_driver_active();
			}
		}

		@SuppressLint("NewApi")
		@Override
		public void onTick(long millisUntilFinished)
		{
			Log.v("seconds remaining: ", "seconds remaining: "+(int)((millisUntilFinished/(1000*60*60) % intervalTime))+" : "+(int)(millisUntilFinished/(60*1000)%60)+" : "+(int)(millisUntilFinished/1000)%60);
            // Hours are taken modulo intervalTime and nothing is zero-padded: with intervalTime 2
            // and 7,199,000 ms left this shows 1:59:59.
            String timeRemaing = ""+(int)((millisUntilFinished/(1000*60*60) % intervalTime))+":"+(int)(millisUntilFinished/(60*1000)%60)+":"+(int)(millisUntilFinished/1000)%60;
            suspendedUpto.setText(timeRemaing);

			if(millisUntilFinished==0)
			{
				if(Days!=0){
				daysleft=  Integer.valueOf(SuspendedFor);
				}
				int totalDays=daysleft*24;
				daysLeft(String.valueOf(totalDays));
			}
			
		}
		  
	    }
	/**
	 * Without a network it only shows an alert, and nothing retries later. Otherwise it posts
	 * status 1 and the first stored driver's id with page id 1, so the response lands in handler
	 * case 1; exceptions while building or starting the request are dropped.
	 */
	public void make_driver_active()
	{

		if(!Utils.isNetWorking(getApplicationContext()))
		{
			Utils.getAlertDialog(Suspend_Jobilst.this, "No INTERNET CONNECTION",new Handler()).show();
		}
		else
		{
			try{
				JSONObject JsonObject=new JSONObject();
				JsonObject.put("status","1");
				JsonObject.put("id",PersonaInformation.getInstance().get(0).getTaxi_driver_info_id());
				RestApiCallPost apiCallPost=new RestApiCallPost(Constants.ACTIVATE_DRIVER, Suspend_Jobilst.this, JsonObject,1);
				apiCallPost.start();
			}catch (Exception e) {
			}
		}
	}

	/**
	 * Left empty so the back key cannot leave the suspension screen.
	 */
	@Override
	public void onBackPressed()
	{
		
	}
	@SuppressLint("HandlerLeak")
	Handler handler=new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				
			// Reached from onResponse with page id 1; stops any countdown still running before
			// opening the job screen.
			case 1:
			{ if (timerTaskAutoPause != null)
			{
			       timerTaskAutoPause.cancel();
			}
			Intent mapactivity = new Intent(getApplicationContext(),Driver_Request_JobActivity.class);
			startActivity(mapactivity);
			break;
			}
				
			default:
				break;
			}
		}
	};

	/**
	 * Hands the page id to handler so the screen change happens in handleMessage; the response
	 * text is only stored and logged here.
	 */
	@Override
	public void onResponse(String response, int pageId) {
		this.response = response;
		Utils.printLocCatValue(TAG, "Driver Activate@@@@@@@@@@@@@@@@@", response);
		handler.sendEmptyMessage(pageId);
	}

	/**
	 * Errors get no handling, so only a successful response moves the driver on.
	 */
	@Override
	public void onError(String error) {
		
	}

}
