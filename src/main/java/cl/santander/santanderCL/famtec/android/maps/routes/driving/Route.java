package cl.santander.santanderCL.famtec.android.maps.routes.driving;

import java.util.List;

/**
 * The lists are raw. The KML parser fills placemarks with PlacemarkImpl instances and geo points
 * with GeoPoint instances. Distance and duration are text, not numbers.
 */
public interface Route {

	/**
	 * Retrieve the placemarks which represents the guide on how to reach a
	 * given destination.
	 * 
	 * @return the placemarks which represents the guide on how to reach a
	 *         given destination.
	 */
	List getPlacemarks();
	
	/**
	 * Retrieve the points all the way to follow to reach a given destination.
	 * 
	 * @return the points all the way to follow to reach a given destination.
	 */
	List getGeoPoints();	
	
	/**
	 * Retrieve the address origin 
	 * 
	 * @return the address origin
	 */
	List getAddressOrigin();
	
	
	/**
	 * Retrieve the address Destiny
	 * 
	 * @return the address Destiny
	 */
	List getAddressDestiny();
	
	
	/**
	 * Retrieve the Total Distance
	 * 
	 * @return the Total Distance
	 */
	String getTotalDistance();
	
	/**
	 * Retrieve the Total Duration
	 * 
	 * @return the Total Duration
	 */
	String getDuration();

}
