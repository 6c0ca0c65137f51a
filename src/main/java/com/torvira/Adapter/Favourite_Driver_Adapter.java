/*
 * Turns a list of Favourite_Drivers_modal entries into list rows built from the favourite_address
 * layout, reusing recycled rows through a ViewHolder kept in each view's tag. Each time a row is
 * bound, getView also writes that row's driver name into the default SharedPreferences editor
 * under FAV_PASSENGER_NAME.
 */
package com.torvira.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvira.highclassdeluxe.R;
import com.torvira.modal.Favourite_Drivers_modal;

import java.util.ArrayList;

public class Favourite_Driver_Adapter extends BaseAdapter {

	/**
	 * The caller's list is kept by reference, so rows show whatever it holds when they are next
	 * drawn.
	 */
	private ArrayList<Favourite_Drivers_modal> taxis = null;
	private LayoutInflater inflater;
	private SharedPreferences mSharedPreferences;
	/**
	 * Created once in the constructor and shared by every getView call.
	 */
	private SharedPreferences.Editor editor;
	private Context context=null;

	public Favourite_Driver_Adapter(Context context, ArrayList<Favourite_Drivers_modal> taxiList) {
		taxis = taxiList;
		inflater = LayoutInflater.from(context);
		this.context=context;
		mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		editor = mSharedPreferences.edit();
	}
	public int getCount() {
		return taxis.size();
	}

	public Object getItem(int position) {
		return taxis.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		Favourite_Drivers_modal invites = taxis.get(position);
		// Rows are inflated only when none is recycled; otherwise the tagged holder skips repeated
		// findViewById lookups.
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.favourite_address, null);
			holder = new ViewHolder();

			holder.favourite_address = (TextView) convertView
					.findViewById(R.id.favourite_address);
			holder.location = (TextView) convertView
					.findViewById(R.id.location);
			holder.pickupaddress = (TextView) convertView
					.findViewById(R.id.pickupaddress);
			holder.driver_number = (TextView) convertView
					.findViewById(R.id.driver_number);
			convertView.setTag(holder);
		} else { 
			holder = (ViewHolder) convertView.getTag();
		}
		holder.pickupaddress.setText(invites.getDriver_name());
		// Every bound row writes the same key, so the staged value belongs to the row drawn most
		// recently, which follows scrolling order rather than list position.
		editor.putString("FAV_PASSENGER_NAME", invites.getDriver_name());


		// The view names do not match their content: favourite_address shows the email and
		// location shows the mobile number.
		holder.favourite_address.setText(invites.getEmail_id());
		holder.location.setText(invites.getMobile_number());
		holder.driver_number.setText(invites.getDriver_number());
		return convertView;
	}

	private static class ViewHolder {
		public TextView  favourite_address,location,pickupaddress,driver_number;
	}


}
