package com.beltaza.user.model.face;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.beltaza.user.model.bean.appointment.AppointmentBean;
import com.beltaza.user.model.bean.appointment.ClinicDrInfoByClinicBean;
import com.beltaza.user.model.bean.appointment.ClinicDrInfoByCoordBean;
import com.beltaza.user.model.impl.AppointmentModelImpl;

import java.util.List;

/**
 * @description 预约一个诊所
 */
@Autowired(AppointmentModelImpl.class)
public interface AppointmentModel {
    /**
     * 预约一个诊所的接口
     *
     * @param clinicId
     * @param doctorId
     * @param customerId
     * @param targetDate  时间yyyy-MM-dd
     * @param holdTime    时间段
     * @param callBack
     * @return
     */
    Action onAppointment(String clinicId, String doctorId, String customerId, String targetDate, String holdTime, GetAppointmentCallBack callBack);

    /**
     * Shorter overload that books at the clinic without a doctor.
     */
    Action onAppointment(String clinicId, String customerId, String targetDate, String holdTime, GetAppointmentCallBack callback);

    /**
     * 获取某位医生的可预约时间的接口
     *
     * @param clinicId
     * @param callBack
     * @return
     */
    Action getTime(String clinicId, GetTimeCallBack callBack);

    /**
     * 根据医生id获取详情
     *
     * @param clinicId
     * @param doctorId
     * @param callBack
     * @return
     */
    Action getInfoByDoctor(String clinicId, String doctorId, GetInfoByCoordCallBack callBack);

    /**
     * 根据经纬度获取详情
     *
     * @param lon
     * @param lat
     * @param callBack
     * @return
     */
    Action getInfoByCoord(double lon, double lat, GetInfoByCoordCallBack callBack);

    /**
     * 根据诊所id获取详情
     *
     * @param clinic_id
     * @param callBack
     * @return
     */
    Action getInfoByClinic(String clinic_id, GetInfoByClinicCallBack callBack);

    /**
     * Available times arrive as plain strings with no set format, so parse them with care.
     */
    interface GetTimeCallBack extends OnError {
        void onSuccess(List<String> data);
    }

    interface GetAppointmentCallBack extends OnError {
        void onSuccess(AppointmentBean data);
    }

    /**
     * Lookup by clinic id returns the clinic plus doctors, while lookups by coordinates or doctor
     * return the coord bean.
     */
    interface GetInfoByClinicCallBack extends OnError {
        void onSuccess(ClinicDrInfoByClinicBean data);
    }

    interface GetInfoByCoordCallBack extends OnError {
        void onSuccess(ClinicDrInfoByCoordBean data);
    }
}
