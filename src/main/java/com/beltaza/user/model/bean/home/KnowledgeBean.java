/*
 * Serializable holder of one HTML content string, read through its getter only.
 */
package com.beltaza.user.model.bean.home;

import java.io.Serializable;

/**
 * @description 患者教育bean
 */
public class KnowledgeBean implements Serializable {

    private String content;//html内容

    public String getContent() {
        return content;
    }
}
