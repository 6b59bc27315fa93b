package com.beltaza.user.listener;

/**
 * @package: com.beltaza.user.listener
 * @class: StringBackListener
 */
public interface StringBackListener {

    /**
     * Delivers one string on success; the parameter is named phone, but the interface itself does
     * not check its content.
     */
    void onSuccess(String phone);
}
