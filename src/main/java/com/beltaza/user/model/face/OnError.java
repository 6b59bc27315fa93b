package com.beltaza.user.model.face;

/**
 * @description 用于MVP模型的基类
 */
public interface OnError {
    /**
     * Shared error hook for every model callback; errorCode is an int code passed through as is.
     */
    void showError(int errorCode, String msg);
}
