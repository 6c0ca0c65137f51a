/*
 * Turns a list of Favourite_Address_Getter_Setter entries into rows built from the fav_driver_new
 * layout. A ViewHolder stored in each row's tag lets recycled rows skip the view lookups. Each row
 * shows the address fields joined by commas, and the location text passed through
 * Utils.toCamelCase.
 */
package com.torvira.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;
import com.torvira.modal.Favourite_Address_Getter_Setter;

import java.util.ArrayList;

public class Favourite_address_Adapter extends BaseAdapter {

	/**
	 * The caller's list is kept by reference, not copied.
	 */
	private ArrayList<Favourite_Address_Getter_Setter> taxis = null;
	private LayoutInflater inflater;
	private Context context=null;


	public Favourite_address_Adapter(Context context, ArrayList<Favourite_Address_Getter_Setter> taxiList) {
		taxis = taxiList;
		inflater = LayoutInflater.from(context);
		this.context=context;
	}
	public int getCount() {
		return taxis.size();
	}

	public Object getItem(int position) {
		return taxis.get(position);
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	public long getItemId(int position) {
		return 0;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		Favourite_Address_Getter_Setter invites = taxis.get(position);
		// Inflates and caches views only for a new row; a recycled row reuses its holder.
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.fav_driver_new, null);
			holder = new ViewHolder();

			holder.favourite_address = (TextView) convertView
					.findViewById(R.id.favourite_address);
			holder.textpickupaddress = (TextView)convertView.findViewById(R.id.pickupaddress);
			holder.location = (TextView)convertView.findViewById(R.id.location);
			convertView.setTag(holder);
		} else { 
			holder = (ViewHolder) convertView.getTag();
		}

		// Each Html.fromHtml result is a Spanned, and string concatenation turns it into plain
		// text, so the colour markup is dropped. Address A, city B, state C and zip D give the
		// text "A,B,C,D", with no spaces.
		holder.favourite_address.setText(invites.getAddress()+""+Html.fromHtml("<font color='black'>,</font>")+invites.getCity()+""+Html.fromHtml("<font color='black'>,</font>")+invites.getState()+""+Html.fromHtml("<font color='black'>,</font>")+invites.getZip());
		String camelCaseString=Utils.toCamelCase(invites.getLocation());
		holder.textpickupaddress.setText(camelCaseString);
		return convertView;
	}

	private static class ViewHolder {
		public TextView  textpickupaddress,favourite_address,location;
	}

}
