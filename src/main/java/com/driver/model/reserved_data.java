/*
 * Carries one ride booking as a serializable bean of strings: pickup and drop-off addresses and
 * coordinates, pickup time and time windows, passenger name and count, status, waiting time and
 * the domain. It has only plain getters and setters, so the format of times and coordinates is
 * whatever the code filling it supplies.
 */
package com.driver.model;

import java.io.Serializable;

public class reserved_data implements Serializable {

    private String pid;

    /**
     * Domain id, pickup time and passenger name start as empty strings; every other field stays
     * null until set, so callers comparing them must allow for null.
     */
    private String domainid = "";
    private String pickuptime = "";
    private String strPassName = "";


    public String getStrPassName() {
        return strPassName;
    }

    public void setStrPassName(String strPassName) {
        this.strPassName = strPassName;
    }

    public String getDrop_of_between() {
        return drop_of_between;
    }

    public void setDrop_of_between(String drop_of_between) {
        this.drop_of_between = drop_of_between;
    }

    /**
     * Declared after its accessors; Java resolves fields regardless of declaration order, so its
     * position changes nothing.
     */
    private String drop_of_between;

    public String getPickuptime() {
        return pickuptime;
    }

    public void setPickuptime(String pickuptime) {
        this.pickuptime = pickuptime;
    }

    public String getDomainid() {
        return domainid;
    }

    public void setDomainid(String domainid) {
        this.domainid = domainid;
    }

    private String status;
    private String waiting_time;
    /**
     * Drop-off longitude and latitude are plain text and are not checked or converted here.
     */
    private String dropoflang;
    private String dropoflat;
    private String pickupaddress;
    private String dropoffaddress;
    private String noofpassenger;


    private String pick_up_between;

    public String getPick_up_between() {
        return pick_up_between;
    }

    public void setPick_up_between(String pick_up_between) {
        this.pick_up_between = pick_up_between;
    }

    public String getDropoflat() {
        return dropoflat;
    }

    public void setDropoflat(String dropoflat) {
        this.dropoflat = dropoflat;
    }

    public String getDropoflang() {
        return dropoflang;
    }

    public void setDropoflang(String dropoflang) {
        this.dropoflang = dropoflang;
    }

    public String getWaiting_time() {
        return waiting_time;
    }

    public void setWaiting_time(String waiting_time) {
        this.waiting_time = waiting_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPickupaddress() {
        return pickupaddress;
    }

    public void setPickupaddress(String pickupaddress) {
        this.pickupaddress = pickupaddress;
    }

    public String getDropoffaddress() {
        return dropoffaddress;
    }

    public void setDropoffaddress(String dropoffaddress) {
        this.dropoffaddress = dropoffaddress;
    }

    public String getNoofpassenger() {
        return noofpassenger;
    }

    public void setNoofpassenger(String noofpassenger) {
        this.noofpassenger = noofpassenger;
    }
}
