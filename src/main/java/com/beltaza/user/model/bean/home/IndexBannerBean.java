/*
 * One home-page banner, holding only its image file name as sent.
 */
package com.beltaza.user.model.bean.home;

import java.io.Serializable;

/**
 * @description 首页轮播bean
 */
public class IndexBannerBean implements Serializable {

    private String advpic;//图片文件名

    public String getAdvpic() {
        return advpic;
    }
}
