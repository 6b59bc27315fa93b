/*
 * Sends two account requests that take the same four inputs (mobile, code, password and
 * confirmation) through the DataManager singleton: one registers an account and one sets a
 * password. Each subscribes on an IO thread, delivers on the Android main thread and forwards
 * either the result or the error code and message to its own callback.
 */
package com.beltaza.user.model.impl;

import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.model.action.impl.ActionEmpty;
import com.duyangs.baselib.mvp.model.impl.BaseModelImpl;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.base.http.RetrofitObserver;
import com.beltaza.user.model.bean.home.user.RegisterBean;
import com.beltaza.user.model.face.RegisterModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 注册进度操作的实现类
 */

public class RegisterModelImpl extends BaseModelImpl implements RegisterModel {
    @Override
    public Action onRegisterAction(String mobile, String code, String password, String confirm_pwd, final OnRegister callBack) {
        // Both password strings go to the server as given; this method does not compare password
        // with confirm_pwd itself.
        DataManager.getInstance().onRegister(mobile, code, password, confirm_pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<RegisterBean>() {
                    @Override
                    protected void onHandleSuccess(RegisterBean registerBean) {
                        callBack.onSuccess(registerBean);
                    }

                    @Override
                    protected void onHandleError(int errorCode, String errorMessage) {
                        callBack.showError(errorCode, errorMessage);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }

    @Override
    public Action onSetPwdAction(String mobile, String code, String password, String confirm_pwd, final OnSetPwdCallBack callBack) {
        // The set-password reply is typed as a plain List<Object> and passed to the callback
        // unchanged; its contents are not read here.
        DataManager.getInstance().onSetPwd(mobile, code, password, confirm_pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<List<Object>>() {
                    @Override
                    protected void onHandleSuccess(List<Object> objects) {
                        callBack.onSuccess(objects);
                    }

                    @Override
                    protected void onHandleError(int errorCode, String errorMessage) {
                        callBack.showError(errorCode, errorMessage);
                    }
                });
        // As with registration, the shared ActionEmpty.ACTION_EMPTY is returned immediately,
        // before the reply arrives.
        return ActionEmpty.ACTION_EMPTY;
    }
}
