/*
 * Sends a name and password to the injected LoginModel and passes the LoginBean to the view, or
 * shows the error message as a toast. One listener instance is reused for every login call. The
 * returned Action is kept so cancelLogin can stop the latest attempt.
 */
package com.beltaza.user.presenter;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.presenter.BasePresenter;
import com.duyangs.baselib.util.ToastUtil;
import com.beltaza.user.App;
import com.beltaza.user.contract.LoginContract;
import com.beltaza.user.model.bean.home.user.LoginBean;
import com.beltaza.user.model.face.LoginModel;
import com.beltaza.user.model.impl.LoginModelImpl;

/**
 * MVP模式 LoginPresenterImpl层 实现 LoginPresenter
 */
public class LoginPresenterImpl extends BasePresenter<LoginContract.LoginView>
        implements LoginContract.LoginPresenter {

    /**
     * 注入公用Model
     */
    @Autowired(LoginModelImpl.class)
    private LoginModel loginModel;


    /**
     * 初始化 创建相关的view视图
     */
    public LoginPresenterImpl(Class<LoginContract.LoginView> clazz,LoginContract.LoginView view) {
        super(clazz,view);
    }

    /**
     * 实现登录监听
     */
    private LoginModel.OnLoginListener onLoginListener = new LoginModel.OnLoginListener() {
        @Override
        public void onSuccess(LoginBean loginBeans) {
            view.showLoginResult(loginBeans);
        }

        @Override
        public void showError(int errorCode, String errorMessage) {
            // Uses App.getApp() because this presenter holds no Context of its own.
            ToastUtil.showShortCenter(App.getApp(),errorMessage);
        }
    };

    private Action action;

    @Override
    public void onLogin(String name, String password) {
        action = loginModel.onLoginAction(name, password, onLoginListener);
    }

    @Override
    public void cancelLogin() {

        // The null check covers cancelLogin being called before any onLogin, when no Action exists
        // yet.
        if (action != null) {
            action.cancel();
        }
    }

}
