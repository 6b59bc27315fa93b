/*
 * Requests one page of a customer's appointment list, starting from the given start value. It
 * passes either the AppointmentListBean or the error code and message to the callback. The call
 * runs on the IO scheduler, and its callbacks run on the Android main thread.
 */
package com.beltaza.user.model.impl;

import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.model.action.impl.ActionEmpty;
import com.duyangs.baselib.mvp.model.impl.BaseModelImpl;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.base.http.RetrofitObserver;
import com.beltaza.user.model.bean.appointment.AppointmentListBean;
import com.beltaza.user.model.face.AppointmentListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppointmentListModelImpl extends BaseModelImpl implements AppointmentListModel {
    @Override
    public Action onAppointmentListAction(final String customer_id,
                                          final int start,
                                          final OnAppointmentListCallBack callBack) {
        DataManager.getInstance()
                .getAppointmentList(customer_id, start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<AppointmentListBean>() {
                    @Override
                    protected void onHandleSuccess(AppointmentListBean bean) {
                        // The bean is forwarded exactly as received, with no check of its
                        // contents.
                        callBack.onSuccess(bean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        callBack.showError(code, msg);
                    }
                });
        // Returns the shared empty Action immediately. The result arrives later through callBack,
        // and the subscription made by subscribe is not retained.
        return ActionEmpty.ACTION_EMPTY;
    }
}
