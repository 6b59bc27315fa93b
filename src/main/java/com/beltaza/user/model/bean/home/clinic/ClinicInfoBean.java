/*
 * Serializable record describing one clinic: id, name, opening and closing times, telephone,
 * address and description, all kept as strings. The class only reads its fields, with no
 * constructor or setter assigning them, so any parsing of the times or checking of the phone
 * number is left to callers.
 */
package com.beltaza.user.model.bean.home.clinic;

import java.io.Serializable;

/**
 * @description 诊所信息bean
 */
public class ClinicInfoBean implements Serializable {

    private String clinic_id;
    private String name;
    private String open_time;
    private String close_time;
    private String telephone;
    private String address;
    private String description;

    public String getClinic_id() {
        return clinic_id;
    }

    public String getName() {
        return name;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }
}
