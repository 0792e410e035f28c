package cl.santander.santanderCL.famtec.android.maps.routes.driving.impl;

import cl.santander.santanderCL.famtec.android.maps.routes.driving.Placemark;

import com.google.android.maps.GeoPoint;

/**
 * Plain holder, filled by the KML parser in document order. Fields stay null until set, so
 * location is null for a placemark without a Point child.
 */
public class PlacemarkImpl implements Placemark {

	private String instructions;

	private String distance;

	private String duration;
	
	private GeoPoint location;

	/**
	 * The parser sets one of the two addresses from the address element and the other to an empty
	 * string. Both stay null when there is no address element.
	 */
	private String addressOrigin;
	
	private String addressDestiny;
	


	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getInstructions() {
		return instructions;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDistance() {
		return distance;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDuration() {
		return duration;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GeoPoint getLocation() {
		return location;
	}
	
	/**
	 * Set the origin address of this placemark.
	 */
	public void setAddressOrigin(String value) {
	  this.addressOrigin = value;	
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getAddressOrigin() {
		return this.addressOrigin;
	}
	
	
	/**
	 * Set the destiny address of this placemark.
	 */
	public void setAddressDestiny(String value) {
		this.addressDestiny = value;	
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getAddressDestiny() {
		return this.addressDestiny;
	}

	/**
	 * Set the distance to do to reach a given destination.
	 * 
	 * @param distance
	 *            the distance to do to reach a given destination.
	 */
	public void setDistance(String distance) {
		this.distance = distance;
	}
	

	/**
	 * Set the duration to the destination.
	 * 
	 * @param duration
	 *            the estimate duration to reach a given destination.
	 */
	public void setDuration(String duration) {
		this.duration = duration;
	}

	/**
	 * Set the instructions given at this placemark.
	 * 
	 * @param instructions
	 *            the instructions to set
	 */
	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}

	/**
	 * Set the location of this placemark.
	 * 
	 * @param location
	 *            the location of this placemark
	 */
	public void setLocation(GeoPoint location) {
		this.location = location;
	}
	
	

}
