/*
 * EventBus payload made through one of three constructors, each of which sets only its own fields.
 * The other fields keep 0 or empty strings, so receivers can compare with "" without checking for
 * null.
 */
package com.beltaza.user.util;

/**
 * EventBus 事件：code（登录、退出等请求码）、message（如 "update" 刷新未读消息）、
 * type 与 context（如删除图片："deletable" 和图片地址）
 */
public class MessageEvent {
    private int code;
    private String message = "";
    private String type = "";
    private String context = "";

    public MessageEvent(int code) {
        this.code = code;
    }

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String type, String context) {
        this.type = type;
        this.context = context;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public String getContext() {
        return context;
    }
}
