/*
 * Serializable doctor row for tag listings: the doctor id, the clinic id and clinic name, a
 * display name and a photo. Unlike the other home beans, every field has a setter as well as a
 * getter. Instances can therefore be built or changed in code, instead of only being read after
 * something outside assigns them.
 */
package com.beltaza.user.model.bean.home.tag;

import java.io.Serializable;

/**
 * @description 医生列表bean
 */
public class TagDoctorBean implements Serializable {

    private String doctor_id;
    private String clinic_id;
    private String clinic_name;
    private String name;
    private String photo;

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getClinic_id() {
        return clinic_id;
    }

    public void setClinic_id(String clinic_id) {
        this.clinic_id = clinic_id;
    }

    public String getClinic_name() {
        return clinic_name;
    }

    public void setClinic_name(String clinic_name) {
        this.clinic_name = clinic_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
