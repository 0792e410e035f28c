/*
 * Mutable Route value object filled by parsers; every list getter returns the live internal list,
 * so whatever a caller adds or removes shows up in this route.
 */
package cl.santander.santanderCL.famtec.android.maps.routes.driving.impl;

import cl.santander.santanderCL.famtec.android.maps.routes.driving.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder, filled by the JSON and KML parsers. The lists start empty; the addresses are
 * appended one by one.
 */
public class RouteImpl implements Route {

	/**
	 * Raw, untyped lists; the element type is whatever the filling code puts in.
	 */
	private List placemarks = new ArrayList();

	private List geoPoints = new ArrayList();

	private List addressOrigin = new ArrayList();

	private List addressDestiny = new ArrayList();

	private String totalDistance;

	private String duration;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List getPlacemarks() {
		// The internal list itself, not a copy.
		return placemarks;
	}

	public void setPlacemarks(List placemarks) {
		// Replaces the list reference outright, so a null argument makes the getter return null.
		this.placemarks = placemarks;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List getGeoPoints() {
		return geoPoints;
	}

	public void setGeoPoints(List geoPoints) {
		this.geoPoints = geoPoints;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List getAddressOrigin() {
		return addressOrigin;
	}

	public void addAddressOrigin(String address) {
		// Appends in call order: duplicates are kept and index 0 is the first address added.
		addressOrigin.add(address);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List getAddressDestiny() {
		return addressDestiny;
	}

	public void addAddressDestiny(String address) {
		addressDestiny.add(address);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getTotalDistance() {
		return totalDistance;
	}

	/**
	 * Distance and duration are kept as the strings given, with no parsing or unit handling.
	 */
	public void setTotalDistance(String totalDistance) {
		this.totalDistance = totalDistance;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}
}
