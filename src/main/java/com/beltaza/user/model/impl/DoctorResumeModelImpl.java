/*
 * Loads one doctor's resume by doctor id from DataManager and reports either the DoctorResumeBean
 * or the error code and message to OnDoctorResume. The request is made on the IO scheduler and the
 * callbacks run on the Android main thread, and the method returns the empty Action straight away.
 */
package com.beltaza.user.model.impl;

import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.model.action.impl.ActionEmpty;
import com.duyangs.baselib.mvp.model.impl.BaseModelImpl;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.base.http.RetrofitObserver;
import com.beltaza.user.model.bean.home.DoctorResumeBean;
import com.beltaza.user.model.face.DoctorResumeModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DoctorResumeModelImpl extends BaseModelImpl implements DoctorResumeModel {
    @Override
    public Action getDoctorResume(String doctorId, final OnDoctorResume onDoctorResume) {
        DataManager.getInstance()
                .getDoctorResume(doctorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<DoctorResumeBean>() {
                    @Override
                    protected void onHandleSuccess(DoctorResumeBean doctorResumeBean) {
                        // The bean reaches the callback as received, with no checks on its
                        // contents.
                        onDoctorResume.onSuccess(doctorResumeBean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // There is no retry. The error code and message are forwarded once.
                        onDoctorResume.showError(code, msg);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }
}
