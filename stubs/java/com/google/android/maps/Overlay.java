// Stand-in for the Google Maps v1 add-on (com.google.android.maps), which can't be had: the base
// of everything MapView draws above its plain background, with only the members the app calls.
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {

	/** Draws this layer; MapView calls it once with shadow=true, then with shadow=false. */
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/** Returns true to have the map drawn again right away. */
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		draw(canvas, mapView, shadow);
		return false;
	}

	/** A tap on the map at p; true when this layer handled it (later layers are not asked). */
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
