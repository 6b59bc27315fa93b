/*
 * The presenter logs in with a username and password and hands the resulting LoginBean to the
 * view. cancelLogin pairs with that call.
 */
package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.home.user.LoginBean;

/**
 * 登录
 */

public interface LoginContract {
  
  interface LoginView extends BaseView {
    void showLoginResult(LoginBean login);
  }
  
  interface LoginPresenter {
    void onLogin(String username, String password);
    
    void cancelLogin();
  }
}
