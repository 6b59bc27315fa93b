/*
 * One home-page category icon: its id, label and image file name, all strings filled by Gson.
 */
package com.beltaza.user.model.bean.home;

import java.io.Serializable;

/**
 * @description 首页标签icon bean
 */
public class IndexIconBean implements Serializable {

    private String id;
    private String icon;//标签名
    private String icon_image;//图片文件名

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getIcon_image() {
        return icon_image;
    }
}
