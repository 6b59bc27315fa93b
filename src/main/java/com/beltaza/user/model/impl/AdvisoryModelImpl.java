/*
 * Sends advisory submissions and loads the list of response types, each as a DataManager request
 * run on the IO scheduler with results delivered on the Android main thread. Both submission
 * overloads post the same customer, tag, text and path list, and one of them also carries a doctor
 * id; both report to an OnAdvisoryCallBack. No state is kept between calls, and every method
 * subscribes and then returns the empty Action at once.
 */
package com.beltaza.user.model.impl;

import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.model.action.impl.ActionEmpty;
import com.duyangs.baselib.mvp.model.impl.BaseModelImpl;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.base.http.RetrofitObserver;
import com.beltaza.user.model.bean.home.response.ResponseTypeBean;
import com.beltaza.user.model.face.AdvisoryModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AdvisoryModelImpl extends BaseModelImpl implements AdvisoryModel {

    /**
     * Submits an advisory without a doctor id. The response is a List<Object> that is passed to
     * onSuccess as received, with no inspection of its contents.
     */
    @Override
    public Action onAdvisoryAction(final String customer_id,
                                   final String tag_id,
                                   final String content,
                                   final List<String> pathList,
                                   final OnAdvisoryCallBack callBack) {
        DataManager.getInstance()
                .onAdvisory(customer_id, tag_id, content, pathList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<List<Object>>() {
                    @Override
                    protected void onHandleSuccess(List<Object> list) {
                        callBack.onSuccess(list);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        callBack.showError(code, msg);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }

    /**
     * Same flow as the overload above, except that doctor_id is passed to DataManager ahead of
     * customer_id. Since all of the ids are Strings, a swapped argument would still compile.
     */
    @Override
    public Action onAdvisoryAction(final String doctor_id, final String customer_id, final String tag_id, final String content, final List<String> pathList, final OnAdvisoryCallBack callBack) {
        DataManager.getInstance()
                .onAdvisory(doctor_id, customer_id, tag_id, content, pathList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<List<Object>>() {
                    @Override
                    protected void onHandleSuccess(List<Object> list) {
                        callBack.onSuccess(list);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        callBack.showError(code, msg);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }

    /**
     * Loads the response types with no parameters. The list goes to onResponseType unchanged,
     * including when it is empty.
     */
    @Override
    public Action getResponseType(final OnResponseType onResponseType) {
        DataManager.getInstance()
                .getResponseType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<List<ResponseTypeBean>>() {
                    @Override
                    protected void onHandleSuccess(List<ResponseTypeBean> responseTypeBeen) {
                        onResponseType.onSuccess(responseTypeBeen);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Failures reach the caller only as the code and message from the
                        // observer.
                        onResponseType.showError(code, msg);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }
}
