// Stand-in for Google Play services Marker: a marker the GoogleMap stand-in keeps, with the
// position, title and snippet it was added with. Not the vendor's code.
package com.google.android.gms.maps.model;

public final class Marker {

	private final LatLng position;
	private final String title;
	private final String snippet;

	/** Made by the GoogleMap stand-in's addMarker. */
	public Marker(LatLng position, String title, String snippet) {
		this.position = position;
		this.title = title;
		this.snippet = snippet;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}
}
