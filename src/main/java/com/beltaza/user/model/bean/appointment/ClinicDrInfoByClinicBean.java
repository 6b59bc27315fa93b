/*
 * Serializable result of looking up doctors by clinic: one ClinicInfoBean with the clinic's name
 * and id, plus a list of DoctorInfoBean entries that each hold a doctor's name and id. The
 * accessors store and return the same references, so callers share whatever list they pass in or
 * receive.
 */
package com.beltaza.user.model.bean.appointment;

import java.io.Serializable;
import java.util.List;

/**
 * @description 诊所医生信息bean
 */
public class ClinicDrInfoByClinicBean implements Serializable {

    /**
     * Null until setClinicInfo runs, since nothing here fills in a default.
     */
    private ClinicInfoBean clinicInfo;
    /**
     * Stays null rather than empty when never set, so callers should check it before iterating.
     */
    private List<DoctorInfoBean> doctors;

    public ClinicInfoBean getClinicInfo() {
        return clinicInfo;
    }

    public void setClinicInfo(ClinicInfoBean clinicInfo) {
        this.clinicInfo = clinicInfo;
    }

    public List<DoctorInfoBean> getDoctors() {
        return doctors;
    }

    public void setDoctors(List<DoctorInfoBean> doctors) {
        this.doctors = doctors;
    }

    /**
     * Nested, static and Serializable so it travels with the outer bean; clinic_id keeps its
     * underscore in the field and accessor names.
     */
    public static class ClinicInfoBean implements Serializable {

        private String clinicName;
        private String clinic_id;

        public String getClinicName() {
            return clinicName;
        }

        public void setClinicName(String clinicName) {
            this.clinicName = clinicName;
        }

        public String getClinic_id() {
            return clinic_id;
        }

        public void setClinic_id(String clinic_id) {
            this.clinic_id = clinic_id;
        }
    }

    /**
     * Like ClinicInfoBean, Serializable, and doctor_id keeps its underscore in both field and
     * accessor names.
     */
    public static class DoctorInfoBean implements Serializable {

        private String doctorName;
        private String doctor_id;

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }
    }
}
