package com.beltaza.user.model.bean.home.user;

import java.io.Serializable;

/**
 * @description 注册bean
 */
public class RegisterBean implements Serializable {

}
