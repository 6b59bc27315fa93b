/*
 * Loads clinic and doctor details for booking, fetches bookable times and submits appointments,
 * each as one DataManager request run on the IO scheduler with callbacks on the Android main
 * thread. Lookups by coordinates and by doctor both report a single ClinicDrInfoByCoordBean
 * through GetInfoByCoordCallBack, so either path feeds the same kind of result. The two
 * onAppointment overloads differ only in whether a doctor id is sent. No fields are shared, and
 * each method returns the empty Action right after subscribing.
 */
package com.beltaza.user.model.impl;

import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.model.action.impl.ActionEmpty;
import com.duyangs.baselib.mvp.model.impl.BaseModelImpl;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.base.http.RetrofitObserver;
import com.beltaza.user.model.bean.appointment.AppointmentBean;
import com.beltaza.user.model.bean.appointment.ClinicDrInfoByClinicBean;
import com.beltaza.user.model.bean.appointment.ClinicDrInfoByCoordBean;
import com.beltaza.user.model.face.AppointmentModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AppointmentModelImpl extends BaseModelImpl implements AppointmentModel {
    /**
     * Passes longitude first, then latitude, to DataManager, so swapping them queries a different
     * point. The server returns a list of candidates, which is narrowed to one entry below.
     */
    @Override
    public Action getInfoByCoord(double lng, double lat, final GetInfoByCoordCallBack callBack) {
        DataManager.getInstance()
                .getAppointmentByCoord(lng, lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<List<ClinicDrInfoByCoordBean>>() {
                    @Override
                    protected void onHandleSuccess(List<ClinicDrInfoByCoordBean> clinicDrInfoByCoordBeen) {
                        // An empty list means no clinic was found, which is shown as an error.
                        if (clinicDrInfoByCoordBeen.isEmpty()) {
                            // This error is raised here rather than by the observer. It therefore
                            // uses CODE_UNKNOWN and a fixed message instead of a code and message
                            // from the response.
                            callBack.showError(CODE_UNKNOWN, "附近暂无诊所");
                        } else {
                            // Only the first entry is used. For a list of three clinics, element 0
                            // is reported and elements 1 and 2 are dropped.
                            callBack.onSuccess(clinicDrInfoByCoordBeen.get(0));
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        callBack.showError(code, msg);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }

    /**
     * Loads details for a chosen clinic id and forwards the ClinicDrInfoByClinicBean unchanged to
     * GetInfoByClinicCallBack.
     */
    @Override
    public Action getInfoByClinic(String clinicId, final GetInfoByClinicCallBack callBack) {
        DataManager.getInstance()
                .getAppointmentByClinic(clinicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<ClinicDrInfoByClinicBean>() {
                    @Override
                    protected void onHandleSuccess(ClinicDrInfoByClinicBean bean) {
                        callBack.onSuccess(bean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        callBack.showError(code, msg);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }

    /**
     * Looks up a specific doctor at a clinic. The server returns one ClinicDrInfoByCoordBean
     * rather than a list, so there is no empty check or first-element pick, and the bean goes
     * straight to the same callback type that getInfoByCoord uses.
     */
    @Override
    public Action getInfoByDoctor(String clinicId, String doctorId, final GetInfoByCoordCallBack callBack) {
        DataManager.getInstance()
                .getAppointmentByDoctor(clinicId, doctorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<ClinicDrInfoByCoordBean>() {
                    @Override
                    protected void onHandleSuccess(ClinicDrInfoByCoordBean bean) {
                        callBack.onSuccess(bean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        callBack.showError(code, msg);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }

    /**
     * Books with a named doctor. The five Strings are passed positionally as clinic, doctor,
     * customer, date and hold time, so a swap compiles silently and must be avoided by callers.
     */
    @Override
    public Action onAppointment(String clinic_id, String doctorId, String customer_id, String targetDate, String hold_time, final GetAppointmentCallBack callBack) {
        DataManager.getInstance()
                .onAppointment(clinic_id, doctorId, customer_id, targetDate, hold_time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<AppointmentBean>() {
                    @Override
                    protected void onHandleSuccess(AppointmentBean bean) {
                        callBack.onSuccess(bean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        callBack.showError(code, msg);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }

    /**
     * Books at a clinic without a doctor id and otherwise matches the overload above, returning
     * the AppointmentBean through GetAppointmentCallBack.
     */
    @Override
    public Action onAppointment(String clinic_id, String customer_id, String targetDate, String hold_time, final GetAppointmentCallBack callBack) {
        DataManager.getInstance()
                .onAppointment(clinic_id, customer_id, targetDate, hold_time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<AppointmentBean>() {
                    @Override
                    protected void onHandleSuccess(AppointmentBean bean) {
                        callBack.onSuccess(bean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        callBack.showError(code, msg);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }

    /**
     * Fetches a clinic's time entries as plain strings and passes the list on unchanged, even when
     * it is empty.
     */
    @Override
    public Action getTime(String clinicId, final GetTimeCallBack callBack) {
        DataManager.getInstance()
                .getAppointmentTime(clinicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<List<String>>() {
                    @Override
                    protected void onHandleSuccess(List<String> list) {
                        callBack.onSuccess(list);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        callBack.showError(code, msg);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }
}
