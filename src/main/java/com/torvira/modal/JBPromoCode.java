/*
 * Holds one promo-code record as nine string properties with public getters and setters. Nothing
 * is parsed, checked or derived here, so the object keeps whatever text a caller sets. Unlike
 * Favourite_Drivers_modal, it does not implement Serializable.
 */
package com.torvira.modal;

public class JBPromoCode {

	private String taxi_promo_id ;
	private String promo_code ;
	private String promo_type ;
	/**
	 * The usage count and the amount below are strings, so any arithmetic needs the caller to
	 * parse them first.
	 */
	private String promo_usagecnt ;
	private String promo_amt ;
	/**
	 * Kept separately from promo_amt, so reading an amount correctly needs both values.
	 */
	private String promoamt_type;
	private String promo_creationdate ;
	private String promo_status ;
	private String domainid ;


	public String getTaxi_promo_id() {
		return taxi_promo_id;
	}

	public void setTaxi_promo_id(String taxi_promo_id) {
		this.taxi_promo_id = taxi_promo_id;
	}

	public String getPromo_code() {
		return promo_code;
	}

	public void setPromo_code(String promo_code) {
		this.promo_code = promo_code;
	}

	public String getPromo_type() {
		return promo_type;
	}

	public void setPromo_type(String promo_type) {
		this.promo_type = promo_type;
	}

	public String getPromo_usagecnt() {
		return promo_usagecnt;
	}

	public void setPromo_usagecnt(String promo_usagecnt) {
		this.promo_usagecnt = promo_usagecnt;
	}

	public String getPromo_amt() {
		return promo_amt;
	}

	public void setPromo_amt(String promo_amt) {
		this.promo_amt = promo_amt;
	}

	public String getPromoamt_type() {
		return promoamt_type;
	}

	public void setPromoamt_type(String promoamt_type) {
		this.promoamt_type = promoamt_type;
	}

	public String getPromo_creationdate() {
		return promo_creationdate;
	}

	public void setPromo_creationdate(String promo_creationdate) {
		this.promo_creationdate = promo_creationdate;
	}

	public String getPromo_status() {
		return promo_status;
	}

	public void setPromo_status(String promo_status) {
		this.promo_status = promo_status;
	}

	public String getDomainid() {
		return domainid;
	}

	public void setDomainid(String domainid) {
		this.domainid = domainid;
	}
	
}
