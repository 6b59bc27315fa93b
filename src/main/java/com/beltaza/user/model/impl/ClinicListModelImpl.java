/*
 * Searches clinics by keyword one page at a time, starting from the given start value. It passes
 * either the SearchBean or the error to OnSearchClinic on the Android main thread after a request
 * made on the IO scheduler.
 */
package com.beltaza.user.model.impl;

import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.model.impl.BaseModelImpl;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.base.http.RetrofitObserver;
import com.beltaza.user.model.bean.home.search.SearchBean;
import com.beltaza.user.model.face.ClinicListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClinicListModelImpl extends BaseModelImpl implements ClinicListModel {
    @Override
    public Action getSearchClinic(String keyword, int start, final OnSearchClinic onSearchClinic) {
        // subscribeWith returns the RetrofitObserver itself, and that observer is returned as the
        // Action. The caller therefore receives the object bound to this request rather than the
        // shared empty Action.
        return DataManager.getInstance()
                .getSearchClinic(keyword, start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RetrofitObserver<SearchBean>() {
                    @Override
                    protected void onHandleSuccess(SearchBean searchBean) {
                        onSearchClinic.onShowSearchClinic(searchBean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        onSearchClinic.showError(code, msg);
                    }
                });
    }
}
