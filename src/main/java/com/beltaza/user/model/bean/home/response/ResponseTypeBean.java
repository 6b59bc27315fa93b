/*
 * Serializable question category with an id; the category name is held in the field named icon.
 */
package com.beltaza.user.model.bean.home.response;

import java.io.Serializable;

/**
 * @description 问答分类bean
 */
public class ResponseTypeBean implements Serializable {

    private String id;
    private String icon;//分类名

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }
}
