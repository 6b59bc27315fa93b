/*
 * Serializable result of a nearby-clinic query: a total kept as a string plus a list of ClinicBean
 * entries, both stored as plain references.
 */
package com.beltaza.user.model.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * @description 定位诊所bean
 */
public class NearClinicBean implements Serializable {

    /**
     * Held as a string, so parse it before comparing it with the list size.
     */
    private String total;
    private List<ClinicBean> clinic;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<ClinicBean> getClinic() {
        return clinic;
    }

    public void setClinic(List<ClinicBean> clinic) {
        this.clinic = clinic;
    }


}
