package com.beltaza.user.listener;

/**
 * @package: com.beltaza.user.listener
 * @class: StringBackListener
 */
public interface StringBackListener {

    /**
     * Delivers the uploaded picture's url on success; the interface itself does not check its
     * content.
     */
    void onSuccess(String url);
}
