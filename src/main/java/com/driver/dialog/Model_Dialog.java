/*
 * A list dialog for choosing a vehicle model from the shared Model_List instance, opened from the
 * taxi list or registration screen. A tap writes the model's name to one caller button and that
 * model's make name to another, keeps the chosen item and closes the dialog.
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

import com.driver.Adapter.Model_Adapter;
import com.driver.ArrayLists.Model_List;
import com.driver.model.Model_Getter_Setter;
import com.driver.norrilio.RegistrationActivity;
import com.driver.norrilio.TaxiListActivity;
import com.torvira.highclassdeluxe.R;

public class Model_Dialog extends Dialog implements OnItemClickListener {
	private Activity context;
	private ListView dialoglist;
	private Button driver_Model;
	/**
	 * Receives the chosen model's make name, so picking a model also replaces any make shown
	 * there.
	 */
	private Button driver_make;
	private Model_Adapter modelAdapter;
	private Model_Getter_Setter item;

	public Model_Dialog(TaxiListActivity context, Button driver_Model,
			Button driver_make) {
		super(context);
		this.context = context;
		this.driver_Model = driver_Model;
		this.driver_make = driver_make;
		get_Basic_Setup();
	}

	public Model_Dialog(RegistrationActivity context, Button driver_Model,
			Button driver_make) {
		super(context);
		this.context = context;
		this.driver_Model = driver_Model;
		this.driver_make = driver_make;
		get_Basic_Setup();
	}

	public void get_Basic_Setup() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.dialoglayout);
		dialoglist = (ListView) this.findViewById(R.id.dialoglist);
		// Model_List.getInstance() is shared, so the list shows whatever models it holds when the
		// dialog is built.
		modelAdapter = new Model_Adapter(context, Model_List.getInstance());
		dialoglist.setAdapter(modelAdapter);
		dialoglist.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		item = (Model_Getter_Setter) dialoglist.getAdapter()
				.getItem(position);
		Log.e("Tag", "" + item.getModelname());
		Log.e("Tag", "" + item.getId());
		driver_Model.setText(item.getModelname());
		// Keeps the make button in step with the model: choosing a model whose make name is X
		// shows X there, whatever make was picked before.
		driver_make.setText(item.getMakename());
		dismiss();
	}

	/**
	 * Null until a row is tapped; afterwards the most recent pick.
	 */
	public Model_Getter_Setter getSelectedModelObject() {
		return item;
	}
}
