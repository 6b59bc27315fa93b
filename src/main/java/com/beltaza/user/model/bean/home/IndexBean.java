/*
 * Serializable home-page payload holding three lists: banner entries, recommended icons and
 * knowledge title tags. Each list is stored and returned by reference through plain accessors.
 */
package com.beltaza.user.model.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * @description 首页数据bean
 */
public class IndexBean implements Serializable {


    private List<IndexBannerBean> banner;//轮播
    private List<IndexIconBean> icon;//中间推荐的icon
    /**
     * Named title, but each entry is typed as IndexKnowledgeBean.
     */
    private List<IndexKnowledgeBean> title;//右侧知识标签

    public List<IndexBannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<IndexBannerBean> banner) {
        this.banner = banner;
    }

    public List<IndexIconBean> getIcon() {
        return icon;
    }

    public void setIcon(List<IndexIconBean> icon) {
        this.icon = icon;
    }

    public List<IndexKnowledgeBean> getTitle() {
        return title;
    }

    public void setTitle(List<IndexKnowledgeBean> title) {
        this.title = title;
    }
}
