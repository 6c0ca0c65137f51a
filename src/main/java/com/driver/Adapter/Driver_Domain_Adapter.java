/*
 * Shows a list of Domain_getter_setter entries as one line of text each, using the domaindata row
 * layout. getView reuses recycled rows through a cached ViewHolder, writes the domain name in the
 * font from Utils.getAvailableFont, and logs each name as it is drawn. getCount and getItem read
 * straight from the list passed to the constructor, which is kept by reference and not copied.
 */
package com.driver.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.driver.model.Domain_getter_setter;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;

import java.util.ArrayList;

public class Driver_Domain_Adapter extends BaseAdapter {

	private ArrayList<Domain_getter_setter> taxis = null;
	private LayoutInflater inflater;
	private Context context = null;

	public Driver_Domain_Adapter(Context context, ArrayList<Domain_getter_setter> taxis) {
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
		final Domain_getter_setter eventItem = taxis.get(position);
		// Prefixing with an empty string turns a null name into the text "null", so the log call
		// still gets a non-null message.
		Log.e("View in domain Adapter", "" + eventItem.getDomainname());
		if (view == null) {
			view = inflater.inflate(R.layout.domaindata, null, false);

			viewHolder = new ViewHolder();
			viewHolder.txt_domain_name = (TextView) view.findViewById(R.id.txt_domain_name);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		viewHolder.txt_domain_name.setText(eventItem.getDomainname());
		viewHolder.txt_domain_name.setTypeface(Utils.getAvailableFont(context));
		return view;
	}

	private static class ViewHolder {
		public TextView txt_domain_name;
	}
}
