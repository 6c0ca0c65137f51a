/*
 * Lists driver invitations in the drivre_history row layout, one Driver_invites per row. Each row
 * shows the pickup address in the view with id txtTaxiNo and the pickup time in the nopassenger
 * view. It then shows the pickup and drop-off time windows, where a window marked "false" appears
 * as "N/A". Rows are recycled through a ViewHolder cached as the view's tag, so every field is
 * rewritten on each call rather than only when a row is created.
 */
package com.driver.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.driver.model.Driver_invites;
import com.torvira.highclassdeluxe.R;

import java.util.ArrayList;

public class Driver_invites_Adapter extends BaseAdapter {

	private ArrayList<Driver_invites> taxis = null;
	private LayoutInflater inflater;
	private Context context = null;

	public Driver_invites_Adapter(Context context, ArrayList<Driver_invites> taxis) {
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
		final Driver_invites eventItem = taxis.get(position);
		if (view == null) {
			view = inflater.inflate(R.layout.drivre_history, null, false);

			viewHolder = new ViewHolder();
			viewHolder.taxiname = (TextView) view.findViewById(R.id.txtTaxiNo);
			viewHolder.nopassenger = (TextView) view.findViewById(R.id.nopassenger);
			viewHolder.dropoff = (TextView) view.findViewById(R.id.dropoff);
			viewHolder.txtPickUp = (TextView) view.findViewById(R.id.txtPickup);
			viewHolder.txtDropOff = (TextView) view.findViewById(R.id.txtDropOff);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		viewHolder.taxiname.setText(eventItem.getPickupaddress());
		viewHolder.nopassenger.setText(eventItem.getPickuptime());

		// The server sends "false" when no time window is set
		if (!eventItem.getDropoffbetween().equalsIgnoreCase("false"))
			viewHolder.txtDropOff.setText(eventItem.getDropoffbetween());
		else
			viewHolder.txtDropOff.setText("N/A");
		// Same rule for the pickup window; the match ignores case, so "FALSE" or "False" also
		// become "N/A", while any other text, including an empty string, is shown as it is.
		if (!eventItem.getPickupbetween().equalsIgnoreCase("false"))
			viewHolder.txtPickUp.setText(eventItem.getPickupbetween());
		else
			viewHolder.txtPickUp.setText("N/A");

		return view;
	}

	private static class ViewHolder {
		public TextView taxiname, nopassenger, dropoff, txtPickUp, txtDropOff;
	}

}
