/*
 * Plain serializable holder that pairs a local drawable resource id with a tag name.
 */
package com.beltaza.user.model.bean;

import java.io.Serializable;

/**
 * 功能：用于标签
 */
public class HomeTagBean implements Serializable {
    public int drawable;//本地图片资源id
    public String name;//标签名字
}
