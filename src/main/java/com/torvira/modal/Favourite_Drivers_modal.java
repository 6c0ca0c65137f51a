/*
 * Holds one favourite-driver record as six plain string properties with public getters and setters
 * and no validation or conversion. Implementing Serializable lets an instance go through Java
 * serialization, for example as an Intent extra, without extra code.
 */
package com.torvira.modal;

import java.io.Serializable;

public class Favourite_Drivers_modal implements Serializable {

    /**
     * Every field starts as null and stays null until its setter is called. All identifiers,
     * contact details and numbers are strings, so callers compare and parse them as text.
     */
    private String driver_number;
    private String id;
    private String taxi_driver_info_id;
    private String email_id;
    private String driver_name;
    private String mobile_number;

    public String getDriver_number() {
        return driver_number;
    }

    public void setDriver_number(String driver_number) {
        this.driver_number = driver_number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
