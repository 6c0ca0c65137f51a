// Stand-in for Google Play services GoogleMap: draws nothing, but keeps the markers and polylines
// the app adds and the camera position it sets, and tells the camera listener about each camera
// move (posted to the main thread, as a real map reports once the move is done). Not the vendor's
// code.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private final UiSettings uiSettings = new UiSettings();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
	private OnCameraChangeListener cameraChangeListener;
	private boolean myLocationEnabled;

	GoogleMap() {
	}

	public final Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options.getPosition(), options.getTitle(), options.getSnippet());
		markers.add(marker);
		return marker;
	}

	public final Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(options.getPoints());
		polylines.add(polyline);
		return polyline;
	}

	/** Removes every marker and polyline. */
	public final void clear() {
		markers.clear();
		polylines.clear();
	}

	public final void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public final void moveCamera(CameraUpdate update) {
		cameraPosition = update.apply(cameraPosition);
		final CameraPosition moved = cameraPosition;
		mainHandler.post(new Runnable() {
			public void run() {
				if (cameraChangeListener != null) {
					cameraChangeListener.onCameraChange(moved);
				}
			}
		});
	}

	public final CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	/** A projection that puts the camera target under every screen point. */
	public final Projection getProjection() {
		return new Projection(cameraPosition.target);
	}

	public final UiSettings getUiSettings() {
		return uiSettings;
	}

	public final void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	/** Test-facing, not a member of the real GoogleMap: the markers on the map, oldest first. */
	public List<Marker> getMarkers() {
		return new ArrayList<Marker>(markers);
	}

	/** Test-facing, not a member of the real GoogleMap: the polylines on the map, oldest first. */
	public List<Polyline> getPolylines() {
		return new ArrayList<Polyline>(polylines);
	}
}
