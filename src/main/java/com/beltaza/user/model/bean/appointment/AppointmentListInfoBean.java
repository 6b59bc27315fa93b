/*
 * One appointment record as Gson reads it, with all values kept as strings and none parsed or
 * checked.
 */
package com.beltaza.user.model.bean.appointment;

import java.io.Serializable;

/**
 * @description 预约记录bean
 */
public class AppointmentListInfoBean implements Serializable {

    private String orderTime;//下单时间
    private String orderStatus;//订单状态
    /**
     * The underscore names mirror the JSON keys, since Gson matches field names when no annotation
     * renames them.
     */
    private String clinic_name;
    private String doctor_name;
    private String targetDate;//预约日期
    private String hold_time;//时间段

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getClinic_name() {
        return clinic_name;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getTargetDate() {
        return targetDate;
    }

    public String getHold_time() {
        return hold_time;
    }
}
