/*
 * Serializable clinic search result: id, name, logo, and opening and closing times. Because the
 * logo is only a file name, not a full address, callers must add a base location themselves before
 * loading it.
 */
package com.beltaza.user.model.bean.home.search;

import java.io.Serializable;

/**
 * @description 搜索诊所bean
 */
public class SearchClinicBean implements Serializable {

    private String clinic_id;
    private String clinic_name;
    private String clinicLogo;//logo文件名
    private String open_time;
    private String close_time;

    public String getClinic_id() {
        return clinic_id;
    }

    public String getClinic_name() {
        return clinic_name;
    }

    public String getClinicLogo() {
        return clinicLogo;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getClose_time() {
        return close_time;
    }
}
