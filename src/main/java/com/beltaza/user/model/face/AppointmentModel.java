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
     * @param doctor_id
     * @param coord
     * @param targetDate  时间yyyy-MM-dd
     * @param time        时间段
     * @param remark      备注选填内容
     * @param callBack
     * @return
     */
    Action onAppointment(String doctor_id, String coord, String targetDate, String time, String remark, GetAppointmentCallBack callBack);

    /**
     * Shorter overload that takes a token instead of coordinates and drops the remark field.
     */
    Action onAppointment(String token, String doctorId, String targetDate, String time, GetAppointmentCallBack callback);

    /**
     * 获取某位医生的可预约时间的接口
     *
     * @param doctor_id
     * @param callBack
     * @return
     */
    Action getTime(String doctor_id, GetTimeCallBack callBack);

    /**
     * 根据医生id获取详情
     *
     * @param token
     * @param doctor_id
     * @param callBack
     * @return
     */
    Action getInfoByDoctor(String token, String doctor_id, GetInfoByCoordCallBack callBack);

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
