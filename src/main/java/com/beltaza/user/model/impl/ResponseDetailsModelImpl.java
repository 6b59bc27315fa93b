/*
 * Fetches the details of one reaction by its id through the DataManager singleton, then passes the
 * ResponseDetailsBean, or the error code and message, to OnResponseDetails.
 */
package com.beltaza.user.model.impl;

import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.model.action.impl.ActionEmpty;
import com.duyangs.baselib.mvp.model.impl.BaseModelImpl;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.base.http.RetrofitObserver;
import com.beltaza.user.model.bean.home.response.ResponseDetailsBean;
import com.beltaza.user.model.face.ResponseDetailsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 反应详情的实现类
 */

public class ResponseDetailsModelImpl extends BaseModelImpl implements ResponseDetailsModel {
    @Override
    public Action getResponseDetails(String id, final OnResponseDetails onResponseDetails) {
        // The request is subscribed on an IO thread and observed on the Android main thread, so
        // the listener may update views; the id is sent unchanged.
        DataManager.getInstance().getResponseDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<ResponseDetailsBean>() {
                    @Override
                    protected void onHandleSuccess(ResponseDetailsBean responseDetailsBean) {
                        onResponseDetails.onSuccess(responseDetailsBean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        onResponseDetails.showError(code, msg);
                    }
                });
        // The returned value is the shared ActionEmpty.ACTION_EMPTY constant, not an object built
        // for this request.
        return ActionEmpty.ACTION_EMPTY;
    }
}
