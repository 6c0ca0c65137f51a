/*
 * Lets the user pick a domain from a list in a titleless dialog and writes the chosen domain's
 * name onto a button supplied by the caller. Every constructor stores the owning activity and that
 * button, then calls getbasicsetUp, which fills the list from the shared Domain_ArrayList
 * instance. Tapping an item records it, sets the button text and dismisses the dialog. After that,
 * getSelectedDomainObject returns the picked item.
 */
package com.driver.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.driver.Adapter.Driver_Domain_Adapter;
import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.model.Domain_getter_setter;
import com.driver.norrilio.Change_Password;
import com.driver.norrilio.Change_Reg_Info_Activity;
import com.driver.norrilio.LoginActivity;
import com.driver.norrilio.RegistrationActivity;
import com.driver.norrilio.Show_Navigation_Activity;
import com.torvira.highclassdeluxe.PassengerRegistrationActivity;
import com.torvira.highclassdeluxe.PassengerTripDetailsActivity;
import com.torvira.highclassdeluxe.Passenger_Settings_Activity;
import com.torvira.highclassdeluxe.R;

public class Domain_Dialog extends Dialog implements AdapterView.OnItemClickListener {

	/**
	 * Typed as plain Activity so one field serves all eight constructors; it becomes the first
	 * argument to Driver_Domain_Adapter.
	 */
	private Activity object;
	private Driver_Domain_Adapter domainAdapter;
	private ListView dialoglist;
	private Domain_getter_setter item;
	private Button driver_company;

	/**
	 * Each overload accepts one specific activity class and runs the same three steps, so a new
	 * calling screen needs its own matching overload.
	 */
	public Domain_Dialog(RegistrationActivity context, Button driver_company) {
		super(context);

		object = context;
		this.driver_company = driver_company;
		getbasicsetUp();
	}
   
	public Domain_Dialog(Passenger_Settings_Activity context,
			Button driver_company) {
		super(context);

		object = context;
		this.driver_company = driver_company;
		getbasicsetUp();
	}
	

	public Domain_Dialog(PassengerRegistrationActivity context,
			Button driver_company) {
		super(context);

		object = context;
		this.driver_company = driver_company;
		getbasicsetUp();
	}
	
	public Domain_Dialog(Change_Reg_Info_Activity context,Button driver_company) {
	      super(context);

	    object = context;
	    this.driver_company=driver_company;
	    getbasicsetUp();
	}
	public Domain_Dialog(LoginActivity context,Button driver_company) {
	      super(context);

	    object = context;
	    this.driver_company=driver_company;
	    getbasicsetUp();
	}
	public Domain_Dialog(Change_Password context,Button driver_company) {
	      super(context);

	    object = context;
	    this.driver_company=driver_company;
	    getbasicsetUp();
	}
	public Domain_Dialog(Show_Navigation_Activity context,Button driver_company) {
	      super(context);

	    object = context;
	    this.driver_company=driver_company;
	    getbasicsetUp();
	}
	public Domain_Dialog(PassengerTripDetailsActivity context,Button driver_company) {
	      super(context);

	    object = context;
	    this.driver_company=driver_company;
	    getbasicsetUp();
	}

	
	/**
	 * Must run after object is set, because the adapter is built from it. It reads
	 * Domain_ArrayList at the moment the dialog is constructed.
	 */
	public void getbasicsetUp() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.dialoglayout);

		dialoglist = (ListView) findViewById(R.id.dialoglist);
		domainAdapter = new Driver_Domain_Adapter(object,
				Domain_ArrayList.getInstance());
		dialoglist.setAdapter(domainAdapter);
		dialoglist.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads the item through the list's adapter at the tapped position, so it matches the row
		// that was displayed.
		item = (Domain_getter_setter) dialoglist.getAdapter().getItem(position);
		Log.e("Tag", "" + item.getDomainname());
		// The caller's button shows only the name; the full object stays in item for
		// getSelectedDomainObject.
		driver_company.setText(item.getDomainname());
		this.dismiss();
	}

	/**
	 * Returns null until an item has been tapped, for example when the dialog is closed with the
	 * back key first.
	 */
	public Domain_getter_setter getSelectedDomainObject() {
		return item;
	}
}
