/*
 * Lists reserved_data jobs in the reserves_layout row, showing the pickup address, passenger
 * count, drop-off address and pickup time. Rows are recycled through a ViewHolder cached in the
 * view's tag. All four fields are rewritten on every call, so a reused row never shows a previous
 * job. Both addresses are logged for each row drawn.
 */
package com.driver.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.driver.model.reserved_data;
import com.torvira.highclassdeluxe.R;

import java.util.ArrayList;

public class RegularJobAdapter extends BaseAdapter {
	private ArrayList<reserved_data> taxis = null;
	private LayoutInflater inflater;
	private Context context = null;

	public RegularJobAdapter(Context context, ArrayList<reserved_data> taxis) {
		this.taxis = taxis;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return taxis.size();
	}

	@Override
	public Object getItem(int position) {
		return taxis.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		final reserved_data eventItem = taxis.get(position);

		// The drop-off address is logged first, then the pickup address, both under the same tag;
		// the empty-string prefix turns a null value into "null" for the log.
		Log.e("Reserved Data Pick Up Address", "" + eventItem.getDropoffaddress());
		Log.e("Reserved Data Pick Up Address", "" + eventItem.getPickupaddress());

		if (view == null) {
			view = inflater.inflate(R.layout.reserves_layout, null, false);

			viewHolder = new ViewHolder();
			viewHolder.pickupaddress = (TextView) view.findViewById(R.id.pickupaddress);
			viewHolder.nopassenger = (TextView) view.findViewById(R.id.nopassenger);
			viewHolder.dropoff = (TextView) view.findViewById(R.id.dropoff);
			viewHolder.between_address = (TextView) view.findViewById(R.id.between_address);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		viewHolder.pickupaddress.setText(eventItem.getPickupaddress());
		viewHolder.nopassenger.setText(eventItem.getNoofpassenger());
		viewHolder.dropoff.setText(eventItem.getDropoffaddress());
		// The view named between_address receives the pickup time, not an address.
		viewHolder.between_address.setText(eventItem.getPickuptime());
		return view;
	}

	private static class ViewHolder {
		public TextView pickupaddress, nopassenger, dropoff, between_address;
	}

}
