package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.home.user.RegisterBean;

import java.util.List;

/**
 * 注册
 */

public interface RegisterContract {
  interface RegisterView extends BaseView {
    void showRegisterResult(RegisterBean register);
    
    void showSetPwdResult(List<Object> result);
  }
  
  interface RegisterPresenter {
    /**
     * Both calls take a password, its repeat and a verification code. onSetPwd takes a token in
     * place of the phone.
     */
    void onRegister(String user_phone, String user_pwd, String user_pwd1, String code);
    
    void onSetPwd(String token, String user_pwd, String user_pwd1, String code);
    
    void cancelRegister();
    
    void cancelSetPwd();
  }
}
