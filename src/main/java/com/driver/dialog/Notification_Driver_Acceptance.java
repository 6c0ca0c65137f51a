/*
 * Plain holder for one acceptance notification: the passenger's device token and id, the job id,
 * the driver's current coordinates, the pickup address and time, the passenger count and the taxi
 * type, all as strings with one getter and one setter each.
 */
package com.driver.dialog;

public class Notification_Driver_Acceptance {
	/**
	 * Every field starts as null, and each getter returns whatever was last set. Nothing is parsed
	 * or checked, so values such as coordinates and passenger count stay as the text they were
	 * given.
	 */
	private String passangerdeviceToken;
	private String passangerdeviceID;
	private String pid;
	private String current_latitude;
	private String pickuptime;
	private String noofpassanger;
	private String current_longitude;
	private String pickupaddress;
	private String taxitype;
	
	public String getPassangerdeviceID() {
		return passangerdeviceID;
	}
	public void setPassangerdeviceID(String passangerdeviceID) {
		this.passangerdeviceID = passangerdeviceID;
	}
	
	public String getPickupaddress() {
		return pickupaddress;
	}
	public void setPickupaddress(String pickupaddress) {
		this.pickupaddress = pickupaddress;
	}
	public String getCurrent_latitude() {
		return current_latitude;
	}
	public void setCurrent_latitude(String current_latitude) {
		this.current_latitude = current_latitude;
	}
	public String getPickuptime() {
		return pickuptime;
	}
	public void setPickuptime(String pickuptime) {
		this.pickuptime = pickuptime;
	}
	public String getPassangerdeviceToken() {
		return passangerdeviceToken;
	}
	public void setPassangerdeviceToken(String passangerdeviceToken) {
		this.passangerdeviceToken = passangerdeviceToken;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getNoofpassanger() {
		return noofpassanger;
	}
	public void setNoofpassanger(String noofpassanger) {
		this.noofpassanger = noofpassanger;
	}
	public String getCurrent_longitude() {
		return current_longitude;
	}
	public void setCurrent_longitude(String current_longitude) {
		this.current_longitude = current_longitude;
	}
	public String getTaxitype() {
		return taxitype;
	}
	public void setTaxitype(String taxitype) {
		this.taxitype = taxitype;
	}
	
}
