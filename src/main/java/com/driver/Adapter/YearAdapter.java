/*
 * Supplies the year strings for a spinner on RegistrationActivity, drawing each closed spinner
 * entry with the yeartext layout. getView inflates a fresh view on every call and ignores
 * convertView, while the drop-down list is left to the getDropDownView inherited from
 * ArrayAdapter.
 */
package com.driver.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.driver.norrilio.RegistrationActivity;
import com.torvira.highclassdeluxe.R;

public class YearAdapter extends ArrayAdapter<String> {
	private String[] years;
	private RegistrationActivity context;

	public YearAdapter(RegistrationActivity ctx, int txtViewResourceId, String[] objects) {
		super(ctx, txtViewResourceId, objects);
		years = objects;
		context = ctx;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		View mySpinner = inflater.inflate(R.layout.yeartext, parent, false);
		TextView main_text = (TextView) mySpinner.findViewById(R.id.txtListText);
		main_text.setText(years[position]);
		return mySpinner;
	}
}
