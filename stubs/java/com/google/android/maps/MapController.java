// Stand-in for the Google Maps v1 add-on (com.google.android.maps), which can't be had: moves and
// zooms its MapView, with only the members the app calls.
package com.google.android.maps;

public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.moveTo(point, mapView.getZoomLevel());
	}

	/** There are no tiles to animate: the map jumps to the point. */
	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	/** Returns the zoom level set, kept within 1..getMaxZoomLevel(). */
	public int setZoom(int zoomLevel) {
		mapView.moveTo(mapView.getMapCenter(), Math.max(1, Math.min(mapView.getMaxZoomLevel(), zoomLevel)));
		return mapView.getZoomLevel();
	}
}
