/*
 * Serializable detail record for one expert-column article: title, author, picture address, HTML
 * body and update time, all strings with getters only.
 */
package com.beltaza.user.model.bean.home.experts;

import java.io.Serializable;

/**
 * @description 专家栏目详情bean
 */
public class ExpertDetailsBean implements Serializable {

    private String title;
    private String author;
    private String pic;//图片地址
    private String content;//html内容
    /**
     * Because the value is in seconds, multiply it by 1000 after parsing before passing it to
     * java.util.Date.
     */
    private String update_time;//秒级时间戳

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getPic() {
        return pic;
    }

    public String getContent() {
        return content;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
