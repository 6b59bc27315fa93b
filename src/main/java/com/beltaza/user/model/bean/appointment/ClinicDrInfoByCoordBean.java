/*
 * Clinic and doctor ids with the clinic name, filled by Gson; the keys mix snake_case and
 * camelCase exactly as the field names spell them.
 */
package com.beltaza.user.model.bean.appointment;

import java.io.Serializable;

/**
 * @description 诊所医生信息bean（按坐标或医生）
 */
public class ClinicDrInfoByCoordBean implements Serializable {

    private String clinic_id;
    private String doctor_id;
    private String clinicName;

    public String getClinic_id() {
        return clinic_id;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getClinicName() {
        return clinicName;
    }
}
