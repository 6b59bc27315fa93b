/*
 * Loads approval information for one clinic id from DataManager and reports either the
 * ClinicApproveBean or the error code and message to OnClinicApprove. The request is subscribed on
 * the IO scheduler and observed on the Android main thread, and the method returns the empty
 * Action without waiting.
 */
package com.beltaza.user.model.impl;

import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.model.action.impl.ActionEmpty;
import com.duyangs.baselib.mvp.model.impl.BaseModelImpl;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.base.http.RetrofitObserver;
import com.beltaza.user.model.bean.home.clinic.ClinicApproveBean;
import com.beltaza.user.model.face.ClinicApproveModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClinicApproveModelImpl extends BaseModelImpl implements ClinicApproveModel {
    @Override
    public Action getClinicApprove(String clinicId, final OnClinicApprove onClinicApprove) {
        DataManager.getInstance()
                .getClinicApprove(clinicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<ClinicApproveBean>() {
                    @Override
                    protected void onHandleSuccess(ClinicApproveBean clinicApproveBean) {
                        // The bean is passed along exactly as the observer received it.
                        onClinicApprove.onSuccess(clinicApproveBean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // There is no retry. A single showError call is the only outcome of a
                        // failed request.
                        onClinicApprove.showError(code, msg);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }
}
