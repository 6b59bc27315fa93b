/*
 * Serializable detail of one question and its answer. Unlike the list entry, the answer is held in
 * message rather than reply, and there is no id.
 */
package com.beltaza.user.model.bean.home.response;

import java.io.Serializable;

/**
 * @description 问答详情bean
 */
public class ResponseDetailsBean implements Serializable {

    private String content;//问题
    private String time;
    private String message;//回答

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }
}
