/*
 * The generic envelope Gson fills from each API reply; RetrofitObserver reads isSuccess to choose
 * between delivering data and calling the error callback.
 */
package com.beltaza.user.model.bean;

import java.io.Serializable;

/**
 * @description 接口返回的外层bean：{"code":200,"msg":"...","data":...}
 */
public class BaseBean<T> implements Serializable {
    public static final int CODE_SUCCESS = 200;

    private int code;//状态码，200 为成功
    private String msg;//提示信息
    private T data;//数据

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        // Any other code, including 0 when the field is missing, counts as a failure.
        return code == CODE_SUCCESS;
    }
}
