/*
 * Serializable question-and-answer list entry: an id, a time, the question text in content and the
 * answer text in reply, all read through getters.
 */
package com.beltaza.user.model.bean.home.response;

import java.io.Serializable;

/**
 * @description 问答bean
 */
public class ResponseBean implements Serializable {

    private String id;
    private String time;
    private String content;//问题
    private String reply;//回答

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }
}
