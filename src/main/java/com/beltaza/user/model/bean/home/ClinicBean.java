/*
 * One nearby clinic from the server, filled by Gson by field name.
 */
package com.beltaza.user.model.bean.home;

import java.io.Serializable;

/**
 * @description 附近诊所bean
 */
public class ClinicBean implements Serializable {

    private String clinic_id;
    private String clinic_name;
    private String clinicLogo;//logo文件名
    private String distance;//距离（km）
    private String address;

    public String getClinic_id() {
        return clinic_id;
    }

    public String getClinic_name() {
        return clinic_name;
    }

    public String getClinicLogo() {
        return clinicLogo;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * The only setter, so only the distance text can be replaced after parsing; the other fields
     * stay as received.
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }
}
