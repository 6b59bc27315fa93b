/*
 * Serializable page of question-and-answer entries, holding this page's ResponseBean list and the
 * total row count as a string.
 */
package com.beltaza.user.model.bean.home.response;

import java.io.Serializable;
import java.util.List;

/**
 * @description 问答分页bean
 */
public class ResDataBean implements Serializable {

    private List<ResponseBean> list;
    private String count;//总条数

    public List<ResponseBean> getList() {
        return list;
    }

    public String getCount() {
        return count;
    }
}
