/*
 * Stand-in for the location component's fix (the location device is not rebuilt): latitude,
 * longitude, city and the addresses found for the place.
 */
package com.jh.locationcomponentinterface.dto;

import java.util.List;

public class LocationInfo {

	private double latitude;
	private double longitude;
	private String city;
	private List<String> addresses;

	public LocationInfo(double latitude, double longitude, String city, List<String> addresses) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
		this.addresses = addresses;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCity() {
		return city;
	}

	public List<String> getAddresses() {
		return addresses;
	}
}
