// Stand-in for the Google Maps v1 add-on (com.google.android.maps), which can't be had: converts
// between points and the map view's pixels with a Web-Mercator mapping of the view's centre and
// zoom (at zoom z the world is 256 * 2^(z-1) pixels wide); both directions are each other's inverse.
package com.google.android.maps;

import android.graphics.Point;

public class Projection {

	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	private static double world(int zoom) {
		return 256.0 * (1 << (zoom - 1));
	}

	static double x(double longitude, int zoom) {
		return (longitude + 180) / 360 * world(zoom);
	}

	static double y(double latitude, int zoom) {
		double s = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
		return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * world(zoom);
	}

	/** Pixel position of the point relative to the view's top left corner; fills out (new if null). */
	public Point toPixels(GeoPoint in, Point out) {
		if (out == null)
			out = new Point();
		GeoPoint c = mapView.getMapCenter();
		int z = mapView.getZoomLevel();
		out.x = (int) Math.round(x(in.getLongitudeE6() / 1E6, z) - x(c.getLongitudeE6() / 1E6, z) + mapView.getWidth() / 2.0);
		out.y = (int) Math.round(y(in.getLatitudeE6() / 1E6, z) - y(c.getLatitudeE6() / 1E6, z) + mapView.getHeight() / 2.0);
		return out;
	}

	/** The point shown at pixel (x, y) of the view. */
	public GeoPoint fromPixels(int x, int y) {
		GeoPoint c = mapView.getMapCenter();
		int z = mapView.getZoomLevel();
		double px = Projection.x(c.getLongitudeE6() / 1E6, z) + x - mapView.getWidth() / 2.0;
		double py = Projection.y(c.getLatitudeE6() / 1E6, z) + y - mapView.getHeight() / 2.0;
		double longitude = px / world(z) * 360 - 180;
		double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py / world(z)))));
		return new GeoPoint((int) Math.round(latitude * 1E6), (int) Math.round(longitude * 1E6));
	}
}
