/*
 * Fields Gson fills from a version-check reply; each value, the version number included, stays a
 * string that nothing here parses.
 */
package com.beltaza.user.model.bean;

import java.io.Serializable;

/**
 * @description 版本信息bean
 */
public class VersionBean implements Serializable {

    private String version;//版本号（整数字符串）
    private String newContent;//新版本说明
    private String downloadUrl;//下载地址

    public String getVersion() {
        return version;
    }

    public String getNewContent() {
        return newContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
