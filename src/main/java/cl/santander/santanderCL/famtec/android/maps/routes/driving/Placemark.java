package cl.santander.santanderCL.famtec.android.maps.routes.driving;

import com.google.android.maps.GeoPoint;

/**
 * Values are display text from the directions service, not parsed numbers. The KML parser gives
 * each placemark either an origin or a destiny address and sets the other to an empty string.
 */
public interface Placemark {

	/**
	 * Retrieve the instructions given in this placemark.
	 * 
	 * @return the instructions given in this placemark.
	 */
	String getInstructions();

	/**
	 * Retrieve the distance to do to reach a given destination
	 * 
	 * @return the distance to do to reach a given destination
	 */
	String getDistance();
	
	/**
	 * Retrieve the duration  
	 * 
	 * @return the Duration time
	 */
	String getDuration();
	
	/**
	 * Retrieve the address Origin 
	 * 
	 * @return origin address
	 */
	String getAddressOrigin();
	
	
	/**
	 * Retrieve the address Destiny 
	 * 
	 * @return destiny address
	 */
	String getAddressDestiny();
	
	/**
	 * Retrieve the location of this placemark
	 * 
	 * @return the location of this placemark
	 */
	GeoPoint getLocation();

}
