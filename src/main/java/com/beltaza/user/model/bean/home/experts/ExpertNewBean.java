/*
 * Serializable page of recommended expert articles, holding this page's ExpertsBean items and the
 * overall total count as a string.
 */
package com.beltaza.user.model.bean.home.experts;

import java.io.Serializable;
import java.util.List;

/**
 * @description 推荐专家分页bean
 */
public class ExpertNewBean implements Serializable {

    private List<ExpertsBean> list;
    private String count;//总条数

    public List<ExpertsBean> getList() {
        return list;
    }

    public String getCount() {
        return count;
    }
}
