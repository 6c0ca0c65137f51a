/*
 * A list dialog for choosing a vehicle make, opened from either the taxi list or the registration
 * screen. It lists the shared Make_List instance. Tapping a row writes that make's name onto the
 * caller's button, remembers the chosen item and closes the dialog.
 */
package com.driver.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.driver.Adapter.MakeAdapter;
import com.driver.ArrayLists.Make_List;
import com.driver.model.Make_Getter_Setter;
import com.driver.norrilio.RegistrationActivity;
import com.driver.norrilio.TaxiListActivity;
import com.torvira.highclassdeluxe.R;

public class Make_Dialog extends Dialog implements OnItemClickListener {
	private Activity context;
	private ListView dialoglist;
	private Button driver_Make;
	private MakeAdapter makeAdapter;
	private Make_Getter_Setter item;

	/**
	 * The constructors accept only these two screens, kept as a plain Activity for the adapter.
	 */
	public Make_Dialog(TaxiListActivity context, Button driver_Make) {
		super(context);
		this.context = context;
		this.driver_Make = driver_Make;
		get_Basic_Setup();
	}

	public Make_Dialog(RegistrationActivity context, Button driver_Make) {
		super(context);
		this.context = context;
		this.driver_Make = driver_Make;
		get_Basic_Setup();
	}

	public void get_Basic_Setup() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.dialoglayout);
		dialoglist = (ListView) this.findViewById(R.id.dialoglist);
		makeAdapter = new MakeAdapter(context, Make_List.getInstance());
		dialoglist.setAdapter(makeAdapter);
		dialoglist.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		item = (Make_Getter_Setter) dialoglist.getAdapter()
				.getItem(position);
		Log.e("Tag", "" + item.getMakename());
		// The caller's button is the only UI this dialog updates; callers that need the full
		// object use getSelectedMakeObject.
		driver_Make.setText(item.getMakename());
		dismiss();
	}

	/**
	 * Returns null until a row is tapped, then the most recent pick, which stays set after the
	 * dialog is dismissed.
	 */
	public Make_Getter_Setter getSelectedMakeObject() {
		return item;
	}
}
