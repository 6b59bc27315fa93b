/*
 * Serializable clinic-qualification record of four strings: a clinic certificate and its number,
 * and a health commission entry and its number, each with a getter and setter.
 */
package com.beltaza.user.model.bean.home.clinic;

import java.io.Serializable;

/**
 * @description 诊所资质bean
 */
public class ClinicApproveBean implements Serializable {

    /**
     * Each field ending in No pairs with the field of the same name without that suffix; the bean
     * itself neither links nor checks the two.
     */
    private String clinicCertificateNo;
    private String clinicCertificate;
    private String healthCommissionNo;
    private String healthCommission;

    public String getClinicCertificateNo() {
        return clinicCertificateNo;
    }

    public void setClinicCertificateNo(String clinicCertificateNo) {
        this.clinicCertificateNo = clinicCertificateNo;
    }

    public String getClinicCertificate() {
        return clinicCertificate;
    }

    public void setClinicCertificate(String clinicCertificate) {
        this.clinicCertificate = clinicCertificate;
    }

    public String getHealthCommissionNo() {
        return healthCommissionNo;
    }

    public void setHealthCommissionNo(String healthCommissionNo) {
        this.healthCommissionNo = healthCommissionNo;
    }

    public String getHealthCommission() {
        return healthCommission;
    }

    public void setHealthCommission(String healthCommission) {
        this.healthCommission = healthCommission;
    }
}
