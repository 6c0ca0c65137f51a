// Stand-in for Google Play services CameraUpdate: a camera move made by CameraUpdateFactory, applied
// by the GoogleMap stand-in to its current camera position. Not the vendor's code.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

	private final LatLng target;
	private final float zoom;
	private final float zoomBy;

	/** target null keeps the current target; zoom NaN keeps the current zoom, then zoomBy is added. */
	CameraUpdate(LatLng target, float zoom, float zoomBy) {
		this.target = target;
		this.zoom = zoom;
		this.zoomBy = zoomBy;
	}

	CameraPosition apply(CameraPosition current) {
		LatLng newTarget = target != null ? target : current.target;
		float newZoom = (Float.isNaN(zoom) ? current.zoom : zoom) + zoomBy;
		return CameraPosition.fromLatLngZoom(newTarget, newZoom);
	}
}
