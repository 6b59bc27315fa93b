/*
 * Submits a mobile number and password through the DataManager singleton, then reports the
 * resulting LoginBean, or the error code and message, to the OnLoginListener.
 */
package com.beltaza.user.model.impl;

import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.model.action.impl.ActionEmpty;
import com.duyangs.baselib.mvp.model.impl.BaseModelImpl;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.base.http.RetrofitObserver;
import com.beltaza.user.model.bean.home.user.LoginBean;
import com.beltaza.user.model.face.LoginModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 登陆进度的实现类
 */

public class LoginModelImpl extends BaseModelImpl implements LoginModel {
    @Override
    public Action onLoginAction(String mobile, String password, final OnLoginListener onLoginListener) {
        // The login request runs on an RxJava IO thread and both handlers run on the Android main
        // thread; this method returns the shared ActionEmpty.ACTION_EMPTY at once, before either
        // handler fires.
        DataManager.getInstance().onLogin(mobile, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<LoginBean>() {

                    @Override
                    protected void onHandleSuccess(LoginBean loginBean) {
                        onLoginListener.onSuccess(loginBean);
                    }

                    @Override
                    protected void onHandleError(int errorCode, String errorMessage) {
                        // Failures are forwarded unchanged and nothing is retried or shown here,
                        // so the listener decides how to present them.
                        onLoginListener.showError(errorCode, errorMessage);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }
}
