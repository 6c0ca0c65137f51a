/*
 * Feeds a list of TaxiDetails into a list view and turns a tap on a row into a taxi choice.
 * getView binds the plate, make, year and model into a recycled row and stores the row's position
 * on its clickable layout. onClick plays a short button sound and reads that position back. It
 * then passes the chosen taxi's type, with the shared preferences, to Utils.setTaxiType_Plate and
 * opens TabActivityDriver. The adapter is the click listener for every row, so the position tag is
 * the only link between a tap and its taxi.
 */
package com.driver.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.driver.TabActivity.TabActivityDriver;
import com.driver.model.TaxiDetails;
import com.norrilio.Utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.highclassdeluxe.R;

import java.util.ArrayList;

public class DriverTaxisAdapter extends BaseAdapter implements View.OnClickListener {

	private ArrayList<TaxiDetails> taxis = null;
	private LayoutInflater inflater;
	private Context context = null;
	/**
	 * Opened once in the constructor from the NorriLioPreferences file in private mode, then
	 * handed to Utils on each tap.
	 */
	private SharedPreferences preferences;

	public DriverTaxisAdapter(Context context, ArrayList<TaxiDetails> taxis) {
		this.taxis = taxis;
		inflater = LayoutInflater.from(context);
		this.context = context;
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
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
		final TaxiDetails eventItem = taxis.get(position);
		Utils.printLocCatValue("Driver Adapter", "Taxi Number in List View", eventItem.getTaxi_number());
		// A null view means no recycled row is available, so the layout is inflated and its child
		// views are looked up once and cached in a ViewHolder kept as the view's tag.
		if (view == null) {
			view = inflater.inflate(R.layout.listoftaxis, null, false);

			viewHolder = new ViewHolder();
			viewHolder.taxiname = (TextView) view.findViewById(R.id.txtTaxiNo);
			viewHolder.mak = (TextView) view.findViewById(R.id.mak);
			viewHolder.year = (TextView) view.findViewById(R.id.year);
			viewHolder.model = (TextView) view.findViewById(R.id.model);
			viewHolder.listoftaxis = (LinearLayout) view.findViewById(R.id.listoftaxis);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// Set on every call, not only at inflation, because a recycled row moves between
		// positions: a row first built for position 3 and reused for position 7 must carry 7, or a
		// tap would pick the wrong taxi.
		viewHolder.listoftaxis.setTag(position);
		viewHolder.listoftaxis.setOnClickListener(this);
		viewHolder.taxiname.setText(eventItem.getNoplate());
		viewHolder.taxiname.setTypeface(Utils.getAvailableFont(context));

		viewHolder.mak.setText(eventItem.getMak());
		viewHolder.mak.setTypeface(Utils.getAvailableFont(context));

		viewHolder.year.setText(eventItem.getVyear());
		viewHolder.year.setTypeface(Utils.getAvailableFont(context));

		viewHolder.model.setText(eventItem.getModel());
		viewHolder.model.setTypeface(Utils.getAvailableFont(context));
		return view;
	}

	private static class ViewHolder {
		public TextView taxiname, mak, year, model;
		public LinearLayout listoftaxis;
	}

	@Override
	public void onClick(View v) {
		// MediaPlayer.create returns null when the sound cannot be loaded, and the two checks
		// below let the tap still open the next screen silently; the completion listener frees
		// each player once its single playback ends.
		final MediaPlayer mediaplayer = MediaPlayer.create(context, R.raw.button);
		if (mediaplayer != null) {
			mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
		}
		if (mediaplayer != null) {
			mediaplayer.start();
		}
		// The row position was stored as the tag in getView
		int position = (Integer) v.getTag();
		Utils.setTaxiType_Plate(preferences, taxis.get(position).getTaxitype().toString());
		context.startActivity(new Intent(context, TabActivityDriver.class));
	}
}
