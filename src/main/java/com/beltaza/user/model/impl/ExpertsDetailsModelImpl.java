/*
 * Loads the details of one expert by id from DataManager and reports either the ExpertDetailsBean
 * or the error code and message to OnExpertsInfo. The request runs on the IO scheduler, the
 * callbacks run on the Android main thread, and the method returns the empty Action right after
 * subscribing.
 */
package com.beltaza.user.model.impl;

import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.model.action.impl.ActionEmpty;
import com.duyangs.baselib.mvp.model.impl.BaseModelImpl;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.base.http.RetrofitObserver;
import com.beltaza.user.model.bean.home.experts.ExpertDetailsBean;
import com.beltaza.user.model.face.ExpertsDetailsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExpertsDetailsModelImpl extends BaseModelImpl implements ExpertsDetailsModel {
    @Override
    public Action getExpertsInfo(String expertsId, final OnExpertsInfo onExpertsInfo) {
        DataManager.getInstance()
                .getExpertsDetails(expertsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<ExpertDetailsBean>() {
                    @Override
                    protected void onHandleSuccess(ExpertDetailsBean expertDetailsBean) {
                        // The bean goes to onSuccess unchanged, without any field checks.
                        onExpertsInfo.onSuccess(expertDetailsBean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // The observer's code and message are passed through as-is.
                        onExpertsInfo.showError(code, msg);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }
}
