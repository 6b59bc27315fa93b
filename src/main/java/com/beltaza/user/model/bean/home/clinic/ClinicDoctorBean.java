/*
 * Serializable clinic-doctor record with id, name and photo strings; the class has only getters,
 * and nothing in it assigns the fields.
 */
package com.beltaza.user.model.bean.home.clinic;

import java.io.Serializable;

/**
 * @description 诊所医生bean
 */
public class ClinicDoctorBean implements Serializable {

    private String doctor_id;
    private String name;
    private String photo;

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }
}
