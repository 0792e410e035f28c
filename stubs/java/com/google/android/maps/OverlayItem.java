// Stand-in for the Google Maps v1 add-on (com.google.android.maps), which can't be had: one
// marker of an ItemizedOverlay, with only the members the app calls.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

public class OverlayItem {

	private final GeoPoint point;
	private final String title;
	private final String snippet;
	/** null: the overlay's default marker is drawn. */
	Drawable marker;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	/** The drawable's bounds place it relative to the point (see ItemizedOverlay.boundCenterBottom). */
	public void setMarker(Drawable marker) {
		this.marker = marker;
	}
}
