/*
 * Serializable clinic-detail payload that groups the clinic's info, a list of photos and a list of
 * doctors; the accessors store and return the same references.
 */
package com.beltaza.user.model.bean.home.clinic;

import java.io.Serializable;
import java.util.List;

/**
 * @description 诊所详情bean
 */
public class ClinicDetailsBean implements Serializable {

    private ClinicInfoBean clinic;
    private List<ClinicPhotoBean> photo;
    /**
     * Singular name, but it holds a list of ClinicDoctorBean entries.
     */
    private List<ClinicDoctorBean> doctor;

    public ClinicInfoBean getClinic() {
        return clinic;
    }

    public void setClinic(ClinicInfoBean clinic) {
        this.clinic = clinic;
    }

    public List<ClinicPhotoBean> getPhoto() {
        return photo;
    }

    public void setPhoto(List<ClinicPhotoBean> photo) {
        this.photo = photo;
    }

    public List<ClinicDoctorBean> getDoctor() {
        return doctor;
    }

    public void setDoctor(List<ClinicDoctorBean> doctor) {
        this.doctor = doctor;
    }


}
