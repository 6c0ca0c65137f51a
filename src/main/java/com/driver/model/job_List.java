/*
 * Carries one job entry as plain String fields with a getter and setter for each, and no logic or
 * checks of its own. Several field names (pickupaddress, pickuptime, noofpassanger, status,
 * driver_number, distance, distance_in_sec, timetoreach, autoAssigntime, pickupbetween,
 * dropoffbetween) match the ASSIGN_JOB_LIST column names in DatabaseMethod exactly. Every field
 * starts as null.
 */
package com.driver.model;

/**
 * Unlike Driver_invites, this class does not implement Serializable, so it cannot pass through
 * Java serialization as it stands.
 */
public class job_List {
	
	private String clat;
	private String Show_Assigne;
	/**
	 * Kept as a String even though the matching table column is an integer. Cursor.getString
	 * returns its text form, for example "125", and code that needs a number must parse it and
	 * handle null.
	 */
	private String distance_in_sec;
	private String timetoreach;
	private String clong;
	private String dType;
	/**
	 * status, joblistStatus, jobStatusLocal and statusType are separate fields. Setting one never
	 * changes the others, so code that reads one of them must be given the value by whatever sets
	 * it.
	 */
	private String status;
	/**
	 * distance and timetoreach are also text, so any comparison or sorting on them is by string
	 * unless the caller parses them first; "10" sorts before "9" as text.
	 */
	private String distance;
	
	private String requestedcar;
	private String id;
	private String pickupaddress;
	private String pickuptime;
	private String noofpassanger;
	private String dropoflang;
	private String dropoflat;
	private String pdevicetoken;
	private String pdeviceid;
	private String pickupbetween;
	private String dropoffbetween;
	private String joblistStatus;
	private String AutoAssign;
	private String jobStatusLocal;
	private String autoAssigntime;
	/**
	 * DatabaseMethod.insertData never writes the driver_number or autoAssigntime columns, so these
	 * fields come back null when filled from a row inserted that way.
	 */
	private String driver_number;
	private String statusType;
	/**
	 * These option fields (AllowChilds, AllowPets, smoke, alwCts, applePay, voucher, rwd) are
	 * stored as Strings. This class defines no set of allowed values, so callers must agree on how
	 * a value such as "1" or "true" is written.
	 */
	private String AllowChilds;
	private String AllowPets;
	private String smoke;
	private String cardType;
	private String alwCts;
	private String applePay;
	private String voucher;
	private String rwd;
	
	
	public String getRwd() {
		return rwd;
	}
	public void setRwd(String rwd) {
		this.rwd = rwd;
	}
	public String getdType() {
		return dType;
	}
	public void setdType(String dType) {
		this.dType = dType;
	}
	public String getVoucher() {
		return voucher;
	}
	public void setVoucher(String voucher) {
		this.voucher = voucher;
	}
	public String getApplePay() {
		return applePay;
	}
	public void setApplePay(String applePay) {
		this.applePay = applePay;
	}
	public String getAlwCts() {
		return alwCts;
	}
	public void setAlwCts(String alwCts) {
		this.alwCts = alwCts;
	}
	public String getCardType() {
		return cardType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public String getSmoke() {
		return smoke;
	}
	public void setSmoke(String smoke) {
		this.smoke = smoke;
	}
	public String getAllowPets() {
		return AllowPets;
	}
	public void setAllowPets(String allowPets) {
		AllowPets = allowPets;
	}
	public String getAllowChilds() {
		return AllowChilds;
	}
	public void setAllowChilds(String allowChilds) {
		AllowChilds = allowChilds;
	}
	public String getShow_Assigne() {
		return Show_Assigne;
	}
	public void setShow_Assigne(String show_Assigne) {
		Show_Assigne = show_Assigne;
	}
	public String getAutoAssigntime() {
		return autoAssigntime;
	}
	public void setAutoAssigntime(String autoAssigntime) {
		this.autoAssigntime = autoAssigntime;
	}
	public String getJobStatusLocal() {
		return jobStatusLocal;
	}
	public void setJobStatusLocal(String jobStatusLocal) {
		this.jobStatusLocal = jobStatusLocal;
	}
	public String getJoblistStatus() {
		return joblistStatus;
	}
	public void setJoblistStatus(String joblistStatus) {
		this.joblistStatus = joblistStatus;
	}
	public String getAutoAssign() {
		return AutoAssign;
	}
	public void setAutoAssign(String autoAssign) {
		AutoAssign = autoAssign;
	}
	public String getDriver_number() {
		return driver_number;
	}
	public void setDriver_number(String driver_number) {
		this.driver_number = driver_number;
	}
	public String getStatusType() {
		return statusType;
	}
	public void setStatusType(String statusType) {
		this.statusType = statusType;
	}
	public String getDistance_in_sec() {
		return distance_in_sec;
	}
	public void setDistance_in_sec(String distance_in_sec) {
		this.distance_in_sec = distance_in_sec;
	}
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
	public String getRequestedcar() {
		return requestedcar;
	}
	public void setRequestedcar(String requestedcar) {
		this.requestedcar = requestedcar;
	}
	public String getTimetoreach() {
		return timetoreach;
	}
	public void setTimetoreach(String timetoreach) {
		this.timetoreach = timetoreach;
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
	public String getClong() {
		return clong;
	}
	public void setClong(String clong) {
		this.clong = clong;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}

	
}
