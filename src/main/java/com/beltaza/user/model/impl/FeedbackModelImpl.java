/*
 * Sends a feedback submission of a number and a message through the DataManager singleton, then
 * hands the server's Boolean answer, or its error code and message, to the caller's
 * OnFeedbackCallBack.
 */
package com.beltaza.user.model.impl;

import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.model.action.impl.ActionEmpty;
import com.duyangs.baselib.mvp.model.impl.BaseModelImpl;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.base.http.RetrofitObserver;
import com.beltaza.user.model.face.FeedbackModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 意见反馈Model操作
 */

public class FeedbackModelImpl extends BaseModelImpl implements FeedbackModel {
    @Override
    public Action onFeedbackAction(String num, String message, final OnFeedbackCallBack callBack) {
        // The request runs on an RxJava IO thread and both handlers run on the Android main
        // thread, so the callback may update views; the method returns the shared
        // ActionEmpty.ACTION_EMPTY before any reply arrives.
        DataManager.getInstance().onFeedback(num, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<Boolean>() {
                    @Override
                    protected void onHandleSuccess(Boolean isOk) {
                        callBack.onSuccess(isOk);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        callBack.showError(code, msg);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }
}
