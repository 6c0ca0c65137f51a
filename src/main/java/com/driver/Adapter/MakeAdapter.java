/*
 * Shows vehicle makes as single text rows in the shared domaindata layout. getView recycles rows
 * through a ViewHolder and writes the make name. It also stores the whole Make_Getter_Setter item
 * as the tag of the text view, so code that receives the view can read the item without knowing
 * its position. Each bound item's id is logged through Utils.printLocCatValue.
 */
package com.driver.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.driver.model.Make_Getter_Setter;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;

import java.util.ArrayList;

public class MakeAdapter extends BaseAdapter {

	private ArrayList<Make_Getter_Setter> taxis = null;
	private LayoutInflater inflater;
	private Context context = null;

	public MakeAdapter(Context context, ArrayList<Make_Getter_Setter> taxis) {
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
		final Make_Getter_Setter eventItem = taxis.get(position);
		Utils.printLocCatValue("Driver Adapter", "Taxi Number in List View", eventItem.getId());
		if (view == null) {
			view = inflater.inflate(R.layout.domaindata, null, false);

			viewHolder = new ViewHolder();
			viewHolder.txt_domain_name = (TextView) view.findViewById(R.id.txt_domain_name);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// Re-set on every bind because a recycled row would otherwise still carry the item from
		// its previous position.
		viewHolder.txt_domain_name.setTag(eventItem);
		viewHolder.txt_domain_name.setText(eventItem.getMakename());
		return view;
	}

	private static class ViewHolder {
		public TextView txt_domain_name;
	}

}
