package com.torvira.Adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.norrilio.Utils.Constants;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Address suggestions for an AutoCompleteTextView: the filter sends the typed text to Google's
 * Places autocomplete service (on the filter's worker thread) and shows the place descriptions.
 */
public class PlacesAutoCompleteAdapter1 extends ArrayAdapter<String> implements Filterable {

	private static final String LOG_TAG = "PlacesAutoComplete";
	private static final String PLACES_AUTOCOMPLETE = Constants.GOOGLE_MAPS_API + "place/autocomplete/json";

	private ArrayList<String> resultList = new ArrayList<String>();

	public PlacesAutoCompleteAdapter1(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}

	@Override
	public int getCount() {
		return resultList.size();
	}

	@Override
	public String getItem(int index) {
		return resultList.get(index);
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults filterResults = new FilterResults();
				if (constraint != null) {
					ArrayList<String> found = autocomplete(constraint.toString());
					if (found != null) {
						filterResults.values = found;
						filterResults.count = found.size();
					}
				}
				return filterResults;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				if (results != null && results.count > 0) {
					resultList = (ArrayList<String>) results.values;
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}
		};
	}

	/**
	 * Blocking Places autocomplete query; returns the descriptions of the predictions, or null when
	 * the request fails.
	 */
	private ArrayList<String> autocomplete(String input) {
		HttpURLConnection conn = null;
		StringBuilder jsonResults = new StringBuilder();
		try {
			URL url = new URL(PLACES_AUTOCOMPLETE + "?sensor=false&input=" + URLEncoder.encode(input, "utf8"));
			conn = (HttpURLConnection) url.openConnection();
			InputStreamReader in = new InputStreamReader(conn.getInputStream());
			char[] buff = new char[1024];
			int read;
			while ((read = in.read(buff)) != -1) {
				jsonResults.append(buff, 0, read);
			}
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		ArrayList<String> resultList = new ArrayList<String>();
		try {
			JSONArray predictions = new JSONObject(jsonResults.toString()).getJSONArray("predictions");
			for (int i = 0; i < predictions.length(); i++) {
				resultList.add(predictions.getJSONObject(i).getString("description"));
			}
		} catch (JSONException e) {
			Log.e(LOG_TAG, "Cannot process JSON results", e);
		}
		return resultList;
	}
}
