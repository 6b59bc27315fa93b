/*
 * Serializable holder of one home-page knowledge entry, an article id and its title; only getters
 * exist, and nothing in the class assigns either field.
 */
package com.beltaza.user.model.bean.home;

import java.io.Serializable;

/**
 * @description 首页知识标题bean
 */
public class IndexKnowledgeBean implements Serializable {

    private String article_id;
    private String title;

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }
}
