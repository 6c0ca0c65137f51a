/*
 * Holds the details of one taxi as plain Strings, all null until their setters run. The setters
 * store values without checks or conversion, so values such as vyear stay text.
 */
package com.driver.model;

import java.io.Serializable;

/**
 * This class is Serializable with no declared serialVersionUID, so changing its fields alters the
 * derived id and breaks reading back objects serialized before the change.
 */
public class TaxiDetails implements Serializable {

	private String color;
	private String mak;
	private String model;
	private String noplate;
	private String inspectiond;
	private String diamondno;
	private String vyear;
	private String taxi_number;
	private String taxi_details_id;
	private String driver_number;

	private String txi_driver_id_list;

	public String getDriver_number() {
		return driver_number;
	}

	public void setDriver_number(String driver_number) {
		this.driver_number = driver_number;
	}

	public String getTaxitype() {
		return taxitype;
	}

	public void setTaxitype(String taxitype) {
		this.taxitype = taxitype;
	}

	/**
	 * This field is declared after its accessors; Java allows that, and it belongs with the other
	 * fields when the class is rearranged.
	 */
	private String taxitype;

	public String getNoplate() {
		return noplate;
	}

	public void setNoplate(String noplate) {
		this.noplate = noplate;
	}

	public String getInspectiond() {
		return inspectiond;
	}

	public void setInspectiond(String inspectiond) {
		this.inspectiond = inspectiond;
	}

	public String getDiamondno() {
		return diamondno;
	}

	public void setDiamondno(String diamondno) {
		this.diamondno = diamondno;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getMak() {
		return mak;
	}

	public void setMak(String mak) {
		this.mak = mak;
	}

	public String getVyear() {
		return vyear;
	}

	public void setVyear(String vyear) {
		this.vyear = vyear;
	}

	public String getTaxi_details_id() {
		return taxi_details_id;
	}

	public void setTaxi_details_id(String taxi_details_id) {
		this.taxi_details_id = taxi_details_id;
	}

	public String getTaxi_number() {
		return taxi_number;
	}

	public void setTaxi_number(String taxi_number) {
		this.taxi_number = taxi_number;
	}

	public String getTxi_driver_id_list() {
		return txi_driver_id_list;
	}

	public void setTxi_driver_id_list(String txi_driver_id_list) {
		this.txi_driver_id_list = txi_driver_id_list;
	}

	

}
