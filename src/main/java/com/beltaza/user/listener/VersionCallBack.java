package com.beltaza.user.listener;

/**
 * @package: com.beltaza.user.listener
 * @class: VersionCallBack
 */
public interface VersionCallBack {
    /**
     * Both values are passed as plain strings and nothing here checks them, so either may be null
     * or empty.
     */
    void onUpdateVersion(String content, String downloadUrl);
}
