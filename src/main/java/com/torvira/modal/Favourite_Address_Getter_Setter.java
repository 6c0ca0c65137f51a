package com.torvira.modal;

import java.io.Serializable;

/**
 * A passenger's saved (favourite) address from the PASSENGER_RETRIEVE_ADDRESS reply. It is
 * Serializable so a chosen row can be returned in an Intent; every field is text, null until set.
 */
public class Favourite_Address_Getter_Setter implements Serializable {

	private String id;
	private String pid;
	private String location;
	private String address;
	private String latlon;
	private String longi;
	private String city;
	private String state;
	private String zip;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLatlon() {
		return latlon;
	}

	public void setLatlon(String latlon) {
		this.latlon = latlon;
	}

	public String getLongi() {
		return longi;
	}

	public void setLongi(String longi) {
		this.longi = longi;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}
}
