/*
 * Loads the details of one clinic id from DataManager and reports either the ClinicDetailsBean or
 * the error code and message to OnClinicInfo. The request runs on the IO scheduler and the
 * callbacks run on the Android main thread, while the method itself returns the empty Action
 * before any response arrives.
 */
package com.beltaza.user.model.impl;

import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.model.action.impl.ActionEmpty;
import com.duyangs.baselib.mvp.model.impl.BaseModelImpl;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.base.http.RetrofitObserver;
import com.beltaza.user.model.bean.home.clinic.ClinicDetailsBean;
import com.beltaza.user.model.face.ClinicDetailsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClinicDetailsModelImpl extends BaseModelImpl implements ClinicDetailsModel {
    @Override
    public Action getClinicInfo(String clinicId, final OnClinicInfo onClinicInfo) {
        DataManager.getInstance()
                .getClinicDetails(clinicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<ClinicDetailsBean>() {
                    @Override
                    protected void onHandleSuccess(ClinicDetailsBean clinicDetailsBean) {
                        // Forwards the bean unchanged, without checking any of its fields.
                        onClinicInfo.onSuccess(clinicDetailsBean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // The error code and message pass through exactly as the observer supplies
                        // them.
                        onClinicInfo.showError(code, msg);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }
}
