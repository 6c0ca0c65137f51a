/*
 * Groups five public strings that describe one reserved job: name, id, time, trip number and type.
 * Each has a plain getter and setter.
 */
package com.driver.model;

public class JBReservedJob
{
	/**
	 * All five fields start as "", so a getter returns an empty string rather than null unless a
	 * setter stored null. Because the fields are public, callers can also write them directly and
	 * skip the setters.
	 */
	public String strReservedJobName="";
	public String strReservedJobId="";
	public String strReservedJobTime="";
	public String strReservedJobMtmTripno="";
	public String strReservedJobType = "";
	
	public String getStrReservedJobType() {
		return strReservedJobType;
	}
	public void setStrReservedJobType(String strReservedJobType) {
		this.strReservedJobType = strReservedJobType;
	}
	public String getStrReservedJobName() {
		return strReservedJobName;
	}
	public void setStrReservedJobName(String strReservedJobName) {
		this.strReservedJobName = strReservedJobName;
	}
	public String getStrReservedJobId() {
		return strReservedJobId;
	}
	public void setStrReservedJobId(String strReservedJobId) {
		this.strReservedJobId = strReservedJobId;
	}
	public String getStrReservedJobTime() {
		return strReservedJobTime;
	}
	public void setStrReservedJobTime(String strReservedJobTime) {
		this.strReservedJobTime = strReservedJobTime;
	}
	public String getStrReservedJobMtmTripno() {
		return strReservedJobMtmTripno;
	}
	public void setStrReservedJobMtmTripno(String strReservedJobMtmTripno) {
		this.strReservedJobMtmTripno = strReservedJobMtmTripno;
	}
	
	

}
