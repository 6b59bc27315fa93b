package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.appointment.AppointmentBean;
import com.beltaza.user.model.bean.appointment.ClinicDrInfoByClinicBean;
import com.beltaza.user.model.bean.appointment.ClinicDrInfoByCoordBean;

import java.util.List;

/**
 * Appointment booking: time slots, submission, and clinic or doctor lookups.
 */
public interface AppointmentContract {
  interface AppointmentView extends BaseView {
    void showTime(List<String> time);
    
    void showAppointmentResult(AppointmentBean result);
    
    void showClinicDoctorInfo(ClinicDrInfoByCoordBean info);
    
    void showClinicDoctorInfoByClinic(ClinicDrInfoByClinicBean info);
  }
  
  interface AppointmentPresenter {
    /**
     * Both overloads book at a clinic on date and time. Only this one also fixes a doctor.
     */
    void onAppointment(String clinicId, String doctorId, String customerId, String targetDate, String holdTime);
    
    void onAppointment(String clinicId, String customerId, String targetDate, String holdTime);
    
    void getTime(String clinicId);
    
    /**
     * Coordinates are passed as separate longitude and latitude doubles.
     */
    void getBaseInfoByCoord(double longitude, double latitude);
    
    void getInfoByDoctor(String clinicId, String doctorId);
    
    void getInfoByClinic(String clinicId);
    
    void cancel();
  }
}
