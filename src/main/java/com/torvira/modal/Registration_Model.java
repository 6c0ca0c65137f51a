/*
 * Holds a passenger's registration details as five string properties with public getters and
 * setters. Values are stored exactly as set and start as null.
 */
package com.torvira.modal;

public class Registration_Model {

    private String passanger_info_id;
    private String email_id;
    private String passanger_name;
    private String mobile_number;
    /**
     * The logged-in state is a string, not a boolean, so checks against it are text comparisons.
     */
    private String is_looged_in;


    public String getPassanger_info_id() {
        return passanger_info_id;
    }

    public void setPassanger_info_id(String passanger_info_id) {
        this.passanger_info_id = passanger_info_id;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getPassanger_name() {
        return passanger_name;
    }

    public void setPassanger_name(String passanger_name) {
        this.passanger_name = passanger_name;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getIs_looged_in() {
        return is_looged_in;
    }

    public void setIs_looged_in(String is_looged_in) {
        this.is_looged_in = is_looged_in;
    }
}
