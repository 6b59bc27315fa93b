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
     * Both calls take the phone, a verification code, a password and its repeat.
     */
    void onRegister(String mobile, String code, String password, String rePassword);
    
    void onSetPwd(String mobile, String code, String password, String rePassword);
    
    void cancelRegister();
    
    void cancelSetPwd();
  }
}
