package com.beltaza.user.listener;

/**
 * @package: com.beltaza.user.listener
 * @class: NotBackListener
 */
public interface NotBackListener {
    /**
     * Single no-argument callback for operations that only report completion and carry no result.
     */
    void onSuccess();
}
