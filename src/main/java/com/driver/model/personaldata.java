/*
 * Holds one driver's account and vehicle record as a serializable bean of strings plus a list of
 * TaxiDetails, with one getter and setter per field and no logic of its own. Coordinates, hourly
 * price and vehicle year all stay text here, so any parsing or range checking has to happen in the
 * code that fills or reads the object.
 */
package com.driver.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes every non-transient field, so serializing an instance throws
 * NotSerializableException unless each TaxiDetails held in the list is itself serializable.
 */
public class personaldata implements Serializable {

    private String taxi_driver_info_id;
    private String govlicense;
    private String domainid;
    private String driver_licence;
    private String email_id;
    private String driver_name;
    private String driver_number;
    private String mobile_number;
    private String password;
    /**
     * Latitude and longitude are kept exactly as supplied; nothing here checks that they parse as
     * numbers or fall within range.
     */
    private String current_latitude;
    private String current_longitude;
    private String price_per_hour;
    private String profile_image;
    private String taxi_numbers;
    /**
     * Stays null until setTaxi_Info is called, so readers must cope with a null list as well as an
     * empty one.
     */
    private ArrayList<TaxiDetails> taxiDetails;
    /**
     * Make, model and year start as empty strings rather than null, so their getters never return
     * null for a record that did not set them, unlike the other string fields.
     */
    private String mak = "";
    private String model = "";
    private String vyear = "";
    /**
     * These three are public and can be read or written directly, bypassing the accessors further
     * down, which only touch the same fields.
     */
    public String udid, device_token, distance;

    public String getMak() {
        return mak;
    }

    public void setMak(String mak) {
        this.mak = mak;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVyear() {
        return vyear;
    }

    public void setVyear(String vyear) {
        this.vyear = vyear;
    }

    public String getDriver_number() {
        return driver_number;
    }

    public void setDriver_number(String driver_number) {
        this.driver_number = driver_number;
    }

    public String getGovlicense() {
        return govlicense;
    }

    public String getDomainid() {
        return domainid;
    }

    public void setDomainid(String domainid) {
        this.domainid = domainid;
    }

    public void setGovlicense(String govlicense) {
        this.govlicense = govlicense;
    }

    public String getDriver_licence() {
        return driver_licence;
    }

    public void setDriver_licence(String driver_licence) {
        this.driver_licence = driver_licence;
    }

    public String getTaxi_driver_info_id() {
        return taxi_driver_info_id;
    }

    public void setTaxi_driver_info_id(String taxi_driver_info_id) {
        this.taxi_driver_info_id = taxi_driver_info_id;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCurrent_latitude() {
        return current_latitude;
    }

    public void setCurrent_latitude(String current_latitude) {
        this.current_latitude = current_latitude;
    }

    public String getCurrent_longitude() {
        return current_longitude;
    }

    public void setCurrent_longitude(String current_longitude) {
        this.current_longitude = current_longitude;
    }

    public String getPrice_per_hour() {
        return price_per_hour;
    }

    public void setPrice_per_hour(String price_per_hour) {
        this.price_per_hour = price_per_hour;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public String getTaxi_numbers() {
        return taxi_numbers;
    }

    public void setTaxi_numbers(String taxi_numbers) {
        this.taxi_numbers = taxi_numbers;
    }

    /**
     * The accessor pair is named Taxi_Info but works on the taxiDetails field; the list reference
     * is stored and returned as is, so a caller changing the list changes this object too.
     */
    public ArrayList<TaxiDetails> getTaxi_Info() {
        return taxiDetails;
    }

    public void setTaxi_Info(ArrayList<TaxiDetails> taxi_details) {
        this.taxiDetails = taxi_details;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String id) {
        this.udid = id;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String em) {
        this.device_token = em;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String id) {
        this.distance = id;
    }
}
