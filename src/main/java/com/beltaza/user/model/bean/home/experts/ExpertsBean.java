/*
 * Serializable summary of one expert article for list rows: id, title, author, picture address and
 * update time. It has the same fields as the detail record except the HTML body, and adds an id.
 */
package com.beltaza.user.model.bean.home.experts;

import java.io.Serializable;

/**
 * @description 专家文章bean
 */
public class ExpertsBean implements Serializable {

    private String id;
    private String title;
    private String author;
    private String pic;//图片地址
    private String update_time;//秒级时间戳

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getPic() {
        return pic;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
