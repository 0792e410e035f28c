package cl.santander.santanderCL.famtec.android.maps.routes.driving;

import cl.santander.santanderCL.famtec.android.maps.routes.driving.impl.DrivingDirectionsGoogleJSON;

/**
 * Always returns the JSON-backed implementation, never the KML one.
 */
public class DrivingDirectionsFactory {

	/**
	 * Create an iteractor to calculate directions from a Google server.
	 * 
	 * 
	 * @return an iteractor to calculate directions to a given destiny.
	 */
	public static DrivingDirections createDrivingDirections() {
		return new DrivingDirectionsGoogleJSON();
	}

}
