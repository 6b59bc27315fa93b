/*
 * Contract for logging in with a username and password, returning a LoginBean. Autowired binds it
 * to RegisterModelImpl, the same class named by RegisterModel.
 */
package com.beltaza.user.model.face;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.beltaza.user.model.bean.home.user.LoginBean;
import com.beltaza.user.model.impl.RegisterModelImpl;

/**
 * @description 登录
 */
@Autowired(RegisterModelImpl.class)
public interface LoginModel {
    Action onLoginAction(String username, String password, OnLoginListener callBack);

    interface OnLoginListener extends OnError {
            void onSuccess(LoginBean loginBean);
    }

}
