/*
 * Serializable page of doctors under a tag, holding this page's TagDoctorBean list and a total
 * count string. Unlike the other page beans, its count can also be set.
 */
package com.beltaza.user.model.bean.home.tag;

import java.io.Serializable;
import java.util.List;

/**
 * @description 标签医生分页bean
 */
public class TagBean implements Serializable {

    private List<TagDoctorBean> list;
    private String count;//总条数

    public List<TagDoctorBean> getList() {
        return list;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
