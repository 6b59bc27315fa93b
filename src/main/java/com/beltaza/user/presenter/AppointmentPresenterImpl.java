/*
 * Drives the appointment screen's network requests between the view and the model. Each request
 * method asks the model field marked with @Autowired for one call, stores the returned Action
 * handle in the field for that kind of request, and passes an anonymous callback. On success the
 * callback hands the parsed bean or list to one view method. On failure it shows the server's
 * message in a short centered toast, using the context from App.getApp(), and logs the error code
 * with it. cancel() can reach only the handles still held in those fields.
 */
package com.beltaza.user.presenter;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.presenter.BasePresenter;
import com.duyangs.baselib.util.LogUtil;
import com.duyangs.baselib.util.ToastUtil;
import com.beltaza.user.App;
import com.beltaza.user.contract.AppointmentContract;
import com.beltaza.user.model.bean.appointment.AppointmentBean;
import com.beltaza.user.model.bean.appointment.ClinicDrInfoByClinicBean;
import com.beltaza.user.model.bean.appointment.ClinicDrInfoByCoordBean;
import com.beltaza.user.model.face.AppointmentModel;
import com.beltaza.user.model.impl.AppointmentModelImpl;

import java.util.List;

/**
 * 预约Presenter层
 */
public class AppointmentPresenterImpl extends BasePresenter<AppointmentContract.AppointmentView>
        implements AppointmentContract.AppointmentPresenter {
    @Autowired(AppointmentModelImpl.class)
    private AppointmentModel appointmentModel;
    /**
     * Each handle field holds only the most recent request of its kind. Calling the same request
     * method again replaces the handle without cancelling the earlier request, which may still
     * call back.
     */
    private Action getInfoAction;
    private Action getInfoByClinicAction;
    private Action getInfoByDoctorAction;
    private Action appointmentAction;
    private Action getTimeAction;

    public AppointmentPresenterImpl(Class<AppointmentContract.AppointmentView> clazz, AppointmentContract.AppointmentView view) {
        super(clazz, view);
    }

    /**
     * Cancels the latest request of each kind.
     */
    @Override
    public void cancel() {
        // Each field stays null until its request method has been called once, so these checks let
        // cancel() run on a screen that never made some of the requests.
        if (getInfoAction != null) {
            getInfoAction.cancel();
        }
        if (getInfoByClinicAction != null) {
            getInfoByClinicAction.cancel();
        }
        if (getInfoByDoctorAction != null) {
            getInfoByDoctorAction.cancel();
        }
        if (appointmentAction != null) {
            appointmentAction.cancel();
        }
        if (getTimeAction != null) {
            getTimeAction.cancel();
        }
    }

    /**
     * 获取一条诊所简洁信息
     *
     * @param longitude 地理位置
     * @param latitude  地理位置
     */
    @Override
    public void getBaseInfoByCoord(double longitude, double latitude) {
        // Longitude comes before latitude, matching the model's parameter order. The reply is the
        // short clinic-and-doctor bean that getInfoByDoctor also produces.
        getInfoAction = appointmentModel.getInfoByCoord(longitude, latitude, new AppointmentModel.GetInfoByCoordCallBack() {
            @Override
            public void onSuccess(ClinicDrInfoByCoordBean bean) {
                view.showClinicDoctorInfo(bean);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                // Failures never reach the view: the user sees only the toast, so the screen gets
                // no callback for a failed lookup.
                ToastUtil.showShortCenter(App.getApp(), errorMessage);
                LogUtil.e("AppointmentPresenterImpl.getBaseInfoByCoord", errorCode + ":" + errorMessage);
            }
        });
    }

    /**
     * 获取诊所详细信息
     * @param clinicId 诊所ID
     */
    @Override
    public void getInfoByClinic(String clinicId) {
        getInfoByClinicAction = appointmentModel.getInfoByClinic(clinicId, new AppointmentModel.GetInfoByClinicCallBack() {
            @Override
            public void onSuccess(ClinicDrInfoByClinicBean bean) {
                view.showClinicDoctorInfoByClinic(bean);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                ToastUtil.showShortCenter(App.getApp(), errorMessage);
                LogUtil.e("AppointmentPresenterImpl.getInfoByClinic", errorCode + ":" + errorMessage);
            }
        });
    }

    /**
     * 获取一条诊所简洁信息
     *
     * @param clinicId 诊所ID
     * @param doctorId 医生ID
     */
    @Override
    public void getInfoByDoctor(String clinicId, String doctorId) {
        // Reuses the coordinate callback type, so the reply is a ClinicDrInfoByCoordBean and goes
        // to the same showClinicDoctorInfo as getBaseInfoByCoord. Whichever of the two replies
        // arrives last is the one shown last.
        getInfoByDoctorAction = appointmentModel.getInfoByDoctor(clinicId, doctorId, new AppointmentModel.GetInfoByCoordCallBack() {
            @Override
            public void onSuccess(ClinicDrInfoByCoordBean bean) {
                view.showClinicDoctorInfo(bean);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                ToastUtil.showShortCenter(App.getApp(), errorMessage);
                LogUtil.e("AppointmentPresenterImpl.getInfoByDoctor", errorCode + ":" + errorMessage);
            }
        });
    }

    //真正预约
    @Override
    public void onAppointment(String clinic_id, String doctor_id, String customer_id, String targetDate, String hold_time) {
        // Both booking overloads store their handle in the same field, so the second booking call
        // overwrites the first one's handle.
        appointmentAction = appointmentModel.onAppointment(clinic_id, doctor_id, customer_id, targetDate, hold_time, new AppointmentModel.GetAppointmentCallBack() {
            @Override
            public void onSuccess(AppointmentBean bean) {
                view.showAppointmentResult(bean);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                ToastUtil.showShortCenter(App.getApp(), errorMessage);
                LogUtil.e("AppointmentPresenterImpl.onAppointment", errorCode + ":" + errorMessage);
            }
        });
    }

    /**
     * Books without a doctor ID. The reply reaches the same showAppointmentResult as the
     * five-argument overload, so the view cannot tell from the callback which overload was used.
     */
    @Override
    public void onAppointment(String clinic_id, String customer_id, String targetDate, String hold_time) {
        appointmentAction = appointmentModel.onAppointment(clinic_id, customer_id, targetDate, hold_time, new AppointmentModel.GetAppointmentCallBack() {
            @Override
            public void onSuccess(AppointmentBean bean) {
                view.showAppointmentResult(bean);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                ToastUtil.showShortCenter(App.getApp(), errorMessage);
                LogUtil.e("AppointmentPresenterImpl.onAppointment", errorCode + ":" + errorMessage);
            }
        });
    }

    @Override
    public void getTime(String clinicId) {
        // The available times come back as a plain list of strings and are passed to the view
        // unchanged, with no sorting or parsing here.
        getTimeAction = appointmentModel.getTime(clinicId, new AppointmentModel.GetTimeCallBack() {
            @Override
            public void onSuccess(List<String> list) {
                view.showTime(list);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                ToastUtil.showShortCenter(App.getApp(), errorMessage);
                LogUtil.e("AppointmentPresenterImpl.getTime", errorCode + ":" + errorMessage);
            }
        });
    }
}
