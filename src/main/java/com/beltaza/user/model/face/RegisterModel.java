package com.beltaza.user.model.face;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.beltaza.user.model.bean.home.user.RegisterBean;
import com.beltaza.user.model.impl.RegisterModelImpl;

import java.util.List;

/**
 * @description 注册
 */
@Autowired(RegisterModelImpl.class)
public interface RegisterModel {
    /**
     * @param contact_way
     * @param auth_number
     * @param password
     * @param pwd         :第一次填写密码，第二次重复填写密码
     * @param callBack
     * @return
     */
    Action onRegisterAction(String contact_way, String auth_number, String password, String pwd, OnRegister callBack);

    /**
     * Takes the same fields as onRegisterAction; the success callback returns an untyped list.
     */
    Action onSetPwdAction(String contact_way, String auth_number, String password, String pwd, OnSetPwdCallBack callBack);


    interface OnRegister extends OnError {
        void onSuccess(RegisterBean data);
    }

    interface OnSetPwdCallBack extends OnError {
        void onSuccess(List<Object> mList);
    }
}
