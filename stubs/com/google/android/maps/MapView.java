// Stand-in for Google Maps API v1 MapView: the app only declares a field of this type
// (DriverLocationActivity), so the type is all there is. Not the vendor's code.
package com.google.android.maps;

public class MapView {
}
