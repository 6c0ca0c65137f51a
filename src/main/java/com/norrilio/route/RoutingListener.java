/*
 * Callbacks for a routing request: start, failure, or success carrying the polyline options and
 * the parsed Route.
 */
package com.norrilio.route;

import com.google.android.gms.maps.model.PolylineOptions;

public interface RoutingListener {
	public void onRoutingFailure();

	public void onRoutingStart();

	public void onRoutingSuccess(PolylineOptions mPolyOptions, Route route);

}
