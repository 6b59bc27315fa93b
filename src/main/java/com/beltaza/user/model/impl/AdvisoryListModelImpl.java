/*
 * Fetches one page of a customer's advisory list from DataManager and hands the result to the
 * caller's callback. The request runs on the RxJava IO scheduler, and its outcome is delivered on
 * the Android main thread, so the callback may update views directly.
 */
package com.beltaza.user.model.impl;

import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.model.action.impl.ActionEmpty;
import com.duyangs.baselib.mvp.model.impl.BaseModelImpl;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.base.http.RetrofitObserver;
import com.beltaza.user.model.bean.advisory.AdvisoryListBean;
import com.beltaza.user.model.face.AdvisoryListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AdvisoryListModelImpl extends BaseModelImpl implements AdvisoryListModel {
    @Override
    public Action onAdvisoryListAction(final String customer_id,
                                       final int start,
                                       final OnAdvisoryListCallBack callBack) {
        DataManager.getInstance()
                .getAdvisoryList(customer_id, start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<AdvisoryListBean>() {
                    @Override
                    protected void onHandleSuccess(AdvisoryListBean bean) {
                        callBack.onSuccess(bean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // The observer's code and message go to showError unchanged. There is no
                        // retry, so a single failure ends the request.
                        callBack.showError(code, msg);
                    }
                });
        // The subscription is not kept. The caller gets the shared empty Action, and the callback
        // fires whenever the response arrives.
        return ActionEmpty.ACTION_EMPTY;
    }
}
