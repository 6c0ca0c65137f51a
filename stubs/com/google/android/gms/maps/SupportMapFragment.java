// Stand-in for Google Play services SupportMapFragment: a support-library Fragment that a layout's
// <fragment class=...> can inflate; its view is a plain empty View and getMap() hands out the
// GoogleMap stand-in that records what the app puts on it. Not the vendor's code.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new View(getActivity());
	}

	public final GoogleMap getMap() {
		return map;
	}
}
