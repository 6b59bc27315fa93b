package com.beltaza.user.model.face;

/**
 * @description 用于MVP模型的基类
 */
public interface OnError {
    /**
     * Shared error hook for every model callback; loadError is an int code passed through as is.
     */
    void showError(int loadError, String msg);
}
