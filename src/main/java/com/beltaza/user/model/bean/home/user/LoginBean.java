/*
 * Serializable login result holding the customer id, the nickname and the chat id of the
 * customer-service contact, all read-only strings.
 */
package com.beltaza.user.model.bean.home.user;

import java.io.Serializable;

/**
 * @description 登录bean
 */
public class LoginBean implements Serializable {

    private String customer_id;
    private String nickname;
    private String hx_service_id;//客服的聊天id

    public String getCustomer_id() {
        return customer_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHx_service_id() {
        return hx_service_id;
    }
}
