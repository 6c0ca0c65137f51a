/*
 * Holds one invite as Strings from pickup to drop-off, and can also hold a list of further invites
 * of the same type through requestdataArrayList. Every field starts as null and is reached only
 * through its getter and setter, which do no checks and no conversion. The class is Serializable,
 * and every field is a String or an ArrayList of this class, so Java serialization carries the
 * whole nested graph.
 */
package com.driver.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding or
 * removing a field changes that value, and instances serialized earlier then fail to deserialize.
 */
public class Driver_invites implements Serializable{
	
	private String clang;
	private String domainid;
	
	private String requestedcar;
	
	private String DropAddress;
	
	private String ContactNo;
	private String Name;
	
	private String pid;
	
	private String status;
	private String id;
	private String clat;
	private String requestdata;
	private String pdevicetoken;
	private String pdeviceid;
	private String pickupaddress;
	private String pickuptime;
	private String noofpassanger;
	private String dropoflang;
	private String dropoflat;
	
	private String pickupbetween;
	private String dropoffbetween;
	private String dropoftime;
	
	/**
	 * Each element is itself a Driver_invites and can hold its own list, so a nested list forms a
	 * tree whose depth is limited only by the data.
	 */
	private ArrayList<Driver_invites> requestdataArrayList;
	
	
	
	public String getPickupbetween() {
		return pickupbetween;
	}
	public void setPickupbetween(String pickupbetween) {
		this.pickupbetween = pickupbetween;
	}
	public String getDropoffbetween() {
		return dropoffbetween;
	}
	public void setDropoffbetween(String dropoffbetween) {
		this.dropoffbetween = dropoffbetween;
	}
	public String getDropoftime() {
		return dropoftime;
	}
	public void setDropoftime(String dropoftime) {
		this.dropoftime = dropoftime;
	}
	public String getDomainid() {
		return domainid;
	}
	public void setDomainid(String domainid) {
		this.domainid = domainid;
	}
	public String getRequestedcar() {
		return requestedcar;
	}
	public void setRequestedcar(String requestedcar) {
		this.requestedcar = requestedcar;
	}
	public String getDropAddress() {
		return DropAddress;
	}
	/**
	 * The fields DropAddress, ContactNo and Name begin with a capital letter, so their setters
	 * assign without this.; the parameter names differ in case, which keeps them from shadowing
	 * the fields.
	 */
	public void setDropAddress(String dropAddress) {
		DropAddress = dropAddress;
	}
	public String getContactNo() {
		return ContactNo;
	}
	public void setContactNo(String contactNo) {
		ContactNo = contactNo;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public ArrayList<Driver_invites> getRequestdataArrayList() {
		return requestdataArrayList;
	}
	/**
	 * Stores the caller's list reference as it is, so later changes to that list appear through
	 * getRequestdataArrayList.
	 */
	public void setRequestdataArrayList(ArrayList<Driver_invites> requestdataArrayList) {
		this.requestdataArrayList = requestdataArrayList;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getClat() {
		return clat;
	}
	public void setClat(String clat) {
		this.clat = clat;
	}
	public String getClang() {
		return clang;
	}
	public void setClang(String clang) {
		this.clang = clang;
	}
	public String getRequestdata() {
		return requestdata;
	}
	public void setRequestdata(String requestdata) {
		this.requestdata = requestdata;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPdevicetoken() {
		return pdevicetoken;
	}
	public void setPdevicetoken(String pdevicetoken) {
		this.pdevicetoken = pdevicetoken;
	}
	public String getPdeviceid() {
		return pdeviceid;
	}
	public void setPdeviceid(String pdeviceid) {
		this.pdeviceid = pdeviceid;
	}
	public String getPickupaddress() {
		return pickupaddress;
	}
	public void setPickupaddress(String pickupaddress) {
		this.pickupaddress = pickupaddress;
	}
	public String getPickuptime() {
		return pickuptime;
	}
	public void setPickuptime(String pickuptime) {
		this.pickuptime = pickuptime;
	}
	public String getNoofpassanger() {
		return noofpassanger;
	}
	public void setNoofpassanger(String noofpassanger) {
		this.noofpassanger = noofpassanger;
	}
	public String getDropoflang() {
		return dropoflang;
	}
	public void setDropoflang(String dropoflang) {
		this.dropoflang = dropoflang;
	}
	public String getDropoflat() {
		return dropoflat;
	}
	public void setDropoflat(String dropoflat) {
		this.dropoflat = dropoflat;
	}
	
	
	

}
