/*
 * Sends a driver's acceptance of a ride request to the server. The two Driver_Request_JobActivity
 * constructors send it at once and never build a layout. The LoginActivity and TaxiListActivity
 * constructors first parse a notification JSON payload into pickup address, pid, passenger count
 * and car type, then build an accept/reject layout that shows those values. Accept posts a JSON
 * body through RestApiCallPost with this object as listener, and onResponse and onError close the
 * progress dialog and post a message to handler. displayDialog is set only by the four-argument
 * constructor; when it is "display", no progress dialog is shown.
 */
package com.driver.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.Driver_Request_JobActivity;
import com.driver.norrilio.LoginActivity;
import com.driver.norrilio.TaxiListActivity;
import com.norrilio.Utils.Constants;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Accept_notification_Dialog extends Dialog implements android.view.View.OnClickListener,RestApiCallListener {

	private Button btn_accept,btn_reject;
	private String pickupaddress,noofpassanger;
	private String pid,extra,requestedCar;
	private Activity context;
	private TextView pickup_accept,dropoff_accept;
	private SharedPreferences preferences;
	private TaxiListActivity context1;
	public ProgressDialog dialog;
	private int removeButton;
	/**
	 * Defaults to "" rather than null, so the equals checks in Accept and handler are safe when a
	 * constructor never sets it.
	 */
	private String displayDialog = "";
	/**
	 * Accepts the request right away, without showing the dialog.
	 */
	public Accept_notification_Dialog(Driver_Request_JobActivity context, String pid, String requestedCar) {
		super(context);
		this.context = context;
		this.pid= pid;
		this.requestedCar =requestedCar;
		// Accept reads latitude and longitude from shared preferences, not from this call's
		// result.
		GetCoordinates.getCurrentLocation(context, context);
		Accept();
	}
	public Accept_notification_Dialog(Driver_Request_JobActivity context, String pid,String displayDialog, String requestedCar) {
		super(context);
		this.context = context;
		this.pid= pid;
		this.displayDialog =displayDialog;
		this.requestedCar =requestedCar;
		GetCoordinates.getCurrentLocation(context, context);
		Accept();
	}
	/**
	 * Show this Dialog when Driver is on LoginActivity
	 */
	public Accept_notification_Dialog(LoginActivity context,String extra) {
		// This constructor uses the transparent theme, while the TaxiListActivity constructor uses
		// the default dialog theme.
		super(context, R.style.Theme_Transparent);
		this.context = context;
		this.extra = extra;
		// The payload must be parsed before Create_Notification so that pickupaddress and
		// noofpassanger are set when the text views are filled; if the payload lacks the expected
		// keys, those views get null text.
		ResponseOfNotification_Driver_Acceptance(extra);
		Create_Notification();
		GetCoordinates.getCurrentLocation(context, context);
	 }
	/**
	 * Show this Dialog when Driver is on TaxiListActivity
	 */
	public Accept_notification_Dialog(TaxiListActivity context,String extra) {
		super(context);
		this.context = context;
		this.extra = extra;
		ResponseOfNotification_Driver_Acceptance(extra);
		Create_Notification();
		GetCoordinates.getCurrentLocation(context, context);
	 }

	public void Create_Notification(){
		// A Dialog must request window features before setContentView, or Android throws, so this
		// call comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The keep-screen-on flag goes on the host activity's window, not on this dialog's window,
		// so it stays after the dialog is dismissed.
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setContentView(R.layout.accept_reject);
		btn_accept = (Button) findViewById(R.id.btn_accept);
		btn_reject = (Button) findViewById(R.id.btn_reject);
		pickup_accept = (TextView) findViewById(R.id.pickup_accept);
		dropoff_accept = (TextView) findViewById(R.id.dropoff_accept);
		pickup_accept.setText(pickupaddress);
		// The dropoff_accept view receives the passenger count from the payload, not an address.
		dropoff_accept.setText(noofpassanger);
		btn_accept.setOnClickListener(this);
		btn_reject.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_accept:
			// The dialog stays open after this click and is dismissed only in onResponse; onError
			// leaves it open.
			Accept();
			break;
		case R.id.btn_reject:
			dismiss();
			break;

		default:
			break;
		}
		
	}
	/**
	 * Builds the acceptance body from stored coordinates and driver data and posts it with page id
	 * 1; any exception while building the body is printed and closes the progress dialog, so no
	 * request goes out and no callback follows.
	 */
	public void Accept(){
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Activity.MODE_PRIVATE);
		// With "display", dialog is never assigned and stays null, which is why every later
		// dismissal checks for null first.
		if (displayDialog.equals("display")) {
			Utils.printLocCat("Respnse of Accept Button", "Never Show Dialog");
		}else {
			dialog = Utils.showDialog("Please Wait.....", context);
		}
		try {
			JSONObject JsonObject = new JSONObject();
			JsonObject.put("pid", pid);
			JsonObject.put("current_latitude",GetCoordinates.getLatitude(preferences));
			JsonObject.put("current_longitude",GetCoordinates.getLongitude(preferences));
			JsonObject.put("driverid", Utils.getDriver_id_Accept(preferences));
			JsonObject.put("domainid",  "39");
			JsonObject.put("realaddress", "");
			JsonObject.put("taxitype", requestedCar);
			// Reads element 0 of PersonaInformation, so that list must hold an entry before Accept
			// runs, or the catch below prints the failure and closes the progress dialog.
			JsonObject.put("driver_number",PersonaInformation.getInstance().get(0).getDriver_number());
			// Page id 1 is the value onResponse checks before parsing the reply.
			RestApiCallPost apiCallPost = new RestApiCallPost(Constants.ACCEPT_DRIVER, this,JsonObject , 1);
			apiCallPost.start();
		} catch (Exception e) {
			e.printStackTrace();
			if (dialog != null && dialog.isShowing()) {
				Utils.dismissDialog(dialog);
			}
		}
	}

	@Override
	public void onResponse(String Response, int pageid) {

		Utils.printLocCatValue("Respnse of Accept Button", "Response@@@@@@@22", Response.toString());
		if (pageid == 1) {
			try {
				JSONObject Accpeet = new JSONObject(Response);
			if (Accpeet.getString("data").equalsIgnoreCase("Success")) {
				if (dialog != null && dialog.isShowing()) {
					Utils.dismissDialog(dialog);
				}
			} else {
					if (dialog != null && dialog.isShowing()) {
						Utils.dismissDialog(dialog);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		handler.sendEmptyMessage(1);
		dismiss();
	}


	@Override
	public void onError(String Response) {
		// Only the progress dialog is closed here; this dialog itself stays showing.
		if (dialog != null && dialog.isShowing()) {
			Utils.dismissDialog(dialog);
		}
		handler.sendEmptyMessage(2);
	}
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the dialog. Both
	 * message cases log only when displayDialog is "display" and otherwise do nothing.
	 */
	Handler handler =new Handler(){
    	public void handleMessage(android.os.Message msgData) {
    		switch (msgData.what) {
			case 1 : 
				if (displayDialog.equals("display")) {
					Utils.printLocCat("Respnse of Accept Button", "Never Show PopUp");
				}else {
				}
				break;
			case 2 : 
				if (displayDialog.equals("display")) {
					Utils.printLocCat("Respnse of Accept Button", "Never Show PopUp");
				}else {
				}
				break;
    		default:
    			break;
    		}
    	};
	};
		/**
		 * Fills pickupaddress, pid, noofpassanger and requestedCar only when the payload has
		 * "passangerdeviceID"; a missing key after that throws and stops the rest, leaving later
		 * fields null.
		 */
		private void ResponseOfNotification_Driver_Acceptance(String extra) {
			try {
				JSONObject obj = new JSONObject(extra);
				if (obj.has("passangerdeviceID")) {
					String passanger_devie_id = obj.getString("passangerdeviceID");
					Utils.printLocCatValue("Acceptance Notification", "Passenger Device Id", passanger_devie_id);
					pickupaddress = obj.getString("pickupaddress");
					// These locals are never used, but getString still throws if a key is absent,
					// which skips every assignment below it.
					String pickuplatitude = obj.getString("current_latitude");
					String pickuptime = obj.getString("pickuptime");
					String passangerdeviceToken = obj.getString("passangerdeviceToken");
					pid = obj.getString("pid");
					noofpassanger = obj.getString("noofpassanger");
					String pickuplongitude = obj.getString("current_longitude");
					requestedCar = obj.getString("taxitype");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
}
