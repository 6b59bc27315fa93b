/*
 * One page of appointment records with the total count; count arrives as text and is not parsed
 * here.
 */
package com.beltaza.user.model.bean.appointment;

import java.io.Serializable;
import java.util.List;

/**
 * @description 我的预约列表bean
 */
public class AppointmentListBean implements Serializable {

    private List<AppointmentListInfoBean> list;
    private String count;//总条数

    public List<AppointmentListInfoBean> getList() {
        return list;
    }

    public String getCount() {
        return count;
    }
}
