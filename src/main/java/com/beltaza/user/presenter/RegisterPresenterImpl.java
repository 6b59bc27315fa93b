/*
 * Runs two independent requests through the injected RegisterModel: registration, whose
 * RegisterBean goes to the view, and password setting, whose untyped object list goes to the view.
 * Both take the same mobile, code, pwd and confirm_pwd arguments. Both show any error message as a
 * toast on the application context. Each request keeps its own Action field, so cancelRegister and
 * cancelSetPwd each stop only their own latest request.
 */
package com.beltaza.user.presenter;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.presenter.BasePresenter;
import com.duyangs.baselib.util.ToastUtil;
import com.beltaza.user.App;
import com.beltaza.user.contract.RegisterContract;
import com.beltaza.user.model.bean.home.user.RegisterBean;
import com.beltaza.user.model.face.RegisterModel;
import com.beltaza.user.model.impl.RegisterModelImpl;

import java.util.List;

/**
 * MVP模式 RegisterPresenterImpl层 实现 RegisterPresenter
 */
public class RegisterPresenterImpl extends BasePresenter<RegisterContract.RegisterView>
        implements RegisterContract.RegisterPresenter {
    /**
     * 注入公用Model
     */
    @Autowired(RegisterModelImpl.class)
    private RegisterModel registerModel;


    /**
     * 初始化 创建相关的view视图
     */
    public RegisterPresenterImpl(Class<RegisterContract.RegisterView> clazz, RegisterContract.RegisterView view) {
        super(clazz, view);
    }

    private Action registerAction;


    @Override
    public void onRegister(String mobile, String code, String pwd, String confirm_pwd) {

        // The four strings go to the model unchanged. This presenter does no checks of its own,
        // such as comparing pwd with confirm_pwd.
        registerAction = registerModel.onRegisterAction(mobile, code, pwd, confirm_pwd, new RegisterModel.OnRegister() {
            @Override
            public void onSuccess(RegisterBean registerBeans) {
                view.showRegisterResult(registerBeans);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                ToastUtil.showShortCenter(App.getApp(), errorMessage);
            }
        });
    }

    private Action setPwdAction;

    @Override
    public void onSetPwd(String mobile, String code, String pwd, String confirm_pwd) {

        // Replaces any earlier setPwdAction, so only this newest password request can be cancelled
        // afterwards.
        setPwdAction = registerModel.onSetPwdAction(mobile, code, pwd, confirm_pwd, new RegisterModel.OnSetPwdCallBack() {
            @Override
            public void onSuccess(List<Object> setPwdBeans) {
                view.showSetPwdResult(setPwdBeans);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                ToastUtil.showShortCenter(App.getApp(), errorMessage);
            }
        });
    }

    @Override
    public void cancelRegister() {
        // Null until onRegister has run once; the check lets the screen cancel before any request
        // was made.
        if (registerAction != null) {
            registerAction.cancel();
        }
    }

    @Override
    public void cancelSetPwd() {

        if (setPwdAction != null) {
            setPwdAction.cancel();
        }
    }
}
