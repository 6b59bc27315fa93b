/*
 * Loads the home-page data and a page of nearby clinics through the DataManager singleton. Each
 * call subscribes on an IO thread, delivers on the Android main thread and forwards either the
 * parsed bean or the error code and message to its own listener. The two requests are independent:
 * neither reads the other's result, and they share no state.
 */
package com.beltaza.user.model.impl;

import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.model.action.impl.ActionEmpty;
import com.duyangs.baselib.mvp.model.impl.BaseModelImpl;
import com.beltaza.user.base.Constants;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.base.http.RetrofitObserver;
import com.beltaza.user.model.bean.home.IndexBean;
import com.beltaza.user.model.bean.home.NearClinicBean;
import com.beltaza.user.model.face.IndexModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IndexModelImpl extends BaseModelImpl implements IndexModel {

    @Override
    public Action getIndex(final OnIndex onIndex) {
        DataManager.getInstance().getIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<IndexBean>() {
                    @Override
                    protected void onHandleSuccess(IndexBean indexBean) {
                        onIndex.onIndexSuccess(indexBean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        onIndex.showError(code, msg);
                    }
                });
        // Returns the shared ActionEmpty.ACTION_EMPTY constant, not an object created for this
        // request, and does so before the reply arrives.
        return ActionEmpty.ACTION_EMPTY;
    }

    @Override
    public Action getClinicList(final OnClinic onClinic, double lat , double lng, int start) {
        // The page size is fixed by Constants.PAGE_SIZE, so only the coordinates and the start
        // value vary from call to call; all three are passed on unchanged.
        DataManager.getInstance().getNearClinic(lat, lng, Constants.PAGE_SIZE, start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<NearClinicBean>() {
                    @Override
                    protected void onHandleSuccess(NearClinicBean nearClinicBean) {
                        onClinic.onClinicSuccess(nearClinicBean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        onClinic.showError(code, msg);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }
}
