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
     * Both overloads book at date and time. Only this one also fixes a clinic.
     */
    void onAppointment(String token, String doctorId, String clinicId, String date, String time);
    
    void onAppointment(String token, String doctorId, String date, String time);
    
    void getTime(String doc);
    
    /**
     * Coordinates are passed as separate latitude and longitude doubles, while the other lookups
     * take a single gps string.
     */
    void getBaseInfoByCoord(double gps_lat, double gps_lng);
    
    void getInfoByDoctor(String doctorId, String gps);
    
    void getInfoByClinic(String clinicId);
    
    void cancel();
  }
}
